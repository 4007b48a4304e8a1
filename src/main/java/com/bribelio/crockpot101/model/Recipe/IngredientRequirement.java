/*
 * Checks that an ingredient appears between a minimum and a maximum number of times. A slot
 * matches when its raw name equals the target or, unless noVariation is set, when any of its
 * related ingredients has that raw name. The same count drives both the check and the hints: a
 * shortfall becomes ingredients to add, and any excess becomes ingredients to remove.
 */
package com.bribelio.crockpot101.model.Recipe;

import com.bribelio.crockpot101.model.Crockpot;
import com.bribelio.crockpot101.model.Ingredient;
import com.bribelio.crockpot101.model.VersionDescriptor;

import java.util.List;

public class IngredientRequirement implements RecipeRequirement {
	protected String ingredientRawName;
	private final int minimum;
	private final int maximum;
	private final boolean noVariation;

	/**
	 * Both bounds are inclusive; the shorter constructors default noVariation to false, the
	 * minimum to 1 and the maximum to Integer.MAX_VALUE, which leaves no practical upper limit.
	 */
	public IngredientRequirement(String ingredientRawName, boolean noVariation, int minimum, int maximum) {
		this.ingredientRawName = ingredientRawName;
		this.minimum = minimum;
		this.maximum = maximum;
		this.noVariation = noVariation;
	}

	public IngredientRequirement(String ingredientRawName, int minimum, int maximum) {
		this(ingredientRawName, false, minimum, maximum);
	}

	public IngredientRequirement(String ingredientRawName, boolean noVariation, int minimum) {
		this(ingredientRawName, noVariation, minimum, Integer.MAX_VALUE);
	}

	public IngredientRequirement(String ingredientRawName, int minimum) {
		this(ingredientRawName, minimum, Integer.MAX_VALUE);
	}

	public IngredientRequirement(String ingredientRawName) {
		this(ingredientRawName, 1);
	}

	public IngredientRequirement(String ingredientRawName, boolean noVariation) {

		this(ingredientRawName, noVariation, 1, Integer.MAX_VALUE);
	}

	@Override
	public boolean correspond(Crockpot crockpot, VersionDescriptor version) {
		int occurrences = getOccurrences(crockpot);
		return occurrences >= minimum && occurrences <= maximum;
	}

	@Override
	public MissingRequirements getMissingRequirements(Crockpot crockpot, VersionDescriptor version) {
		MissingRequirements requirements = new MissingRequirements();
		int occurrences = getOccurrences(crockpot);
		// Example: minimum 2 with none present adds the raw name twice; maximum 1 with three
		// present removes it twice.
		for (int i = occurrences; i < minimum; i++) {
			requirements.addIngredient(ingredientRawName);
		}
		for (int i = maximum; i < occurrences; i++) {
			requirements.removeIngredient(ingredientRawName);
		}
		return requirements;
	}

	private int getOccurrences(Crockpot crockpot) {
		Ingredient[] ingredients = crockpot.getIngredients();
		int occurrences = 0;
		for (Ingredient ingredient : ingredients) {
			if (ingredient != null && match(ingredient)) {
				occurrences++;
			}
		}
		return occurrences;
	}

	private boolean match(Ingredient ingredient) {
		if (ingredient.getRawName().equals(ingredientRawName)) {
			return true;
		}
		if (noVariation) {
			return false;
		}
		// A slot counts once even if several of its related ingredients match.
		List<Ingredient> relativeIngredient = ingredient.getRelativeIngredients();
		for (Ingredient i : relativeIngredient) {
			if (i.getRawName().equals(ingredientRawName)) {
				return true;
			}
		}
		return false;
	}
}
