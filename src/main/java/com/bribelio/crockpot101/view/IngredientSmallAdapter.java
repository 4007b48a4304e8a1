/*
 * Adapter for a list of ingredient icons that also acts as the search box's query listener. Each
 * query change runs a search over the full list and swaps in the matches, so allIngredients stays
 * fixed while ingredientsToShow changes.
 */
package com.bribelio.crockpot101.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SearchView;

import com.bribelio.crockpot101.model.Ingredient;
import com.bribelio.crockpot101.model.SearchHelper;

import java.util.List;

public class IngredientSmallAdapter extends BaseAdapter implements SearchView.OnQueryTextListener {
    private final Context mContext;
    private final List<Ingredient> allIngredients;
    private List<Ingredient> ingredientsToShow;

    public IngredientSmallAdapter(Context context, List<Ingredient> ingredients) {
        mContext = context;
        this.allIngredients = ingredients;
        // Both fields start as the same list, so before any query every ingredient is shown.
        ingredientsToShow = ingredients;
    }

    @Override
    public int getCount() {
        return ingredientsToShow.size();
    }

    @Override
    public Ingredient getItem(int position) {
        return ingredientsToShow.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions in the filtered list, so an item's id changes when the query changes.
        return position;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // Each ingredient is searched as its name followed by its value keywords, all separated by
        // spaces, so a query can match either.
        ingredientsToShow = SearchHelper.PerformSearch(
                allIngredients,
                ingredient -> ingredient.getName() + " " + String.join(" ", ingredient.getValues().toSearchKeywords(mContext)),
                query);

        notifyDataSetChanged();
        // True marks the change as handled here.
        return true;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView ingredientImageView;

        if (convertView == null) {
            // create view

            ingredientImageView = new ImageView(mContext);

            // Converts 60 dp to pixels for the current screen; at density 2.0 this gives a 120 px
            // square.
            int imageSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, mContext.getResources().getDisplayMetrics());

            ingredientImageView.setLayoutParams(new AbsListView.LayoutParams(imageSize, imageSize));
            // The padding is in raw pixels, not dp.
            ingredientImageView.setPadding(8, 8, 8, 8);
        } else {
            // use this view
            ingredientImageView = (ImageView) convertView;
        }

        ingredientImageView.setImageResource(getItem(position).getIconId());

        return ingredientImageView;
    }
}
