/*
 * A list row that shows one ingredient, with the custom font on its text: name, hunger, health and
 * sanity stats, icon, value descriptions and version icon. inflateView builds and fills a row from
 * the layout, and setIngredient can refill an existing row.
 */
package com.bribelio.crockpot101.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bribelio.crockpot101.R;
import com.bribelio.crockpot101.model.Ingredient;

public class IngredientView extends LinearLayout {

    private Typeface typeface;

    public IngredientView(Context context) {
        super(context);
        // Each constructor loads the asset font, so every row instance holds its own Typeface.
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Font.ttf");
    }

    public IngredientView(Context context, AttributeSet attrs) {
        super(context, attrs);
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Font.ttf");
    }

    public IngredientView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Font.ttf");
    }

    /**
     * The layout's root must be an IngredientView for the cast to hold; inflating with attach set
     * to false leaves adding the row to the list.
     */
    public static IngredientView inflateView(Ingredient ingredient, LayoutInflater inflater, ViewGroup parent) {
        IngredientView ingredientView = (IngredientView) inflater.inflate(R.layout.list_item_ingredient, parent, false);
        ingredientView.setIngredient(ingredient);

        return ingredientView;
    }

    public void setIngredient(Ingredient ingredient) {
        TextView textView = findViewById(R.id.title);
        textView.setTypeface(typeface);
        textView.setText(ingredient.getName());

        TextView hungerView = findViewById(R.id.hunger);
        TextView healthView = findViewById(R.id.health);
        TextView sanityView = findViewById(R.id.sanity);

        hungerView.setTypeface(typeface);
        healthView.setTypeface(typeface);
        sanityView.setTypeface(typeface);

        // The health view is passed first and hunger second, unlike the lookup order above.
        StatsFormatter.format(ingredient.getStats(), healthView, hungerView, sanityView);

        ImageView image = findViewById(R.id.icon);
        image.setImageResource(ingredient.getIconId());

        TextView ingredientValues = findViewById(R.id.values);
        // The visibility of this view is not changed here, and an empty description shows as empty
        // text.
        ingredientValues.setText(ingredient.getValuesDescriptions());

        VersionImageSwitcher version = findViewById(R.id.version);
        version.setImageSwitcherToVersion(ingredient.getVersionDescriptor());
    }
}
