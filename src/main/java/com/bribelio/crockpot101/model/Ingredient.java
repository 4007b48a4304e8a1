/*
 * Holds one ingredient's identity, stats, food values and version, plus two links to other
 * ingredients: relatives that can stand in for it in recipes, and ingredients it can turn into.
 * The turn-into links start as raw names and become objects only after setDbIngredientList
 * resolves them against the ingredient list; turnIntoBestIngredient then follows those links
 * recursively to find the highest stat sum. Names and icons come from Android resources keyed by
 * the raw name, which needs setContext first.
 */
package com.bribelio.crockpot101.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Ingredient {
    private final String rawName;
    private final Stats stats;

    /**
     * Null when built with the four-argument constructor; setDbIngredientList then adds nothing.
     */
    private final List<String> canTurnIntoIngredientRawNames;
    /**
     * Filled by setDbIngredientList and addCanTurnIntoBestIngredients; both append, so repeated
     * calls add the same entries again.
     */
    private final List<Ingredient> canTurnIntoIngredient = new ArrayList<>();

    /**
     * Null until set, and getRelativeIngredients returns it as is.
     */
    private List<Ingredient> relativesIngredients = null;

    private final VersionDescriptor versionDescriptor;

    private final Values values;

    private Context context = null;

    public String getRawName() {
        return this.rawName;
    }

    public void setDbIngredientList(DbIngredientsList ingredients) {
        if (this.canTurnIntoIngredientRawNames != null) {
            for (String rawName : this.canTurnIntoIngredientRawNames) {
                this.canTurnIntoIngredient.add(ingredients.getIngredientByRawName(rawName));
            }
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Ingredient(String rawName, Stats stats, VersionDescriptor version, Values values) {
        this(rawName, stats, version, values, null);
    }

    public Ingredient(String rawName, Stats stats, VersionDescriptor version, Values values, List<String> canTurnIntoIngredient) {
        this.rawName = rawName;
        this.stats = stats;
        this.versionDescriptor = version;

        this.values = values;

        this.canTurnIntoIngredientRawNames = canTurnIntoIngredient;
    }

    public void setRelativesIngredients(List<Ingredient> ingredients) {
        this.relativesIngredients = ingredients;
    }

    public Stats getStats() {
        return this.stats;
    }

    /**
     * Needs setContext first, since the context is passed to Values.
     */
    public String getValuesDescriptions() {
        return this.values.toString(context);
    }

    public float getValue(Values.Type type) {
        return this.values.getValue(type);
    }

    public Values getValues() {
        // Gives the caller a Copy, so changes to it don't reach this ingredient.
        return this.values.Copy();
    }

    public String getName() {
        return getNameFromRaw(rawName, context);
    }

    /**
     * Looks up the drawable named icon_ plus the raw name; an unknown name yields 0 from
     * getIdentifier.
     */
    public Integer getIconId() {
        return context.getResources().getIdentifier("icon_" + rawName, "drawable", context.getPackageName());
    }

    public List<Ingredient> getRelativeIngredients() {
        return relativesIngredients;
    }

    public VersionDescriptor getVersionDescriptor() {
        return this.versionDescriptor;
    }

    public void addCanTurnIntoBestIngredients(List<Ingredient> ingredients) {
        for (Ingredient ingredient : ingredients) {
            // The identity check keeps the ingredient from listing itself as a target.
            if (ingredient != this)
                this.canTurnIntoIngredient.add(ingredient);
        }
    }

    /**
     * Works depth-first: each target is first reduced to its own best form and then compared by
     * stats sum. The comparison is strict, so on a tie the current best stays. For example, a sum
     * of 10 here and a target A at 8 that turns into B at 15 gives B.
     */
    public Ingredient turnIntoBestIngredient() {
        // if this has a maximum sum, we return it
        float sumMax = stats.sum();
        Ingredient bestIng = this;

        for (Ingredient ingredient : this.canTurnIntoIngredient) {
            if (ingredient != this) {
                Ingredient turnedIntoIng = ingredient.turnIntoBestIngredient();
                float sumTurned = turnedIntoIng.getStats().sum();
                if (sumMax < sumTurned) {
                    sumMax = sumTurned;
                    bestIng = turnedIntoIng;
                }
            }
        }

        return bestIng;
    }

    /**
     * Resolves the string resource named by the raw name; when none exists, getString throws
     * Resources.NotFoundException.
     */
    public static String getNameFromRaw(String rawName, Context context) {
        return context.getString(context.getResources().getIdentifier(rawName, "string", context.getPackageName()));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, unlike Dish's instanceof check, so this method returns
        // false for an instance of a subclass.
        if (o == null || getClass() != o.getClass()) return false;
        Ingredient that = (Ingredient) o;
        return rawName.equals(that.rawName);
    }

    @Override
    public int hashCode() {
        return rawName.hashCode();
    }
}
