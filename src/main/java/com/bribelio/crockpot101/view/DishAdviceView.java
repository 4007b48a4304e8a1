package com.bribelio.crockpot101.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bribelio.crockpot101.R;
import com.bribelio.crockpot101.model.Crockpot;
import com.bribelio.crockpot101.model.DbIngredientsList;
import com.bribelio.crockpot101.model.Dish;
import com.bribelio.crockpot101.model.VersionDescriptor;

/** The custom View used to display a Dish along with the ingredients it still requires. */
public class DishAdviceView extends DishView {

    public DishAdviceView(Context context) {
        super(context);
    }

    public DishAdviceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DishAdviceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Creates a new DishAdviceView to display a given Dish.
     * Using this method instead of calling the constructor is recommended.
     * @param dish The dish to display.
     * @param crockpot The base crockpot to which the ingredients needed are added.
     * @param versionDescriptor The version of the dish, for the version corner to be displayed.
     * @param context The Activity's context.
     * @param dbIngredientsList The list of all ingredients in the game, so that the displayed text is translated.
     * @param inflater A preset LayoutInflater for the object to be created quickly.
     * @param viewGroup A parent ViewGroup for the object to be inflated from properly.
     * @return A new DishAdviceView displaying the given parameters.
     */
    public static DishAdviceView inflateView(Dish dish, Crockpot crockpot, VersionDescriptor versionDescriptor, Context context, DbIngredientsList dbIngredientsList, LayoutInflater inflater, ViewGroup viewGroup)
    {
        // The root of list_item_dish_advice must be a DishAdviceView, or this cast fails.
        DishAdviceView result = (DishAdviceView) inflater.inflate(R.layout.list_item_dish_advice, viewGroup, false);
        result.setDish(dish);
        result.setRequirements(dish, crockpot, versionDescriptor, context, dbIngredientsList);
        return result;
    }

    /**
     * Sets the necessary ingredients for creating the dish, minus the crockpot's input.
     * @param dish The dish's ingredient list.
     * @param crockpot The crockpot's ingredients.
     * @param versionDescriptor The version of the dish, for the recipe version to be displayed if necessary.
     * @param context The Activity's context.
     * @param dbIngredientsList The list of all ingredients in the game, so that the displayed text is translated.
     */
    public void setRequirements(Dish dish, Crockpot crockpot, VersionDescriptor versionDescriptor, Context context, DbIngredientsList dbIngredientsList)
    {
        // The inflated layout must contain recipe_list_requirements.
        TextView missingIngredients = findViewById(R.id.recipe_list_requirements);
        missingIngredients.setText(dish.getMissingRequirements(crockpot, versionDescriptor).toString(dbIngredientsList, context));
    }

}
