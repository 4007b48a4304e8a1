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
import com.bribelio.crockpot101.model.Dish;

/** The custom View used to display a complete Dish object. */
public class DishView extends LinearLayout {

    /** The special typeface for the text content of the View. */
    private Typeface typeface;

    public DishView(Context context) {
        super(context);
        // Each instance loads the font from assets, and all three constructors do the same.
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Font.ttf");
    }

    public DishView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Font.ttf");
    }

    public DishView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Font.ttf");
    }

    /**
     * Creates a new DishView to display a given dish.
     * Using this method instead of calling the constructor is up to the object, but recommended.
     * @param dish The dish to display.
     * @param inflater A preset LayoutInflater for the object to be created quickly.
     * @param viewGroup A parent ViewGroup for the object to be inflated from properly.
     * @return A new DishView displaying the given dish.
     */
    public static DishView inflateView(Dish dish, LayoutInflater inflater, ViewGroup viewGroup)
    {
        // The root of list_item_dish must be a DishView, or this cast fails.
        DishView result = (DishView) inflater.inflate(R.layout.list_item_dish, viewGroup, false);
        result.setDish(dish);
        return result;
    }

    ///////////////////////////////////////////////////////////////////////

    /**
     * Sets the dish displayed in the View.
     * @param dish The Dish to display.
     */
    public void setDish(Dish dish)
    {
        // Title
        TextView titleTextView = findViewById(R.id.title);
        titleTextView.setTypeface(typeface);

        titleTextView.setText(dish.getName());

        // Icon
        ImageView iconImageView = findViewById(R.id.icon);
        iconImageView.setImageResource(dish.getIconId());

        // Stats
        TextView hungerTextView = findViewById(R.id.hunger);
        TextView healthTextView = findViewById(R.id.health);
        TextView sanityTextView = findViewById(R.id.sanity);
        TextView spoilageTextView = findViewById(R.id.spoilage);

        hungerTextView.setTypeface(typeface);
        healthTextView.setTypeface(typeface);
        sanityTextView.setTypeface(typeface);
        spoilageTextView.setTypeface(typeface);

        // The formatter takes health before hunger, which is not the order the views are looked up
        // in.
        StatsFormatter.format(dish.getStats(), healthTextView, hungerTextView, sanityTextView);

        // Spoilage
        spoilageTextView.setText(MakeSpoilageTimeShortText(dish.getSpoilageTimeInDays()));

        // Version corner
        VersionImageSwitcher image = findViewById(R.id.version);
        image.setImageSwitcherToVersion(dish.getVersionDescriptor());
    }

    /** Returns a textual representation of a dish's spoliage time (in days). */
    private String MakeSpoilageTimeShortText(int time_in_days)
    {
        // Integer.MAX_VALUE is treated as "never spoils" and shown as "-".
        if (time_in_days == Integer.MAX_VALUE)
            return "-";
        else if (time_in_days >= 1000)
            return String.format(getContext().getString(R.string.duration_kilo_days), time_in_days/1000);
        else
            return String.format(getContext().getString(R.string.duration_days), time_in_days);
    }
}
