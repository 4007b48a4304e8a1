/*
 * Checks the game data loaded by the application. The first 99 dishes by index and every
 * ingredient must have non-empty texts and non-zero icon ids. Spot checks cover names, alerts,
 * value descriptions and shared relative lists. Some calls are made only to prove they complete
 * without an exception.
 */
package com.bribelio.crockpot101;

import com.bribelio.crockpot101.model.Dish;
import com.bribelio.crockpot101.model.Ingredient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class GameDataTest {

    @Test
    public void everyDishAndIngredientHasItsTextsAndIcon() {
        Crockpot101App app = (Crockpot101App) RuntimeEnvironment.getApplication();
        List<Dish> dishes = new ArrayList<>();
        // Only indexes 0 to 98 are read, and each one must give a dish that passes the checks
        // below.
        for (int i = 0; i < 99; i++) {
            dishes.add(app.getDbDishesList().getDishByIndex(i));
        }
        for (Dish dish : dishes) {
            assertFalse(dish.getRawName(), dish.getName().isEmpty());
            assertFalse(dish.getRawName(), dish.getTip().isEmpty());
            assertFalse(dish.getRawName(), dish.getRecipeText().isEmpty());
            assertNotEquals(dish.getRawName(), 0, (int) dish.getIconId());
        }
        assertEquals("Bacon and Eggs", app.getDbDishesList().getDishByRawName("bacon_and_eggs").getName());
        assertFalse(app.getDbDishesList().getDishByRawName("amberosia").getAlert().isEmpty());
        assertEquals("", app.getDbDishesList().getDishByRawName("meatballs").getAlert());

        List<Ingredient> ingredients = app.getDbIngredientList().getList();
        assertEquals(178, ingredients.size());
        for (Ingredient ingredient : ingredients) {
            assertFalse(ingredient.getRawName(), ingredient.getName().isEmpty());
            assertNotEquals(ingredient.getRawName(), 0, (int) ingredient.getIconId());
            // The results are ignored; these calls only have to finish without an exception for
            // every ingredient.
            ingredient.getValuesDescriptions();
            ingredient.getValues().toSearchKeywords(app);
            ingredient.getVersionDescriptor().getIconList(app).forEach(id -> assertNotEquals(0, (int) id));
        }
        assertEquals("Meat: 1", app.getDbIngredientList().getIngredientByRawName("meat").getValuesDescriptions());
        // assertSame: meat and dried meat must share one relatives list object, not just equal
        // contents.
        assertSame(app.getDbIngredientList().getIngredientByRawName("meat").getRelativeIngredients(),
                app.getDbIngredientList().getIngredientByRawName("meat_dried").getRelativeIngredients());

        Locale locale = Locale.getDefault();
        try {
            Locale.setDefault(new Locale("tr", "TR"));
            assertEquals(List.of("Fruit"), app.getDbIngredientList().getIngredientByRawName("berries").getValues().toSearchKeywords(app));
        } finally {
            // The default locale is global JVM state, so it is restored even when the assert
            // fails.
            Locale.setDefault(locale);
        }
    }
}
