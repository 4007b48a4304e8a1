/*
 * Feeds a list of ingredients to an AdapterView. Each row's position doubles as its item id. Each
 * row is an IngredientView that is inflated once and then rebound to another ingredient when the
 * list hands it back for reuse.
 */
package com.bribelio.crockpot101.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bribelio.crockpot101.model.Ingredient;

import java.util.List;

/** A BaseAdapter to display a list of Ingredient. */
public class IngredientAdapter extends BaseAdapter {

    private final List<Ingredient> ingredientsList;
    private final LayoutInflater layoutInflater;

    public IngredientAdapter(Context context, List<Ingredient> list)
    {
        // The list is kept by reference rather than copied, so getCount and getView always read
        // its current contents.
        ingredientsList = list;

        // The inflater is fetched once here and reused for every new row.
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return ingredientsList.size();
    }

    @Override
    public Ingredient getItem(int i) {
        return ingredientsList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are plain positions, so they change whenever items are inserted or removed before a
        // row.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup)
    {
        final Ingredient ingredient = getItem(i);
        IngredientView result;

        // A recycled view is assumed to be an IngredientView that this adapter created.
        if (view == null) {
            result = IngredientView.inflateView(ingredient, layoutInflater, viewGroup);
        }
        else {
            result = (IngredientView) view;
            result.setIngredient(ingredient);
        }

        return result;
    }
}
