/*
 * Supplies Dish rows to a list widget, keeping the full list apart from a replaceable list of
 * shown dishes. The filter from getFilter searches dish names through SearchHelper and swaps in
 * the shown list, which getCount, getItem and getView then read. Rows are DishView objects,
 * inflated once and later rebound.
 */
package com.bribelio.crockpot101.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.bribelio.crockpot101.model.Dish;
import com.bribelio.crockpot101.model.SearchHelper;

import java.util.List;

/** A BaseAdapter to display a list of Dish. */
public class DishAdapter extends BaseAdapter implements Filterable {

    private List<Dish> allDishesList;
    private List<Dish> dishesListToDisplay;
    private LayoutInflater layoutInflater;

    public DishAdapter(Context context, List<Dish> list)
    {
        allDishesList = list;
        // Both fields start as the same list, so every dish shows until a filter runs; filtering
        // replaces only the shown list.
        dishesListToDisplay = list;

        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return dishesListToDisplay.size();
    }

    @Override
    public Object getItem(int i) {
        return dishesListToDisplay.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the dish's index in the full list, so it does not depend on the active filter.
        return allDishesList.indexOf(dishesListToDisplay.get(i));
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup)
    {
        final Dish dish = (Dish) getItem(i);
        DishView result;

        if (view == null) {
            result = DishView.inflateView(dish, layoutInflater, viewGroup);
        }
        else {
            // A recycled row is taken to be a DishView from this adapter and is rebound rather
            // than inflated again.
            result = (DishView) view;
            result.setDish(dish);
        }

        return result;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {

                dishesListToDisplay = (List<Dish>) filterResults.values;

                // An empty result invalidates the data set instead of reporting a change.
                if (dishesListToDisplay.size() == 0)
                    notifyDataSetInvalidated();
                else
                    notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                FilterResults filterResults = new FilterResults();

                // This runs on a worker thread; only publishResults, on the UI thread, replaces
                // the list the adapter reads.
                List<Dish> filteredList = SearchHelper.PerformSearchWithSorting(
                        allDishesList, Dish::getName, charSequence);

                filterResults.count = filteredList.size();
                filterResults.values = filteredList;
                return filterResults;
            }
        };
    }
}
