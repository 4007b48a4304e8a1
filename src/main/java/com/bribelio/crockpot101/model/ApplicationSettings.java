/*
 * Wraps the app's default SharedPreferences to save user choices: the sort order of the dish list
 * and of the dish-idea results, the selected game and its DLC toggles, and whether the ingredient
 * example animation is paused. A sort order is saved as the string form of its index in the enum's
 * sortingOrders list, so the getters parse that string and map it back through fromInt. The game
 * and DLC choice travel as a CheckedVersion, split into one string key and three boolean keys.
 * Each setter writes through apply().
 */
package com.bribelio.crockpot101.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Arrays;
import java.util.List;

public class ApplicationSettings {
    private final static String SORTING_ORDER_DISHES_LIST = "dishes_list_sorting";
    private final static String SORTING_ORDER_DISHES_IDEA = "dishes_idea_sorting";
    private final static String VERSION = "game_version";
    private final static String REIGN_OF_GIANTS = "reign_of_giants";
    private final static String SHIPWRECKED = "shipwrecked";
    private final static String HAMLET = "hamlet";
    private final static String IS_ANIMATION_PAUSED = "is_animation_paused";
    private final static String VERSION_DS = "ds";
    private final static String VERSION_DST = "dst";

    public static enum DishesIdeaOutputSortingOrder {
        COST,
        HEALTH(Stats.Stat.HEALTH),
        HUNGER(Stats.Stat.HUNGER),
        SANITY(Stats.Stat.SANITY),
        SUM,
        PERISH;

        private final Stats.Stat stat;
        /**
         * A position in this list is the integer saved in preferences, so reordering or inserting
         * entries changes the meaning of values already stored; COST is 0 and HUNGER is 2.
         */
        private final static List<DishesIdeaOutputSortingOrder> sortingOrders = Arrays.asList(
                DishesIdeaOutputSortingOrder.COST,
                DishesIdeaOutputSortingOrder.HEALTH,
                DishesIdeaOutputSortingOrder.HUNGER,
                DishesIdeaOutputSortingOrder.SANITY,
                DishesIdeaOutputSortingOrder.SUM,
                DishesIdeaOutputSortingOrder.PERISH
        );

        private DishesIdeaOutputSortingOrder (Stats.Stat stat) {
            this.stat = stat;
        }

        private DishesIdeaOutputSortingOrder() {
            this.stat = null;
        }

        /**
         * Returns null for COST, SUM and PERISH, since they use the no-argument constructor;
         * callers must handle that.
         */
        public Stats.Stat toStat() { return this.stat; }
        /**
         * An index outside 0..5 throws IndexOutOfBoundsException from List.get.
         */
        public static DishesIdeaOutputSortingOrder fromInt(int sortingOrderIndex) {
            return sortingOrders.get(sortingOrderIndex);
        }
        public int toInt() { return sortingOrders.indexOf(this); }
    }

    public static enum DishesListSortingOrder {
        ALPHABETICAL,
        HEALTH(Stats.Stat.HEALTH),
        HUNGER(Stats.Stat.HUNGER),
        SANITY(Stats.Stat.SANITY),
        PERISH;

        private final Stats.Stat stat;
        /**
         * Uses the same index mapping as the idea list: ALPHABETICAL is 0 and PERISH is 4.
         */
        private final static List<DishesListSortingOrder> sortingOrders = Arrays.asList(
                DishesListSortingOrder.ALPHABETICAL,
                DishesListSortingOrder.HEALTH,
                DishesListSortingOrder.HUNGER,
                DishesListSortingOrder.SANITY,
                DishesListSortingOrder.PERISH
        );

        DishesListSortingOrder(Stats.Stat stat) {
            this.stat = stat;
        }

        DishesListSortingOrder() {
            this.stat = null;
        }

        /**
         * Returns null for ALPHABETICAL and PERISH.
         */
        public Stats.Stat toStat() { return this.stat; }

        public static DishesListSortingOrder fromInt(int sortingOrderIndex) {
            return sortingOrders.get(sortingOrderIndex);
        }
        public int toInt() { return sortingOrders.indexOf(this); }
    }

    private final SharedPreferences preferences;

    public ApplicationSettings(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void setDishesListSortingOrder(DishesListSortingOrder sortingOrder) {
        SharedPreferences.Editor editor = preferences.edit();
        // The index is stored as a string rather than an int, so the getter must parse it; for
        // example, HUNGER is saved as "2".
        editor.putString(SORTING_ORDER_DISHES_LIST, Integer.toString(sortingOrder.toInt()));
        editor.apply();
    }
    public DishesListSortingOrder getDishesListSortingOrder() {
        // With no saved value the default is the string of ALPHABETICAL's index, "0". A stored
        // string that is not an integer throws NumberFormatException, and an out-of-range one
        // throws from fromInt.
        return DishesListSortingOrder.fromInt(Integer.parseInt(preferences.getString(SORTING_ORDER_DISHES_LIST, Integer.toString(DishesListSortingOrder.ALPHABETICAL.toInt()))));
    }

    public void setDishesIdeaSortingOrder(DishesIdeaOutputSortingOrder sortingOrder) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(SORTING_ORDER_DISHES_IDEA, Integer.toString(sortingOrder.toInt())) ;
        editor.apply();
    }
    public DishesIdeaOutputSortingOrder getDishesIdeaSortingOrder() {
        // Defaults to HUNGER, saved as "2", when nothing is stored.
        return DishesIdeaOutputSortingOrder.fromInt(Integer.parseInt(preferences.getString(SORTING_ORDER_DISHES_IDEA, Integer.toString(DishesIdeaOutputSortingOrder.HUNGER.toInt()))));
    }

    public VersionDescriptor getVersion() {
        return getSavedVersion().toVersionDescriptor();
    }

    public CheckedVersion getSavedVersion() {
        // Only the exact string "ds", which is also the default when the key is unset, gives
        // DontStarve; any other stored value reads as DontStarveTogether.
        CheckedVersion.SelectedGame game = (preferences.getString(VERSION, VERSION_DS)).equals(VERSION_DS)
                ? CheckedVersion.SelectedGame.DontStarve
                : CheckedVersion.SelectedGame.DontStarveTogether;
        // Each DLC defaults to checked when its key is absent.
        boolean reign = preferences.getBoolean(REIGN_OF_GIANTS, true);
        boolean shipwrecked = preferences.getBoolean(SHIPWRECKED, true);
        boolean hamlet = preferences.getBoolean(HAMLET, true);
        return new CheckedVersion(game, reign, shipwrecked, hamlet);
    }
    public void setVersion(CheckedVersion version) {
        // All four keys are written through one editor, so the game and DLC flags are applied
        // together; for DontStarveTogether the DLC booleans are still saved.
        preferences.edit()
                .putString(VERSION, version.getGame() == CheckedVersion.SelectedGame.DontStarve ? VERSION_DS : VERSION_DST)
                .putBoolean(REIGN_OF_GIANTS, version.isDLCChecked(CheckedVersion.REIGN_OF_GIANTS))
                .putBoolean(SHIPWRECKED, version.isDLCChecked(CheckedVersion.SHIPWRECKED))
                .putBoolean(HAMLET, version.isDLCChecked(CheckedVersion.HAMLET)).apply();
    }

    public boolean isIngredientExampleAnimationPaused() {
        // Defaults to paused when the key has never been written.
        return preferences.getBoolean(IS_ANIMATION_PAUSED, true);
    }

    public void toggleIngredientExampleAnimationPaused() {
        SharedPreferences.Editor editor = preferences.edit();
        // Reads the current value, including the true default, and stores its negation, so the
        // first toggle stores false.
        editor.putBoolean(IS_ANIMATION_PAUSED, !isIngredientExampleAnimationPaused());
        editor.apply();
    }
}
