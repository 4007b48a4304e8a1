package com.bribelio.crockpot101.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bribelio.crockpot101.R;
import com.bribelio.crockpot101.model.Dish;

public class DishOutputView extends DishView
{
    public DishOutputView(Context context) {
        super(context);
    }

    public DishOutputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DishOutputView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Creates a new DishOutputView to display a given Dish.
     * Using this method instead of calling the constructor is recommended.
     * @param dish The dish to display.
     * @param inflater A preset LayoutInflater for the object to be created quickly.
     * @param viewGroup A parent ViewGroup for the object to be inflated from properly.
     * @return A new DishOutputView displaying the given parameters.
     */
    public static DishOutputView inflateView(Dish dish, LayoutInflater inflater, ViewGroup viewGroup)
    {
        DishOutputView result = (DishOutputView) inflater.inflate(R.layout.list_item_dish_output, viewGroup, false);
        result.setDish(dish);
        return result;
    }

    ///////////////////////////////////////////////////////////////////////

    /**
     * Sets the dish displayed in the View.
     * The essential is handled by the base class {@link DishView}, though additional information may be displayed such as filler restrictions, if any.
     * @param dish The Dish to display.
     */
    @Override
    public void setDish(Dish dish)
    {
        super.setDish(dish);

        // The value must not be null. An empty string means there is no restriction, and the box
        // is hidden.
        String fillerRestriction = dish.getFillerForbidden();
        if (!fillerRestriction.equals("")) {
            // Visibility is set on both branches because recycled rows may carry the previous
            // dish's state.
            findViewById(R.id.recipe_list_restrictisons).setVisibility(View.VISIBLE);
            ((TextView)findViewById(R.id.recipe_list_restrictisons)).setText(
                    getContext().getString(getContext().getResources().getIdentifier("filler_restrictions_title", "string", getContext().getPackageName()))
                            + "\n" + fillerRestriction);
        }
        else {
            findViewById(R.id.recipe_list_restrictisons).setVisibility(View.GONE);
        }
    }

    ///////////////////////////////////////////////////////////////////////

    /**
     * Sets the percentage value of the dish's chance to be picked.
     * @param chance The chance to pick this recipe rather than another recipe, in percent.
     */
    public void setOutputChance(int chance)
    {
        // Exactly 100 shows green, 1 to 99 shows orange, and 0 or below shows black. The color is
        // set on every call for recycled rows.
        if (chance == 100) {
            setBackgroundColor(ContextCompat.getColor(getContext(), R.color.green));
        }
        else if (chance > 0) {
            setBackgroundColor(ContextCompat.getColor(getContext(), R.color.orange));
        }
        else {
            setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black));
        }

        ((TextView) findViewById(R.id.output_chance)).setText(String.format("%d%%", chance));
    }
}
