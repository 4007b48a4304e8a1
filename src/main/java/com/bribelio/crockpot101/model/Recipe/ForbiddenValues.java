/*
 * Forbids the listed value types: the crockpot passes only when none of them is above zero. The
 * hints ask to remove whatever amounts are present, and the types' display names can be listed as
 * forbidden fillers.
 */
package com.bribelio.crockpot101.model.Recipe;

import android.content.Context;

import com.bribelio.crockpot101.model.Crockpot;
import com.bribelio.crockpot101.model.Values;
import com.bribelio.crockpot101.model.VersionDescriptor;

import java.util.ArrayList;
import java.util.List;

public class ForbiddenValues implements RecipeRequirement, ForbiddenRequirement {
	private Values.Type[] valueTypes;

	public ForbiddenValues(Values.Type... valueTypes) {
		this.valueTypes = valueTypes;
	}

	@Override
	public boolean correspond(Crockpot crockpot, VersionDescriptor version) {
		// With no types listed the requirement always holds.
		for (Values.Type type : valueTypes) {
			if (crockpot.getValue(type) > 0) {
				return false;
			}
		}
		return true;
	}

	@Override
	public MissingRequirements getMissingRequirements(Crockpot crockpot, VersionDescriptor version) {
		Values values = new Values();

		for (Values.Type type : valueTypes) {
			float value = crockpot.getValue(type);
			// Zero amounts are skipped so untouched types do not appear in the removal list.
			if (value != 0) {
				values.setValue(type, value);
			}
		}

		return new MissingRequirements().removeValues(values);
	}

	@Override
	public String[] getRestrictionsName(Context context) {
		// Names follow the order in which the types were passed to the constructor.
		List<String> missingValuesNames = new ArrayList<>();
		for (Values.Type type : valueTypes) {
			missingValuesNames.add(type.getName(context));
		}
		String[] names = new String[missingValuesNames.size()];
		missingValuesNames.toArray(names);
		return names;
	}
}
