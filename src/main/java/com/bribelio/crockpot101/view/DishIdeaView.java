package com.bribelio.crockpot101.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bribelio.crockpot101.R;
import com.bribelio.crockpot101.model.Crockpot;
import com.bribelio.crockpot101.model.Dish;

public class DishIdeaView extends DishView{
    public DishIdeaView(Context context) {
        super(context);
    }

    public DishIdeaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DishIdeaView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Creates a new DishIdeaView to display a given Dish.
     * Using this method instead of calling the constructor is up to the object, but recommended.
     * @param dish The dish to display.
     * @param recipe The Crockpot containing a possible creation recipe.
     * @param inflater A preset LayoutInflater for the object to be created quickly.
     * @param viewGroup A parent ViewGroup for the object to be inflated from properly.
     * @return A new DishIdeaView displaying the given parameters.
     */
    public static DishIdeaView inflateView(Dish dish, Crockpot recipe, LayoutInflater inflater, ViewGroup viewGroup)
    {
        // The root of list_item_dish_idea must be a DishIdeaView, or this cast fails.
        DishIdeaView result = (DishIdeaView) inflater.inflate(R.layout.list_item_dish_idea, viewGroup, false);
        result.setDish(dish);
        result.setRecipe(recipe);
        return result;
    }

    /**
     * Sets the preset of ingredients necessary to make this dish.
     */
    public void setRecipe(Crockpot c)
    {
        // The order of these ids matches crockpot slot indexes 0 to 3.
        int[] ingredientIcons = {R.id.ingredient_1, R.id.ingredient_2, R.id.ingredient_3, R.id.ingredient_4};
        for (int i = 0; i < Crockpot.SIZE; ++i)
        {
            ImageView ingredient = findViewById(ingredientIcons[i]);
            // All four slots of c must hold an ingredient. An empty slot throws here.
            ingredient.setImageResource(c.getIngredient(i).getIconId());
        }
    }
}
