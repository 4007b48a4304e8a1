/*
 * Describes one recipe result: its stats, version, priority, spoilage and cook time, plus a
 * RecipeDescriptor that decides whether a crockpot produces it. Matching, missing requirements and
 * version filtering are all delegated to that descriptor. Text and icons are looked up as Android
 * resources derived from the raw name, so setContext must be called before any of them. Sample
 * crockpots are built once from the builder via buildRecipeExamples, and each is then linked to
 * this dish so it can compute its alternative ingredients.
 */
package com.bribelio.crockpot101.model;

import android.content.Context;
import android.content.res.Resources;

import com.bribelio.crockpot101.model.Recipe.MissingRequirements;
import com.bribelio.crockpot101.model.Recipe.RecipeDescriptor;

import java.util.ArrayList;
import java.util.List;

public class Dish {
    private final Stats stats;
    private final VersionDescriptor versionDescriptor;
    private final RecipeDescriptor recipeDescriptor;
    private final Integer priority;
    private final Integer spoilageTimeInDays, cookDurationInSeconds;
    private final String rawName;
    private final List<ExampleCrockpot> recipeExamples = new ArrayList<>();

    /**
     * Only used by buildRecipeExamples, which releases it afterwards.
     */
    private RecipeExampleListBuilder recipeExampleListBuilder;


    private Context context;

    public Dish(String rawName, Stats stats, VersionDescriptor versionDescriptor, RecipeDescriptor recipeDescriptor, RecipeExampleListBuilder exampleListBuilder, Integer priority, Integer spoilageTimeInDays, Integer cookDurationInSeconds) {
        this.rawName = rawName;
        this.stats = stats;
        this.versionDescriptor = versionDescriptor;
        this.recipeDescriptor = recipeDescriptor;
        this.recipeExampleListBuilder = exampleListBuilder;
        this.priority = priority;
        this.spoilageTimeInDays = spoilageTimeInDays;
        this.cookDurationInSeconds = cookDurationInSeconds;
    }

    /**
     * Can be called only once: the builder is set to null, so a second call throws
     * NullPointerException.
     */
    public void buildRecipeExamples(DbIngredientsList ingredients) {
        List<ExampleCrockpot> examples = this.recipeExampleListBuilder.buildExamples(ingredients);
        this.recipeExampleListBuilder = null;

        for (ExampleCrockpot example : examples) {
            // Goes through addRecipeExample so each example computes its alternatives against this
            // dish.
            this.addRecipeExample(example);
        }
    }

    public String getName() {
        // Resource ids follow naming conventions on the raw name: rawName, rawName_desc,
        // rawName_req and rawName_alert for strings, and icon_rawName for the drawable. A missing
        // string makes getString throw Resources.NotFoundException.
        return context.getString(context.getResources().getIdentifier(rawName, "string", context.getPackageName()));
    }

    public String getTip() {
        return context.getString(context.getResources().getIdentifier(rawName + "_desc", "string", context.getPackageName()));
    }

    public String getRecipeText() {
        return context.getString(context.getResources().getIdentifier(rawName + "_req", "string", context.getPackageName()));
    }

    public Integer getIconId() {
        return context.getResources().getIdentifier("icon_" + rawName, "drawable", context.getPackageName());
    }


    /**
     * A missing alert resource is turned into an empty string instead of an exception.
     */
    public String getAlert() {
        try {
            return context.getString(context.getResources().getIdentifier(rawName + "_alert", "string", context.getPackageName()));
        } catch (Resources.NotFoundException e) {
            return "";
        }
    }

    public Stats getStats() {
        return this.stats;
    }

    public Integer getPriority() { return this.priority; }

    public Integer getSpoilageTimeInDays() { return this.spoilageTimeInDays; }

    public Integer getCookDurationInSeconds() { return this.cookDurationInSeconds; }

    public VersionDescriptor getVersionDescriptor() { return this.versionDescriptor; }

    public boolean correspond(Crockpot crockpot, VersionDescriptor version) {
        return this.recipeDescriptor.correspond(crockpot, version);
    }

    private void addRecipeExample(ExampleCrockpot example) {
        // The dish must be linked before the example is stored, since computing alternatives calls
        // this dish's correspond.
        example.computeAllRelatives(this);
        this.recipeExamples.add(example);
    }

    /**
     * Returns a new list on each call, so callers can't add or remove examples, though the
     * examples themselves are shared.
     */
    public List<ExampleCrockpot> getRecipeExamples() { return new ArrayList<>(this.recipeExamples); }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getRawName() {
        return rawName;
    }

    /**
     * Joins the names with newlines and no trailing newline; no forbidden fillers gives an empty
     * string. Needs setContext first.
     */
    public String getFillerForbidden() {
        String[] fillers = this.recipeDescriptor.getForbiddenFillers(context);
        StringBuilder build = new StringBuilder();
        for (int i = 0; i < fillers.length; ++i) {
            if (i == 0) build.append(fillers[i]);
            else build.append("\n").append(fillers[i]);
        }
        return build.toString();
    }

    public MissingRequirements getMissingRequirements(Crockpot crockpot, VersionDescriptor version) {
        return recipeDescriptor.getMissingRequirements(crockpot, version);
    }

    public boolean fillsAnyRequirement(Crockpot crockpot, VersionDescriptor version) {
        return this.recipeDescriptor.fillsAnyRequirement(crockpot, version);
    }

    public VersionDescriptor filterVersion(Crockpot crockpot, VersionDescriptor version) {
        return this.recipeDescriptor.filterVersion(crockpot, version);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) return false;

        if (o == this) return true;

        // Uses instanceof and rawName only, so any Dish with the same raw name is equal whatever
        // its stats or version; hashCode follows the same rule.
        if (o instanceof Dish) {
            Dish other = (Dish) o;
            return this.getRawName().equals(other.getRawName());
        }

        return false;
    }

    @Override
    public int hashCode() {
        return getRawName().hashCode();
    }
}
