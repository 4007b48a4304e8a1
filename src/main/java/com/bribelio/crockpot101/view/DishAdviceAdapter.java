package com.bribelio.crockpot101.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bribelio.crockpot101.model.Crockpot;
import com.bribelio.crockpot101.model.DbIngredientsList;
import com.bribelio.crockpot101.model.Dish;
import com.bribelio.crockpot101.model.VersionDescriptor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DishAdviceAdapter extends BaseAdapter {

    Context context;
    DbIngredientsList dbIngredientsList;
    CrockpotViewManager crockpotManager;

    private final List<Dish> allDishesList;
    private List<Dish> dishesListToDisplay;
    private final LayoutInflater layoutInflater;
    private final VersionDescriptor versionDescriptor;

    /**
     * All dishes are shown until updateList is first called.
     */
    public DishAdviceAdapter(Context context, DbIngredientsList dbIngredientsList, CrockpotViewManager crockpotManager, List<Dish> allDishesList, VersionDescriptor versionDescriptor)
    {
        this.crockpotManager = crockpotManager;
        this.context = context;
        this.dbIngredientsList = dbIngredientsList;

        this.versionDescriptor = versionDescriptor;

        this.allDishesList = allDishesList;
        this.dishesListToDisplay = allDishesList;

        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return dishesListToDisplay.size();
    }

    @Override
    public Dish getItem(int position) {
        return dishesListToDisplay.get(position);
    }

    @Override
    public long getItemId(int position) {
        return allDishesList.indexOf(dishesListToDisplay.get(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        final Dish dish = getItem(position);
        DishAdviceView result;

        if (convertView == null) {
            result = DishAdviceView.inflateView(
                    dish,
                    crockpotManager.getCrockpot(),
                    versionDescriptor,
                    context,
                    dbIngredientsList,
                    layoutInflater,
                    parent);
        }
        else {
            // A recycled row gets both its dish and its requirements reset, because the crockpot
            // contents may have changed since the row was last bound.
            result = (DishAdviceView) convertView;
            result.setDish(dish);
            result.setRequirements(
                    dish,
                    crockpotManager.getCrockpot(),
                    versionDescriptor,
                    context,
                    dbIngredientsList);
        }

        return result;
    }

    /**
     * For a given recipe, returns the norm of its advised ingredients relative to the norm of its full list of ingredients.
     * It is a normalized value indicating how much of a dish's list of ingredients is not already present in the Crockpot.
     * @param dish The dish to be evaluated.
     * @param crockpot The Crockpot on which the dish is to be evaluated.
     * @param versionDescriptor The dish's version
     * @return The relative norm of the dish, between 0 (nothing needed) and 1 (all ingredients to add).
     */
    private static float getRelativeNorm(Dish dish, Crockpot crockpot, VersionDescriptor versionDescriptor)
    {
        // The ratio is the missing norm against the crockpot divided by the missing norm against
        // an empty crockpot. For example, 2 / 4 gives 0.5.
        return dish.getMissingRequirements(crockpot, versionDescriptor).norm() / dish.getMissingRequirements(new Crockpot(), versionDescriptor).norm();
    }

    /**
     * This keeps dishes the crockpot does not already make but partly fills. It sorts them by
     * ascending relative norm, then by ascending stats sum, and keeps the order of allDishesList
     * for full ties.
     */
    public void updateList()
    {
        Crockpot crockpot = crockpotManager.getCrockpot();

        dishesListToDisplay = new ArrayList<>();
        for (Dish dish : allDishesList) {
            if (!dish.correspond(crockpot, versionDescriptor) && dish.fillsAnyRequirement(crockpot, versionDescriptor))
                dishesListToDisplay.add(dish);
        }
        // End of filtering
        // The list of dishes that have some input in the crockpot, but not the correct input

        Collections.sort(dishesListToDisplay, (dish1, dish2) ->
        {
            // Norms are recomputed on every comparison, so each comparison calls
            // getMissingRequirements four times.
            int compare = Float.compare(getRelativeNorm(dish1, crockpot, versionDescriptor), getRelativeNorm(dish2, crockpot, versionDescriptor));
            if (compare != 0) return compare;
            else
            {
                return Float.compare(dish1.getStats().sum(), dish2.getStats().sum());
            }
        });
        // The list of uncorrect ingredients is then ordered by their relative 'norm',
        // that is to say the norm of their advised ingredients relative to the norm of
        // the base recipe ingredients. It is an expression showing how 'full' the advice is.
        // A decreasing (closer to 0) relative norm means that the item is a better advise.
        // Ties are broken by the sum of the dish's stats.

        notifyDataSetChanged();
    }

}
