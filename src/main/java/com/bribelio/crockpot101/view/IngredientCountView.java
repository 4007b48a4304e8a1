/*
 * A list row that shows one ingredient's icon and a number picker bound to that ingredient's count
 * pair. setIngredientCount binds or rebinds the row: on first use it configures the picker, and
 * after that picker changes are written directly into the pair and forwarded to the
 * OnCountChangeListener the owner sets. Scroll state is tracked so that a drag reports once, when
 * scrolling goes idle, while taps report at once.
 */
package com.bribelio.crockpot101.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bribelio.crockpot101.R;
import com.bribelio.crockpot101.model.Ingredient;
import com.bribelio.crockpot101.model.Pair;

public class IngredientCountView extends LinearLayout {
    private Pair<Ingredient, Integer> ingredientCount = null;
    private NumberPicker numberPicker = null;
    private OnCountChangeListener onCountChangeListener = null;
    /**
     * Last scroll state the picker reported; the value-change listener reads it to decide whether
     * to report now or wait for idle.
     */
    private int scrollState = NumberPicker.OnScrollListener.SCROLL_STATE_IDLE;

    public IngredientCountView(Context context) {
        super(context);
    }

    public IngredientCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IngredientCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs lazily from the first setIngredientCount rather than from a constructor, because the
     * picker child exists only after inflation has filled the row.
     */
    private void init() {
        numberPicker = findViewById(R.id.counter);
        numberPicker.setMinValue(0);
        // The maximum is effectively unbounded, and without wrapping, scrolling below 0 stops
        // instead of jumping to the maximum.
        numberPicker.setMaxValue(Integer.MAX_VALUE);
        numberPicker.setValue(0);
        numberPicker.setWrapSelectorWheel(false);
    }

    /**
     * Inflates without attaching to the parent, as a list adapter must, then binds the given pair;
     * the layout's root must be an IngredientCountView or the cast throws.
     */
    public static IngredientCountView inflateView(Pair<Ingredient, Integer> ingredientCount, LayoutInflater inflater, ViewGroup parent) {
        IngredientCountView ingredientCountView = (IngredientCountView) inflater.inflate(R.layout.list_item_ingredient_count, parent, false);
        ingredientCountView.setIngredientCount(ingredientCount);

        return ingredientCountView;
    }

    public void setIngredientCount(final Pair<Ingredient, Integer> ingredientCount) {
        if (numberPicker == null) {
            init();
        }

        this.ingredientCount = ingredientCount;

        ImageView image = findViewById(R.id.icon);
        image.setImageResource(ingredientCount.first.getIconId());

        numberPicker.setValue(ingredientCount.second);

        // Replacing the listener on each call makes a recycled row write only into the pair it
        // currently shows.
        // A change made without scrolling, such as a tap on the wheel, is passed on at once.
        numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            ingredientCount.second = newVal;
            if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                onCountChangeListener.OnCountChange(this, ingredientCount);
            }
        });

        // While scrolling, the owner hears about a change only once scrolling settles, not on
        // each step. The count-change listener must be set before the user scrolls.
        numberPicker.setOnScrollListener((view, scrollState) -> {
            // The state is stored before the idle check so that value changes arriving during the
            // scroll see the non-idle state.
            this.scrollState = scrollState;
            if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                onCountChangeListener.OnCountChange(this, ingredientCount);
            }
        });
    }

    /**
     * Returns the row's remove button, to which the adapter attaches the delete action.
     */
    public View getDeleteView() {
        return findViewById(R.id.remove_button);
    }

    @FunctionalInterface
    public interface OnCountChangeListener {
        void OnCountChange(IngredientCountView listRow, Pair<Ingredient, Integer> ingredientCount);
    }

    public void setOnCountChangeListener(OnCountChangeListener listener) {
        onCountChangeListener = listener;
    }
}
