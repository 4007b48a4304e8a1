package com.bribelio.crockpot101.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bribelio.crockpot101.model.Crockpot;
import com.bribelio.crockpot101.model.Dish;
import com.bribelio.crockpot101.model.VersionDescriptor;

import java.util.ArrayList;
import java.util.List;

public class DishOutputAdapter extends BaseAdapter {

    private final List<Dish> allDishesList;
    private List<Dish> dishesListToDisplay;
    private final LayoutInflater layoutInflater;
    private final VersionDescriptor versionDescriptor;

    public DishOutputAdapter(Context context, List<Dish> allDishesList, VersionDescriptor versionDescriptor)
    {
        this.allDishesList = allDishesList;
        this.dishesListToDisplay = allDishesList;

        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.versionDescriptor = versionDescriptor;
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
        DishOutputView result;

        if (convertView == null) {
            result = DishOutputView.inflateView(dish, layoutInflater, parent);
        }
        else {
            result = (DishOutputView) convertView;
            result.setDish(dish);
        }

        // The chance is set on every bind, new or recycled, because it depends on the position.
        result.setOutputChance(getChanceAt(position));

        return result;
    }

    /**
     * Computes the chance to get the requested recipe, meaning the percentage of similar recipes with the same priority that are possible to make.
     * Returns 0 if the list contains recipes with a higher priority on index 'position'.
     * @param position The index of the wanted dish.
     * @return The chance to get the dish at 'position' in percentage.
     */
    private int getChanceAt(int position)
    {
        // getView only runs with at least one item, so index 0 exists here.
        int priority = getItem(0).getPriority();
        int samePriorityCount = 0;
        // Only the run starting at index 0 is counted. A later item with the same priority, placed
        // after a different one, still gets 0.
        while (samePriorityCount < getCount() && getItem(samePriorityCount).getPriority() == priority)
            ++samePriorityCount;

        // The result uses integer division. With priorities [10, 10, 10, 5], the first three get
        // 33 and the last gets 0.
        if (position > samePriorityCount-1)
            return 0;
        else
            return 100 / (samePriorityCount);
    }

    public void updateList(Crockpot crockpot)
    {
        // The matches keep the order they have in allDishesList.
        dishesListToDisplay = new ArrayList<>();

        for (Dish dish : allDishesList) {
            if (dish.correspond(crockpot, versionDescriptor)) {
                dishesListToDisplay.add(dish);
            }
        }

        notifyDataSetChanged();
    }
}
