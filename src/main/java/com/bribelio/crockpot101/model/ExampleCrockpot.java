/*
 * A sample crockpot for a dish that also records, for each slot, which other ingredients could
 * replace the one shown while the dish still matches. Alternatives are computed only after a dish
 * is attached through computeAllRelatives; before that, addIngredient stores ingredients without
 * computing anything. Each slot's check builds every combination of the other slots' known
 * alternatives, swaps in a candidate, and keeps the candidate only if the dish's correspond holds
 * for all of them.
 */
package com.bribelio.crockpot101.model;

import java.util.ArrayList;
import java.util.List;

public class ExampleCrockpot extends Crockpot {
    /**
     * One list per slot; index 0 of a computed list is the slot's own ingredient, followed by the
     * accepted alternatives.
     */
    private final ArrayList<ArrayList<Ingredient>> associatedIngredients = new ArrayList<>();

    private Dish associatedDish = null;

    public ExampleCrockpot() {
        // Fills the list with SIZE empty lists so set(slot, ...) and get(slot) work for every
        // slot.
        for (int i = 0; i < SIZE; ++i) {
            associatedIngredients.add(new ArrayList<>());
        }
    }

    public void computeAllRelatives(Dish associatedDish) {
        this.associatedDish = associatedDish;
        // Goes from the last slot down; slots already processed contribute their alternatives to
        // the combinations tested for later ones.
        for (int i = SIZE - 1; i >= 0; --i) {
            if (this.getIngredients()[i] != null) {
                computeRelative(i);
            }
        }
    }

    @Override
    public ExampleCrockpot addIngredient(Ingredient ingredient) {
        // The slot is read before adding, because afterwards the first empty slot has moved on.
        int firstEmptySlot = getFirstEmptySlot();
        super.addIngredient(ingredient);

        computeRelative(firstEmptySlot);
        return this;
    }

    private void computeRelative(int slot) {
        if (this.associatedDish == null)
            return;

        // Built before this slot's list is reset, so the slot's earlier alternatives still appear
        // in the combinations.
        List<Crockpot> exampleWithoutIng = getAllExamples();
        ArrayList<Ingredient> relatives = new ArrayList<>();
        relatives.add(this.getIngredient(slot));
        this.associatedIngredients.set(slot, relatives);
        for (Ingredient relativeIng : this.getIngredient(slot).getRelativeIngredients()) {
            boolean isExampleValid = true;
            for (Crockpot crockpot : exampleWithoutIng) {
                // The candidate goes into the first empty slot, which is this slot when the other
                // slots are filled.
                crockpot.removeIngredient(slot);
                crockpot.addIngredient(relativeIng);
                if (!this.associatedDish.correspond(crockpot, null))
                    isExampleValid = false;
            }

            // A candidate is accepted only if every combination still matches; a single failure
            // rejects it.
            if (isExampleValid) {
                this.associatedIngredients.get(slot).add(relativeIng);
            }
        }
    }

    private List<Crockpot> getAllExamples() {

        List<Crockpot> array = new ArrayList<>();

        // Each slot's list is its stored alternatives plus the current ingredient, and the product
        // of the list sizes gives the number of crockpots built. For example, a slot holding its
        // ingredient and one accepted alternative gives three entries, so with the other slots
        // unprocessed there are three crockpots.
        List<Ingredient> ingredients0 = (List<Ingredient>) this.associatedIngredients.get(0).clone();
        ingredients0.add(this.getIngredient(0));

        List<Ingredient> ingredients1 = (List<Ingredient>) this.associatedIngredients.get(1).clone();
        ingredients1.add(this.getIngredient(1));

        List<Ingredient> ingredients2 = (List<Ingredient>) this.associatedIngredients.get(2).clone();
        ingredients2.add(this.getIngredient(2));

        List<Ingredient> ingredients3 = (List<Ingredient>) this.associatedIngredients.get(3).clone();
        ingredients3.add(this.getIngredient(3));

        for (Ingredient ingredient0 : ingredients0) {
            for (Ingredient ingredient1 : ingredients1) {
                for (Ingredient ingredient2 : ingredients2) {
                    for (Ingredient ingredient3 : ingredients3) {
                        array.add(
                                new Crockpot()
                                        .addIngredient(ingredient0)
                                        .addIngredient(ingredient1)
                                        .addIngredient(ingredient2)
                                        .addIngredient(ingredient3)
                        );
                    }
                }
            }
        }
        return array;
    }

    @Override
    public ExampleCrockpot removeIngredient(int slot) {

        super.removeIngredient(slot);
        // Drops the slot's alternatives along with its ingredient, so stale entries don't survive.
        this.associatedIngredients.set(slot, new ArrayList<>());

        return this;
    }

    /**
     * Returns the live list, so changes made by the caller affect this example.
     */
    public List<Ingredient> getAssociatedIngredientsOf(int slot) {
        return this.associatedIngredients.get(slot);
    }
}
