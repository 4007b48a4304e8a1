/*
 * Keeps raw ingredient names for sample crockpots and turns each row into an ExampleCrockpot once
 * the ingredient list is available.
 */
package com.bribelio.crockpot101.model;

import java.util.ArrayList;
import java.util.List;

public class RecipeExampleListBuilder {
    private String[][] ingredientRawNames;

    public RecipeExampleListBuilder(String[]... ingredientRawNames) {
        this.ingredientRawNames = ingredientRawNames;
    }

    /**
     * Each row must have at least SIZE names, and extra names are ignored. No dish is attached
     * yet, so adding ingredients here computes no alternatives.
     */
    List<ExampleCrockpot> buildExamples(DbIngredientsList ingredients) {
        List<ExampleCrockpot> exampleList = new ArrayList<>();
        for (String[] raw : this.ingredientRawNames) {
            ExampleCrockpot example = new ExampleCrockpot();
            for (int i = 0; i < Crockpot.SIZE; ++i)
                example.addIngredient(ingredients.getIngredientByRawName(raw[i]));
            exampleList.add(example);
        }
        return exampleList;
    }
}
