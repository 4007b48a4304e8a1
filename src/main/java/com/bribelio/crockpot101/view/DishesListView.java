/*
 * Extends ListView with three setups for a list of dishes, each a separate call the owner makes,
 * since the constructors apply none of them: a staggered fade-and-slide entry animation for rows,
 * a row click that fades the row and then opens the dish's detail screen, and a search box whose
 * text drives the adapter's filter. Adapter items may be plain dishes or pairs whose first value
 * is a dish. elementToDish unwraps either form for the click handler.
 */
package com.bribelio.crockpot101.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.Filterable;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;

import com.bribelio.crockpot101.activity.DishDescription;
import com.bribelio.crockpot101.model.Dish;
import com.bribelio.crockpot101.model.Pair;

public class DishesListView extends ListView {
    public DishesListView(Context context) {
        super(context);
    }

    public DishesListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DishesListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initAnimations() {
        // The set plays a 400 ms fade-in together with a 200 ms slide, and its duration is taken
        // from the longer child, 400 ms.
        AnimationSet set = new AnimationSet(true);
        Animation animation = new AlphaAnimation(0f, 1.0f);
        animation.setDuration(400);
        set.addAnimation(animation);
        // X offsets are fractions of the row's own width: a row starts 30% of its width to the
        // right and slides to its place.
        animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.3f, Animation.RELATIVE_TO_SELF, 0.0f,            // Direction: right to left
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f             //no vertical movement
        );
        animation.setDuration(200);
        set.addAnimation(animation);
        // A delay of 0.5 staggers rows by half the set's duration: row 0 starts at once, row 1
        // after 200 ms, row 2 after 400 ms.
        LayoutAnimationController controller = new LayoutAnimationController(set, 0.5f);
        setLayoutAnimation(controller);
    }

    /**
     * Unwraps an adapter item: a Pair yields its first value and anything else is cast directly,
     * so an item that is neither a Dish nor a Pair holding one throws ClassCastException.
     */
    protected Dish elementToDish(Object element) {
        if (element instanceof Pair) {
            return (Dish) ((Pair<?, ?>) element).first;
        } else {
            return (Dish) element;
        }
    }

    /**
     * A click first dims the row to half opacity over 100 ms. Only when that animation ends does
     * it open DishDescription, passing the dish's raw name under DISH_NAME_KEY_FOR_INTENT.
     */
    public void initOnItemClickListener(Activity parentActivity) {
        OnItemClickListener listener = (parent, view, position, id) -> {
            Animation animation = new AlphaAnimation(1.0f, 0.5f);
            animation.setDuration(100);
            // Keeps the row at half opacity after the fade ends instead of letting it snap back to
            // full.
            animation.setFillAfter(true);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation fadeAnimation) {
                }

                @Override
                public void onAnimationEnd(Animation fadeAnimation) {
                    Intent intent = new Intent(parentActivity, DishDescription.class);
                    // The position captured at click time is looked up only after the 100 ms fade,
                    // against the adapter's contents at that moment.
                    intent.putExtra(DishDescription.DISH_NAME_KEY_FOR_INTENT, elementToDish(getItemAtPosition(position)).getRawName());
                    parentActivity.startActivity(intent);
                }

                @Override
                public void onAnimationRepeat(Animation fadeAnimation) {
                }
            });
            view.setAnimation(animation);
            animation.startNow();
            view.invalidate();
        };
        setOnItemClickListener(listener);
    }

    public void setSearchEditText(SearchView editText) {
        SearchView.OnQueryTextListener listener = new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            // The adapter must implement Filterable or the cast throws, and each change hands the
            // full query text to its filter.
            @Override
            public boolean onQueryTextChange(String query) {
                ((Filterable) getAdapter()).getFilter().filter(query);
                // Returning false leaves SearchView's own handling in place, as for submit.
                return false;
            }
        };
        editText.setOnQueryTextListener(listener);
    }
}
