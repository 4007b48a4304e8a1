/*
 * Backs a list of ingredient rows, each a pair of an ingredient and a count, and keeps zero counts
 * out of the list. Each IngredientCountView row reports count edits and delete taps back into
 * onValueChange, which drops every pair whose count reached zero and then tells the single
 * IngredientCountListener the new total. addIngredient appends a new pair or, for an ingredient
 * already present, only scrolls to it. The listener is called with no null check, so
 * setIngredientCountListener must run before any add or edit.
 */
package com.bribelio.crockpot101.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.bribelio.crockpot101.model.Ingredient;
import com.bribelio.crockpot101.model.Pair;

import java.util.ArrayList;
import java.util.List;

public class IngredientCountAdapter extends BaseAdapter {
    private ListView parentListView;
    /**
     * Held by reference: getIngredientCounts returns this same list, and rows write counts
     * straight into its pairs.
     */
    private List<Pair<Ingredient, Integer>> ingredientCounts;
    private LayoutInflater layoutInflater;
    IngredientCountListener ingredientCountListener = null;

    public IngredientCountAdapter(Context context, ListView parentListView, List<Pair<Ingredient, Integer>> ingredientCounts) {
        this.parentListView = parentListView;

        this.ingredientCounts = ingredientCounts;

        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public IngredientCountAdapter(Context context, ListView parentListView) {
        this(context, parentListView, new ArrayList<>());
    }

    @Override
    public int getCount() {
        return ingredientCounts.size();
    }

    @Override
    public Pair<Ingredient, Integer> getItem(int position) {
        return ingredientCounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Pair<Ingredient, Integer> countItem = getItem(position);
        IngredientCountView itemView;

        if (convertView == null) {
            itemView = IngredientCountView.inflateView(countItem, layoutInflater, parent);
        } else {
            // A recycled row is rebound to this position's pair, and the listeners below are set
            // again so they act on this pair and not on the row's old one.
            itemView = (IngredientCountView) convertView;
            itemView.setIngredientCount(countItem);
        }

        itemView.getDeleteView().setOnClickListener(button -> {
            // A delete is expressed as a zero count, so the same sweep in onValueChange removes
            // it.
            countItem.second = 0;
            onValueChange(itemView, countItem);
        });

        itemView.setOnCountChangeListener(this::onValueChange);

        return itemView;
    }

    public List<Pair<Ingredient, Integer>> getIngredientCounts() {
        return ingredientCounts;
    }

    public void addIngredient(Ingredient ingredient, int count) {
        int index = getIngredientIndex(ingredient);

        // For a duplicate ingredient the existing count is kept, the new count is ignored and the
        // listener is not called.
        if (index != -1) {
            parentListView.smoothScrollToPosition(index);
            return;
        }

        ingredientCounts.add(new Pair<>(ingredient, count));
        notifyDataSetChanged();

        parentListView.smoothScrollToPosition(ingredientCounts.size() - 1);

        ingredientCountListener.onIngredientCountChange(getAllIngredientCount());
    }

    public void setIngredientCountListener(IngredientCountListener listener) {
        ingredientCountListener = listener;
    }

    public void onValueChange(IngredientCountView row, Pair<Ingredient, Integer> countItem) {
        boolean shouldRefreshRows = false;

        // Walks backwards so that removing index i does not shift the indices still to visit.
        // Example: counts 2, 0, 1 lose the middle pair, and the listener gets 3.
        for (int i = ingredientCounts.size() - 1; i >= 0; i--) {
            if (ingredientCounts.get(i).second == 0) {
                ingredientCounts.remove(i);
                shouldRefreshRows = true;
            }
        }

        if (shouldRefreshRows) {
            notifyDataSetChanged();
        }

        ingredientCountListener.onIngredientCountChange(getAllIngredientCount());
    }

    public int getIngredientIndex(Ingredient search) {
        for (int i = 0; i < ingredientCounts.size(); i++) {
            Ingredient ingredient = ingredientCounts.get(i).first;
            if (ingredient.equals(search)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Sums the counts of all pairs; an empty list gives 0.
     */
    public int getAllIngredientCount() {
        int count = 0;

        for (Pair<Ingredient, Integer> pair : ingredientCounts) {
            count += pair.second;
        }

        return count;
    }

    @FunctionalInterface
    public interface IngredientCountListener {
        void onIngredientCountChange(int count);
    }
}
