/*
 * A wrap-content popup that describes one ingredient: its name, stats, icon, value descriptions
 * and version icon. It closes on a touch outside its bounds. setIngredient refills the same
 * content view on each call, so one window can be reused for any ingredient.
 */
package com.bribelio.crockpot101.view;

import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribelio.crockpot101.R;
import com.bribelio.crockpot101.model.Ingredient;

public class IngredientPopupWindow extends SmartPopupWindow {
    public IngredientPopupWindow(View layout) {
        super(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Being outside-touchable lets the window receive ACTION_OUTSIDE events, which the
        // interceptor below turns into a dismiss.
        setOutsideTouchable(true);
        setTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                }

                // Returning true consumes every touch the interceptor sees, inside or outside the
                // popup.
                return true;
            }
        });
    }

    public void setIngredient(Ingredient ingredient) {
        // The font is loaded from the asset on every call.
        Typeface font = Typeface.createFromAsset(getContentView().getContext().getAssets(), "fonts/Font.ttf");

        TextView textView = getContentView().findViewById(R.id.ingredient_list_title);
        textView.setTypeface(font);
        textView.setText(ingredient.getName());

        TextView hungerView = getContentView().findViewById(R.id.hunger);
        TextView healthView = getContentView().findViewById(R.id.health);
        TextView sanityView = getContentView().findViewById(R.id.sanity);

        hungerView.setTypeface(font);
        healthView.setTypeface(font);
        sanityView.setTypeface(font);

        // The views are passed in the order health, hunger, sanity, which differs from the order
        // they are looked up above.
        StatsFormatter.format(ingredient.getStats(), healthView, hungerView, sanityView);

        ImageView image = getContentView().findViewById(R.id.ingredient_list_thumbnail);
        image.setImageResource(ingredient.getIconId());

        TextView ingredientValues = getContentView().findViewById(R.id.ingredient_values);

        // An empty description hides the view with GONE so it takes no space, and a later
        // ingredient with text makes it visible again, which matters because the window is reused.
        if (ingredient.getValuesDescriptions().equals("")) {
            ingredientValues.setVisibility(View.GONE);
        } else {
            ingredientValues.setVisibility(View.VISIBLE);
            ingredientValues.setText(ingredient.getValuesDescriptions());
        }

        VersionImageSwitcher version = getContentView().findViewById(R.id.ingredient_list_restriction);
        version.setImageSwitcherToVersion(ingredient.getVersionDescriptor());
    }
}
