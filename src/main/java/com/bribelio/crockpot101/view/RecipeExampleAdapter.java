/*
 * Lists a dish's example crockpots as RecipeExampleView rows that all share one
 * IngredientPopupWindow. For each row it works out the version descriptor to show from the
 * crockpot's ingredients and the dish. It keeps every row it inflates so that switchImages can
 * advance the ingredient images of all of them together.
 */
package com.bribelio.crockpot101.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bribelio.crockpot101.model.Crockpot;
import com.bribelio.crockpot101.model.Dish;
import com.bribelio.crockpot101.model.ExampleCrockpot;
import com.bribelio.crockpot101.model.VersionDescriptor;

import java.util.ArrayList;
import java.util.List;

public class RecipeExampleAdapter extends BaseAdapter {
    private Context context;
    private Dish dish;
    private IngredientPopupWindow popupWindow;
    /**
     * Grows only when a new row is inflated; recycled rows are already in it, so no row is listed
     * twice.
     */
    private List<RecipeExampleView> exampleViewList = new ArrayList<>();

    public RecipeExampleAdapter(Context context, Dish dish, View popupLayout) {
        this.context = context;
        this.dish = dish;
        this.popupWindow = new IngredientPopupWindow(popupLayout);
    }

    @Override
    public int getCount() {
        return dish.getRecipeExamples().size();
    }

    @Override
    public ExampleCrockpot getItem(int position) {
        return dish.getRecipeExamples().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecipeExampleView exampleView;

        if (convertView == null) {
            exampleView = RecipeExampleView.inflateView(getItem(position), popupWindow, (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE), parent, getVersionRestriction(position));
            exampleViewList.add(exampleView);
        } else {
            exampleView = (RecipeExampleView) convertView;
            exampleView.setCrockpot(getItem(position));
            exampleView.setVersion(getVersionRestriction(position));
        }

        return exampleView;
    }

    /**
     * Intersects the version descriptors of the crockpot's Crockpot.SIZE ingredients and lets the
     * dish narrow the result. It returns DEFAULT when the dish's own descriptor, converted with
     * toIngredientVersion, is included in that result, and otherwise returns the narrowed
     * descriptor. A row therefore shows a specific descriptor only when the crockpot's result does
     * not include the dish's.
     */
    private VersionDescriptor getVersionRestriction(int crockpotIndex) {
        // getItem returns an ExampleCrockpot, used here through its Crockpot type.
        Crockpot crockpot = getItem(crockpotIndex);
        VersionDescriptor[] versionDescriptors = new VersionDescriptor[Crockpot.SIZE];
        for (int i = 0; i < Crockpot.SIZE; i++) {
            versionDescriptors[i] = crockpot.getIngredient(i).getVersionDescriptor();
        }

        VersionDescriptor crockpotVersion = VersionDescriptor.intersectAll(versionDescriptors);

        crockpotVersion = dish.filterVersion(crockpot, crockpotVersion);
        VersionDescriptor dishVersion = dish.getVersionDescriptor().toIngredientVersion();
        if (dishVersion.isIncludedIn(crockpotVersion)) {
            return new VersionDescriptor(VersionDescriptor.DEFAULT);
        } else {
            return crockpotVersion;
        }
    }

    public void switchImages() {
        // Advances every row ever inflated, visible or not.
        for (RecipeExampleView view : exampleViewList) {
            view.changeIngredientImages();
        }
    }
}
