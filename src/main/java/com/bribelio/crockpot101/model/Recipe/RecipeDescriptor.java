/*
 * Describes a recipe as a list of requirements that must all hold. Besides the overall check, it
 * gathers display names from forbidding requirements and narrows a version descriptor through
 * version-specific requirements. It also merges every requirement's hints into one
 * MissingRequirements and tells whether a crockpot's contents make progress toward the recipe
 * compared with a freshly built Crockpot.
 */
package com.bribelio.crockpot101.model.Recipe;

import android.content.Context;

import com.bribelio.crockpot101.model.Crockpot;
import com.bribelio.crockpot101.model.VersionDescriptor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RecipeDescriptor {
	private final List<RecipeRequirement> requirementList;

	public RecipeDescriptor(RecipeRequirement... requirements) {
		// Arrays.asList wraps the given array in a fixed-size list, so no requirements can be
		// added later.
		requirementList = Arrays.asList(requirements);
	}

	public boolean correspond(Crockpot crockpot, VersionDescriptor version) {
		for (RecipeRequirement requirement : requirementList) {
			if (!requirement.correspond(crockpot, version)) {
				return false;
			}
		}
		return true;
	}

	public String[] getForbiddenFillers(Context context) {
		List<String> resultList = new ArrayList<>();
		for (RecipeRequirement requirement : requirementList) {
			// Only top-level requirements are inspected; forbidding requirements nested inside an
			// And or Or requirement are not listed.
			if (requirement instanceof ForbiddenRequirement) {
				ForbiddenRequirement forbiddenRequirement = (ForbiddenRequirement) requirement;
				Collections.addAll(resultList, forbiddenRequirement.getRestrictionsName(context));
			}
		}
		String[] resultArray = new String[resultList.size()];
		resultList.toArray(resultArray);
		return resultArray;
	}

	public VersionDescriptor filterVersion(Crockpot crockpot, VersionDescriptor version) {
		VersionDescriptor filteredVersion = version;
		// Each version-specific requirement receives the version left by the previous one, so the
		// narrowing builds up in list order.
		for (RecipeRequirement requirement : requirementList) {
			if (requirement instanceof VersionSpecificRequirement) {
				VersionSpecificRequirement versionSpecificRequirement = (VersionSpecificRequirement)requirement;
				filteredVersion = versionSpecificRequirement.filterVersion(crockpot, filteredVersion);
			}
		}
		return filteredVersion;
	}

	public MissingRequirements getMissingRequirements(Crockpot crockpot, VersionDescriptor version) {
		MissingRequirements resultRequirements = new MissingRequirements();
		for (RecipeRequirement requirement : requirementList) {
			resultRequirements.add(requirement.getMissingRequirements(crockpot, version));
		}
		return resultRequirements;
	}

	/**
	 * Uses the hints for a freshly built Crockpot as the baseline: returns true when the given
	 * crockpot leaves fewer missing ingredients, or else a smaller missing-value sum.
	 */
	public boolean fillsAnyRequirement(Crockpot crockpot, VersionDescriptor version) {
		MissingRequirements currentMissingRequirements = getMissingRequirements(crockpot, version);
		MissingRequirements previousMissingRequirements = getMissingRequirements(new Crockpot(), version);
		return MissingRequirements.anyRequirementFilled(currentMissingRequirements, previousMissingRequirements);
	}
}
