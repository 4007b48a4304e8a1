/*
 * Requires one crockpot value type to lie within an inclusive range, and reports the gap as an
 * amount to add or to remove.
 */
package com.bribelio.crockpot101.model.Recipe;

import com.bribelio.crockpot101.model.Crockpot;
import com.bribelio.crockpot101.model.Values;
import com.bribelio.crockpot101.model.VersionDescriptor;

public class ValueRequirement implements RecipeRequirement {
	private final Values.Type valueType;
	private final float minimum;
	private final float maximum;

	public ValueRequirement(Values.Type valueType, float minimum, float maximum) {
		this.valueType = valueType;
		this.minimum = minimum;
		this.maximum = maximum;
	}

	public ValueRequirement(Values.Type valueType, float minimum) {
		// Without a maximum the range has no upper bound, so only shortfalls are ever reported.
		this(valueType, minimum, Float.POSITIVE_INFINITY);
	}

	@Override
	public boolean correspond(Crockpot crockpot, VersionDescriptor version) {
		return crockpot.getValue(valueType) >= minimum && crockpot.getValue(valueType) <= maximum;
	}

	@Override
	public MissingRequirements getMissingRequirements(Crockpot crockpot, VersionDescriptor version) {
		MissingRequirements missingRequirements = new MissingRequirements();
		float value = crockpot.getValue(valueType);
		// Example: a range of 1 to 2.5 with value 3 asks to remove 0.5, and value 0.5 asks to add
		// 0.5; a value inside the range gives an empty result.
		if (value > maximum) {
			missingRequirements.removeValues(new Values().setValue(valueType, value - maximum));
		} else if (value < minimum) {
			missingRequirements.addValues(new Values().setValue(valueType, minimum - value));
		}
		return missingRequirements;
	}
}
