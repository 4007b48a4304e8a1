/*
 * Combines several requirements so that all of them must hold, and merges each child's hints into
 * one result that lists what the crockpot still needs.
 */
package com.bribelio.crockpot101.model.Recipe;

import com.bribelio.crockpot101.model.Crockpot;
import com.bribelio.crockpot101.model.VersionDescriptor;

public class AndRequirement implements RecipeRequirement {
	private RecipeRequirement[] recipeRequirements;

	public AndRequirement(RecipeRequirement... recipeRequirements) {
		this.recipeRequirements = recipeRequirements;
	}

	@Override
	public boolean correspond(Crockpot crockpot, VersionDescriptor version) {
		// Stops at the first failing child; with no children the loop never runs and the
		// requirement holds.
		for (RecipeRequirement requirement : recipeRequirements) {
			if (!requirement.correspond(crockpot, version)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public MissingRequirements getMissingRequirements(Crockpot crockpot, VersionDescriptor version) {
		MissingRequirements resultRequirements = new MissingRequirements();
		// Each child's result is merged, met or not, so the total gathers every child's additions,
		// removals and alternatives.
		for (RecipeRequirement requirement : recipeRequirements) {
			resultRequirements.add(requirement.getMissingRequirements(crockpot, version));
		}
		return resultRequirements;
	}

}
