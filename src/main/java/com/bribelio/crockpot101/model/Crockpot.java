/*
 * Models a four-slot cooking pot of Ingredient references, in which a null slot is empty.
 * Ingredients fill the lowest empty slot and can be cleared slot by slot, and values of a given
 * type are summed across the pot. Iteration walks all four slots, empty ones included.
 */
package com.bribelio.crockpot101.model;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class Crockpot implements Iterable<Ingredient> {
    public final static int SIZE = 4;

    private Ingredient[] ingredients;

    public Crockpot() {
        this.ingredients = new Ingredient[SIZE];
    }

    /**
     * Copies at most SIZE arguments; extras are dropped, and missing ones leave null slots.
     */
    public Crockpot(Ingredient... ingredients) {
        this.ingredients = new Ingredient[SIZE];
        System.arraycopy(ingredients, 0, this.ingredients, 0, Math.min(ingredients.length, this.ingredients.length));
    }

    public Crockpot clear() {
        for (int i = 0; i < SIZE; ++i) {
            this.removeIngredient(i);
        }
        return this;
    }

    /**
     * Returns SIZE when every slot is filled; with slots 0 and 2 filled it returns 1, so gaps are
     * reused before later slots.
     */
    public int getFirstEmptySlot() {
        int i = 0;
        while (i < SIZE && ingredients[i] != null)
            ++i;
        return i;
    }

    public int getIngredientNumber() {
        int number = 0;

        for (Ingredient ingredient : ingredients)
            if (ingredient != null) ++number;
        return number;
    }

    /**
     * When the pot is full, the ingredient is silently ignored. Adding null writes null into the
     * empty slot, leaving it empty.
     */
    public Crockpot addIngredient(Ingredient ingredient) {
        int slot = getFirstEmptySlot();
        if (slot < SIZE){
            ingredients[slot] = ingredient;
        }
        return this;
    }

    public Crockpot removeIngredient(int slot) {
        // Only the upper bound is checked; a negative slot throws ArrayIndexOutOfBoundsException.
        if (slot < SIZE)
            ingredients[slot] = null;
        return this;
    }

    public Ingredient getIngredient(int slot) {
        return ingredients[slot];
    }

    public Ingredient[] getIngredients() {
        // Clones the array, so callers can't change which slots are filled, but the Ingredient
        // objects are shared.
        return ingredients.clone();
    }

    /**
     * Empty slots are skipped, so an empty pot yields 0.
     */
    public float getValue(Values.Type type) {
        float value = 0;

        for (Ingredient ingredient : ingredients)
            if (ingredient != null) value += ingredient.getValue(type);

        return value;
    }

    public int getIngredientCount() {
        int count = 0;
        for (Ingredient ingredient : ingredients)
            if (ingredient != null)
                ++count;
        return count;
    }

    @Override
    public Iterator<Ingredient> iterator() {
        return new CrockpotIterator(this);
    }

    public static class CrockpotIterator implements Iterator<Ingredient> {
        int index = 0;
        Crockpot crockpot;

        CrockpotIterator(Crockpot crockpot) {
            this.crockpot = crockpot;
        }

        @Override
        public boolean hasNext() {
            // Counts slots rather than ingredients, so next() also returns null for empty slots.
            return index < SIZE;
        }

        @Override
        public Ingredient next() {
            if (!hasNext()) throw new NoSuchElementException();
            return crockpot.getIngredient(index++);
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }
    }
}
