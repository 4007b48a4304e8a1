/*
 * Combines requirements so that any one of them suffices, and turns each child's hints into one
 * alternative of a single choice group.
 */
package com.bribelio.crockpot101.model.Recipe;

import com.bribelio.crockpot101.model.Crockpot;
import com.bribelio.crockpot101.model.VersionDescriptor;

public class OrRequirement implements RecipeRequirement {
	private RecipeRequirement[] recipeRequirements;

	public OrRequirement(RecipeRequirement... recipeRequirements) {
		this.recipeRequirements = recipeRequirements;
	}

	@Override
	public boolean correspond(Crockpot crockpot, VersionDescriptor version) {
		// With no children the loop never runs and the requirement fails.
		for (RecipeRequirement requirement : recipeRequirements) {
			if (requirement.correspond(crockpot, version)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public MissingRequirements getMissingRequirements(Crockpot crockpot, VersionDescriptor version) {
		MissingRequirements resultRequirements = new MissingRequirements();
		for (RecipeRequirement requirement : recipeRequirements) {
			MissingRequirements missingRequirements = requirement.getMissingRequirements(crockpot, version);
			// If any child needs nothing, the whole choice is already met, so an empty result is
			// returned and the alternatives gathered so far are dropped.
			if (missingRequirements.isEmpty()) {
				return new MissingRequirements();
			}
			resultRequirements.addOrMissingRequirements(requirement.getMissingRequirements(crockpot, version));
		}
		return resultRequirements;
	}

}
