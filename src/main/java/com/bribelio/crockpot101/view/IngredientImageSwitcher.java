/*
 * Cycles one slot's image through the icons of a list of ingredients, fading between them, and on
 * a tap opens the popup for the list's first ingredient. setIngredients must run before
 * changeImage or a click, since both read state it sets.
 */
package com.bribelio.crockpot101.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageSwitcher;
import android.widget.ImageView;

import com.bribelio.crockpot101.model.Ingredient;

import java.util.ArrayList;
import java.util.List;

public class IngredientImageSwitcher extends ImageSwitcher {
    private int currentImageIndex;
    private List<Integer> imageList;
    private Ingredient mainIngredient;

    public IngredientImageSwitcher(Context context) {
        super(context);
        init();
    }

    public IngredientImageSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        Animation in = new AlphaAnimation(0.0f, 1.0f);
        in.setInterpolator(new DecelerateInterpolator());
        in.setDuration(400);

        Animation out = new AlphaAnimation(1.0f, 0.0f);
        out.setInterpolator(new AccelerateInterpolator());
        out.setDuration(400);
        setInAnimation(in);
        setOutAnimation(out);

        // The switcher builds its two child views through this factory, and setImageResource needs
        // them.
        setFactory(() -> new ImageView(getContext()));
    }

    public void setIngredients(List<Ingredient> ingredients) {
        imageList = new ArrayList<Integer>();
        // The list must be non-empty. Its first entry is both the first image shown and the
        // ingredient the popup describes, whichever image is on display.
        mainIngredient = ingredients.get(0);

        for (Ingredient ingredient : ingredients) {
            imageList.add(ingredient.getIconId());
        }

        currentImageIndex = 0;
        setImageResource(imageList.get(0));
    }

    public void changeImage() {
        currentImageIndex++;

        // Wraps to the start: with three icons the index runs 0, 1, 2, 0.
        if (currentImageIndex >= imageList.size()) {
            currentImageIndex = 0;
        }

        setImageResource(imageList.get(currentImageIndex));
    }

    public void setIngredientPopupWindow(IngredientPopupWindow popupWindow) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // An open popup is closed first, then refilled and shown again at this slot.
                popupWindow.dismiss();
                popupWindow.setIngredient(mainIngredient);
                popupWindow.showAttachedTo(IngredientImageSwitcher.this);
            }
        });
    }
}
