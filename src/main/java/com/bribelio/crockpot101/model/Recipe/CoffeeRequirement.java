/*
 * Checks a coffee rule by counting cooked coffee beans: four beans pass alone, three pass with any
 * dairy or sweetener value, and every other count fails. When it fails, the hints ask for enough
 * beans to reach three, plus a choice between a fourth bean and one unit of dairy or of sweetener.
 */
package com.bribelio.crockpot101.model.Recipe;

import com.bribelio.crockpot101.model.Crockpot;
import com.bribelio.crockpot101.model.Ingredient;
import com.bribelio.crockpot101.model.Values;
import com.bribelio.crockpot101.model.VersionDescriptor;

public class CoffeeRequirement implements RecipeRequirement {
	@Override
	public boolean correspond(Crockpot crockpot, VersionDescriptor version) {
		int coffeeBeansCookedNumber = getCoffeeBeansCookedNumber(crockpot);
		if (coffeeBeansCookedNumber == 4) {
			return true;
		}
		if (coffeeBeansCookedNumber == 3) {
			return crockpot.getValue(Values.Type.DAIRY) > 0 || crockpot.getValue(Values.Type.SWEETENER) > 0;
		}
		return false;
	}

	@Override
	public MissingRequirements getMissingRequirements(Crockpot crockpot, VersionDescriptor version) {
		MissingRequirements requirements = new MissingRequirements();
		if (!correspond(crockpot, version)) {
			int coffeeBeansCookedNumber = getCoffeeBeansCookedNumber(crockpot);

			// Tops the beans up to three: with one bean two are listed, and with three or more
			// none are.
			for (int i = 0; i < 3 - coffeeBeansCookedNumber; i++) {
				requirements.addIngredient("coffee_beans_cooked");
			}
			// Example: with one bean the result lists two beans, then either one more bean or one
			// unit of dairy or sweetener, so norm gives 14 + min(7, 1) = 15.
			requirements.addOrMissingRequirements(
					new MissingRequirements().addIngredient("coffee_beans_cooked"),
					new MissingRequirements().addOrMissingRequirements(
							new MissingRequirements().addValues(
									new Values().setValue(Values.Type.DAIRY, 1)
							),
							new MissingRequirements().addValues(
									new Values().setValue(Values.Type.SWEETENER, 1)
							)
					)
			);
		}
		return requirements;
	}

	/**
	 * Empty slots (null) are skipped, and only the exact raw name counts, not related ingredients.
	 */
	private int getCoffeeBeansCookedNumber(Crockpot crockpot) {
		Ingredient[] ingredients = crockpot.getIngredients();
		int coffeeBeansCookedNumber = 0;
		for (Ingredient ingredient : ingredients) {
			if (ingredient != null && ingredient.getRawName().equals("coffee_beans_cooked")) {
				coffeeBeansCookedNumber++;
			}
		}
		return coffeeBeansCookedNumber;
	}
}
