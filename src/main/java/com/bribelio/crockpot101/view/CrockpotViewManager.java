package com.bribelio.crockpot101.view;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import com.bribelio.crockpot101.model.Crockpot;
import com.bribelio.crockpot101.model.Ingredient;

/**
 * Manages the content of the Crockpot.
 *
 * Contains the logic necessary to add or remove ingredients from the
 * Crocpot, as well as reactivity to the changes of its content.
 * Always displays the content of the model Crockpot associated with
 * this manager in a list of set ImageSwitchers:
 * - The icon of each ingredient MUST be displayed at the same index as
 *   the ingredient in the list of ingredients.
 * - The n+1'th ingredient is never displayed if the first n slots are
 *   not all filled.
 * - The displayed icon corresponds to the ingredient inserted LAST.
 */
public class CrockpotViewManager {

    /** List of displayed ingredients. */
    private Ingredient[] displayedIngredients = new Ingredient[Crockpot.SIZE];
    /** The model Crockpot associated with this manager. Accessed for each change to update the View. */
    private Crockpot crockpot = new Crockpot();

    /** List of set ImageSwitchers necessary to hold the 'Crockpot'. */
    private ImageSwitcher[] imageSwitcherList;

    /** Duration of the animations when manipulating the ingredients. */
    private static final int ANIMATION_DURATION = 500;

    /**
     * Listener called each time an ingredient is added to or removed from the Crockpot.
     * Is supposed to change the number of ingredient displayed in the attached TextView.
     */
    public interface ItemNumberChangeListener {
        void onItemNumberChange(int newCount);
    }

    private ItemNumberChangeListener listener;

    /**
     * The list must hold at least four switchers. Slot i shows the crockpot ingredient at index i.
     */
    public CrockpotViewManager(ImageSwitcher[] list)
    {
        imageSwitcherList = list;

        // Each slot gets its own animation objects. New icons slide in from one height above, and
        // old icons slide out one height downward.
        for (int i = 0; i < Crockpot.SIZE; ++i) {

            // Creates the animations.
            Animation in = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            in.setDuration(ANIMATION_DURATION);
            in.setInterpolator(new DecelerateInterpolator());

            Animation out = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
            out.setDuration(ANIMATION_DURATION);
            out.setInterpolator(new AccelerateInterpolator());

            // Sets the created animations.
            imageSwitcherList[i].setInAnimation(in);
            imageSwitcherList[i].setOutAnimation(out);

            // This keeps a fixed copy of the loop counter, so each click listener removes the slot
            // it was registered on.
            final int index = i;
            imageSwitcherList[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    removeIngredient(index);
                }
            });
            imageSwitcherList[i].setFactory(new ViewSwitcher.ViewFactory() {
                @Override
                public View makeView() {
                    // Every slot's views are built with the context of the first switcher.
                    return new ImageView(imageSwitcherList[0].getContext());
                }
            });
        }
    }

    /**
     * Exposes the model Crockpot for external read access.
     * The content of the Crockpot is considered final.
     * @return The model Crockpot associated with the manager.
     */
    public Crockpot getCrockpot() {
        return crockpot;
    }

    /**
     * Indexes outside 0..3 change nothing, but the view is still refreshed. A null index throws
     * when it is unboxed.
     */
    public void removeIngredient(Integer ingredientIndex)
    {
        if (ingredientIndex >= 0 && ingredientIndex < Crockpot.SIZE)
            crockpot.removeIngredient(ingredientIndex);

        onCrockpotEdit();
    }

    public void clear()
    {
        // This asks the crockpot to remove each of the four slots in turn, then refreshes the view
        // once at the end.
        for (int i = 0; i < Crockpot.SIZE; ++i)
            crockpot.removeIngredient(i);
        onCrockpotEdit();
    }

    public void addIngredient(Ingredient ingredient)
    {
        crockpot.addIngredient(ingredient);
        onCrockpotEdit();
    }

    /**
     * To be called when the model Crockpot change.
     * Updates the number of items displayed and the icon of each slot.
     */
    private void onCrockpotEdit()
    {
        // The count listener is notified before the slot icons are updated.
        if (listener != null) {
            listener.onItemNumberChange(crockpot.getIngredientCount());
        }

        for (int i = 0; i < Crockpot.SIZE; ++i) {
            Ingredient ingredient = crockpot.getIngredient(i);

            // This compares references, so only slots whose ingredient object changed are switched
            // and animated. Unchanged slots keep their image.
            if (displayedIngredients[i] != ingredient) {
                if (ingredient == null) {
                    // Resource id 0 clears the slot's image.
                    imageSwitcherList[i].setImageResource(0);
                }
               else {
                    imageSwitcherList[i].setImageResource(ingredient.getIconId());
                }
            }
            displayedIngredients[i] = ingredient;
        }
    }

    public void setItemNumberChangeListener(ItemNumberChangeListener listener)
    {
        this.listener = listener;
    }

    public void removeItemNumberChangeListener()
    {
        listener = null;
    }
}
