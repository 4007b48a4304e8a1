/*
 * A recipe row of four ingredient slots plus a version icon. inflateView sets the call order: init
 * gathers the four IngredientImageSwitcher slots, setCrockpot fills each slot with that position's
 * ingredients, the shared popup is attached to every slot, and then the version icon is set. A
 * recycled row only needs setCrockpot and setVersion again.
 */
package com.bribelio.crockpot101.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bribelio.crockpot101.R;
import com.bribelio.crockpot101.model.Crockpot;
import com.bribelio.crockpot101.model.ExampleCrockpot;
import com.bribelio.crockpot101.model.VersionDescriptor;

import java.util.Arrays;
import java.util.List;

public class RecipeExampleView extends LinearLayout {
    private List<IngredientImageSwitcher> imageSwitchers;

    public RecipeExampleView(Context context) {
        super(context);
    }

    public RecipeExampleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecipeExampleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static RecipeExampleView inflateView(ExampleCrockpot crockpot, IngredientPopupWindow popupWindow, LayoutInflater inflater, ViewGroup parent, VersionDescriptor version) {
        RecipeExampleView rowView = (RecipeExampleView) inflater.inflate(R.layout.list_item_recipe, parent, false);
        rowView.init();
        rowView.setCrockpot(crockpot);
        rowView.setIngredientPopupWindow(popupWindow);

        rowView.setVersion(version);
        return rowView;
    }

    void setVersion(VersionDescriptor version) {
        VersionImageSwitcher column = findViewById(R.id.version);

        column.setImageSwitcherToVersion(version);
    }

    private void init() {
        // Slots follow item_1 to item_4, and the list's size is fixed at four.
        imageSwitchers = Arrays.asList(new IngredientImageSwitcher[]{
                findViewById(R.id.item_1),
                findViewById(R.id.item_2),
                findViewById(R.id.item_3),
                findViewById(R.id.item_4)});
    }

    public void setCrockpot(ExampleCrockpot crockpot) {
        // Crockpot.SIZE indexes the four-entry list, so it must not exceed four, and calling this
        // before init fails because the list is not yet built.
        for (int i = 0; i < Crockpot.SIZE; i++) {
            imageSwitchers.get(i).setIngredients(crockpot.getAssociatedIngredientsOf(i));
        }
    }

    private void setIngredientPopupWindow(IngredientPopupWindow popupWindow) {
        for (IngredientImageSwitcher imageSwitcher : imageSwitchers) {
            imageSwitcher.setIngredientPopupWindow(popupWindow);
        }
    }

    /**
     * Each slot wraps at its own list length, so a slot with two options and one with three line
     * up again every six calls.
     */
    public void changeIngredientImages() {
        for (IngredientImageSwitcher imageSwitcher : imageSwitchers) {
            imageSwitcher.changeImage();
        }
    }
}
