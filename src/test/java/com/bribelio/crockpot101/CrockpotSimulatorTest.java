/*
 * Robolectric tests that drive the simulator screen of the main activity through its views. They
 * tap ingredients in the available grid, idle the main looper so queued UI work runs, and then
 * read texts, visibilities, alphas and list rows. The root view is taken once from the current
 * fragment before each test, and every helper looks views up under it. The asserts pin expected
 * game numbers: the stats of meat, the dishes advised for two meats, and how dishes of equal
 * priority split the chance.
 */
package com.bribelio.crockpot101;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.SearchView;
import android.widget.TabHost;
import android.widget.TextView;


import com.bribelio.crockpot101.activity.DishDescription;
import com.bribelio.crockpot101.activity.MainActivity;
import com.bribelio.crockpot101.model.Dish;
import com.bribelio.crockpot101.model.Ingredient;
import com.bribelio.crockpot101.view.DishesListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CrockpotSimulatorTest {
    private MainActivity activity;
    private View root;

    @Before
    public void start() {
        activity = MainActivityTest.start(null);
        // Only this view tree is searched afterwards, so tabs, lists and stat texts must all live
        // inside the current fragment's view.
        root = MainActivityTest.currentFragment(activity).getView();
    }

    private void tapIngredient(String rawName) {
        MainActivityTest.tapIngredient(root.findViewById(R.id.ingredients_available_list), rawName);
        // Lets any work the tap queued on the paused main looper run before the test reads the
        // screen.
        ShadowLooper.idleMainLooper();
    }

    /** Raw name and shown chance of each dish row of a list. */
    private List<String> rows(int listId) {
        DishesListView list = root.findViewById(listId);
        ListAdapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Items that are not Dish objects are skipped, so an index into the returned list can
            // differ from the adapter position.
            if (!(adapter.getItem(i) instanceof Dish)) continue;
            View row = adapter.getView(i, null, list);
            TextView chance = row.findViewById(R.id.output_chance);
            // A row without an output_chance view gives just the raw name; with one it gives the
            // name plus the chance text, for example "meaty_stew 100%".
            rows.add(((Dish) adapter.getItem(i)).getRawName() + (chance == null ? "" : " " + chance.getText()));
        }
        return rows;
    }

    private int currentTab() {
        return ((TabHost) root.findViewById(R.id.tabHost)).getCurrentTab();
    }

    @Test
    public void fourMeatMakeMeatyStewAndTwoMeatGiveAdvice() {
        assertEquals(View.VISIBLE, root.findViewById(R.id.advice_list_placeholder).getVisibility());
        // With an empty pot the clear-all control is fully transparent; after the first ingredient
        // its alpha is 1.
        assertEquals(0f, root.findViewById(R.id.clear_all_layout).getAlpha(), 0f);

        tapIngredient("meat");
        assertEquals(1f, root.findViewById(R.id.clear_all_layout).getAlpha(), 0f);
        tapIngredient("meat");
        // After two meats the advice list must start with these four dishes in this order; subList
        // throws if it holds fewer than four items.
        assertEquals(Arrays.asList("meaty_stew", "spicy_chili", "surf_n_turf", "bacon_and_eggs"),
                rows(R.id.list_advice).subList(0, 4));
        assertEquals(View.GONE, root.findViewById(R.id.advice_list_placeholder).getVisibility());
        // Stat texts are signed running totals. One meat gives health +1 in the last test, two
        // give +2, and hunger is +50, so 25 per meat.
        assertEquals("+2", ((TextView) root.findViewById(R.id.health_current)).getText().toString());
        assertEquals("+50", ((TextView) root.findViewById(R.id.hunger_current)).getText().toString());

        tapIngredient("meat");
        tapIngredient("meat");
        // The fourth ingredient switches the tab host to tab 1, where the outputs list leads with
        // a certain meaty stew.
        assertEquals(1, currentTab());
        assertEquals("meaty_stew 100%", rows(R.id.list_outputs).get(0));
        Intent page = MainActivityTest.tapDishRow(activity, root.findViewById(R.id.list_outputs), 0);
        assertEquals("meaty_stew", page.getStringExtra(DishDescription.DISH_NAME_KEY_FOR_INTENT));
        assertEquals(DishDescription.class.getName(), page.getComponent().getClassName());

        // Back from the outputs tab returns to tab 0 instead of leaving. A second back at the end
        // of the test finishes the activity.
        activity.onBackPressed();
        assertEquals(0, currentTab());

        root.findViewById(R.id.item_1).performClick();
        ShadowLooper.idleMainLooper();
        // At 25 hunger per meat, +75 means that clicking the first pot slot took one of the four
        // meats out.
        assertEquals("+75", ((TextView) root.findViewById(R.id.hunger_current)).getText().toString());
        root.findViewById(R.id.clear_all_layout).performClick();
        // A second of looper time lets the delayed work after the click run. Then hunger is +0,
        // the empty-pot outputs include wet_goop at 100%, and the advice placeholder shows again.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("+0", ((TextView) root.findViewById(R.id.hunger_current)).getText().toString());
        assertTrue(rows(R.id.list_outputs).contains("wet_goop 100%"));
        assertEquals(View.VISIBLE, root.findViewById(R.id.advice_list_placeholder).getVisibility());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void equalPrioritiesShareTheChance() {
        tapIngredient("carrot");
        tapIngredient("carrot");
        tapIngredient("monster_meat");
        tapIngredient("monster_meat");
        // Two dishes tie and split the chance 50/50, and meatballs follows at 0%.
        assertEquals(Arrays.asList("monster_lasagna 50%", "spicy_chili 50%", "meatballs 0%"),
                rows(R.id.list_outputs).subList(0, 3));
        DishesListView list = root.findViewById(R.id.list_outputs);
        // Rows with a share of the chance have orange backgrounds and the 0% row has black. Colors
        // are resolved from resources before they are compared with the drawable's color.
        int[] colors = {R.color.orange, R.color.orange, R.color.black};
        for (int i = 0; i < 3; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(activity.getColor(colors[i]), ((ColorDrawable) row.getBackground()).getColor());
        }
    }

    @Test
    public void searchFiltersTheGridAndLongPressShowsTheIngredient() {
        SearchView search = root.findViewById(R.id.ingredients_available_search_bar);
        GridView grid = root.findViewById(R.id.ingredients_available_list);
        search.setQuery("dried meat", false);
        assertEquals("meat_dried", ((Ingredient) grid.getAdapter().getItem(0)).getRawName());
        // Filtering shows in the adapter before any looper idling. The first match must be dried
        // meat and the grid must shrink below 20 items.
        assertTrue(grid.getAdapter().getCount() < 20);

        // The looper is idled before the long-press so that the grid has a first child view to
        // pass in.
        ShadowLooper.idleMainLooper();
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals("Dried Meat", ((TextView) popup.getContentView().findViewById(R.id.ingredient_list_title)).getText().toString());
        // The long-press only opens the popup: hunger still reads +0, so no ingredient entered the
        // pot.
        assertEquals("+0", ((TextView) root.findViewById(R.id.hunger_current)).getText().toString());
    }

    @Test
    public void bestStatsUseEachIngredientsBestForm() {
        tapIngredient("meat");
        assertEquals("+1", ((TextView) root.findViewById(R.id.health_current)).getText().toString());
        // With one meat the best columns exceed the current ones: best health +20 and best sanity
        // +15, against current health +1.
        assertEquals("+20", ((TextView) root.findViewById(R.id.health_best)).getText().toString());
        assertEquals("+15", ((TextView) root.findViewById(R.id.sanity_best)).getText().toString());
    }
}
