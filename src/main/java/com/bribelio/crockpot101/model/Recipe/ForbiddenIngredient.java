/*
 * Forbids an ingredient by allowing between zero and zero occurrences, so every matching slot is
 * flagged for removal; related ingredients also match unless noVariation is set.
 */
package com.bribelio.crockpot101.model.Recipe;

import android.content.Context;

import com.bribelio.crockpot101.model.Ingredient;

public class ForbiddenIngredient extends IngredientRequirement implements ForbiddenRequirement {
	public ForbiddenIngredient(String ingredientRawName) {
		this(ingredientRawName, false);
	}

	public ForbiddenIngredient(String ingredientRawName, boolean noVariation) {
		super(ingredientRawName, noVariation, 0, 0);
	}

	@Override
	public String[] getRestrictionsName(Context context) {
		// Reports the ingredient's display name, looked up from its raw name.
		return new String[]{Ingredient.getNameFromRaw(ingredientRawName, context)};
	}
}
