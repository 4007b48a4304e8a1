/*
 * Robolectric tests for the dish list, the dish description page and the recipe manual, plus
 * static helpers that DishIdeaTest also calls. The list test covers sort orders chosen from
 * toolbar items, which mark the chosen item with the done icon. The chosen order is stored in the
 * application settings and kept across navigation. The test also covers a search filter that
 * finishes off the main thread and the intent sent by tapping a row. The page tests advance the
 * main looper to check the cycling ingredient icons and their pause button, the recycling of
 * recipe-example rows, and the number of rows in the manual.
 */
package com.bribelio.crockpot101;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.navigation.Navigation;

import com.bribelio.crockpot101.activity.DishDescription;
import com.bribelio.crockpot101.activity.MainActivity;
import com.bribelio.crockpot101.activity.RecipeManual;
import com.bribelio.crockpot101.model.ApplicationSettings;
import com.bribelio.crockpot101.model.CheckedVersion;
import com.bribelio.crockpot101.model.Dish;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DishScreensTest {

    /**
     * Assumes every adapter item is a Dish; any other item type makes the cast throw.
     */
    static List<String> dishNames(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((Dish) list.getAdapter().getItem(i)).getRawName());
        }
        return names;
    }

    static int iconOf(MenuItem item) {
        // Gives the resource id the icon drawable was created from, read through its Robolectric
        // shadow, so icons are compared by id.
        return Shadows.shadowOf(item.getIcon()).getCreatedFromResId();
    }

    /** Asserts that a list's dishes go by health, highest first, and that those without stats end it. */
    static void assertByHealth(ListView list, Function<Object, Dish> dishOf) {
        // Starts at positive infinity so that any first health passes. Once a NaN has been seen,
        // every later health must also be NaN, so the dishes without stats form a tail.
        float last = Float.POSITIVE_INFINITY;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Dish dish = dishOf.apply(list.getAdapter().getItem(i));
            float health = dish.getStats().getHealth();
            // For example, healths 20, 8, NaN, NaN pass, while 20, NaN, 8 fails at the 8. The raw
            // name is the failure message.
            assertTrue(dish.getRawName(), Float.isNaN(last) ? Float.isNaN(health) : Float.isNaN(health) || health <= last);
            last = health;
        }
        // The list has to end on a NaN health, so it must contain at least one dish without stats
        // and cannot be empty.
        assertTrue(Float.isNaN(last));
    }

    /** Waits for a list filter's worker thread and delivers its result. */
    static void awaitFilter(ListView list, int count) throws InterruptedException {
        // Polls for up to 200 rounds of a 10 ms sleep plus a main-looper idle. It never fails by
        // itself, so callers check the list afterwards.
        for (int i = 0; i < 200 && list.getAdapter().getCount() != count; i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void dishListSortsSearchesAndOpensADish() throws Exception {
        MainActivity activity = MainActivityTest.start("crockpot101.intent.action.LIST");
        ShadowLooper.idleMainLooper();
        ListView list = activity.findViewById(R.id.dishes_list_view);
        assertEquals("asparagus_soup", dishNames(list).get(0));
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        // The default order is alphabetical, which shows as the done icon on that item.
        assertEquals(R.drawable.ic_baseline_done_dark_gray, iconOf(menu.findItem(R.id.alphabetical)));

        menu.performIdentifierAction(R.id.hunger, 0);
        for (int i = 1; i < list.getAdapter().getCount(); i++) {
            float previous = ((Dish) list.getAdapter().getItem(i - 1)).getStats().getHunger();
            // Hunger order is descending; dishes with equal hunger may sit in any order.
            assertTrue(previous >= ((Dish) list.getAdapter().getItem(i)).getStats().getHunger());
        }
        assertEquals(R.drawable.ic_baseline_done_dark_gray, iconOf(menu.findItem(R.id.hunger)));
        assertEquals(R.drawable.ic_empty, iconOf(menu.findItem(R.id.alphabetical)));
        // The chosen order is also stored in the application settings.
        assertEquals(ApplicationSettings.DishesListSortingOrder.HUNGER,
                ((Crockpot101App) activity.getApplication()).getSettings().getDishesListSortingOrder());

        ((Crockpot101App) activity.getApplication()).getSettings().setVersion(
                new CheckedVersion(CheckedVersion.SelectedGame.DontStarveTogether, false, false, false));
        menu.performIdentifierAction(R.id.health, 0);
        assertByHealth(list, item -> (Dish) item);
        List<String> byHealth = dishNames(list);

        // Leaving for the simulator and coming back builds a new list view, which must keep the
        // same health order.
        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.nav_simulator);
        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.nav_dishes_list);
        ShadowLooper.idleMainLooper();
        list = activity.findViewById(R.id.dishes_list_view);
        assertEquals(byHealth, dishNames(list));

        MenuItem search = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search);
        search.expandActionView();
        SearchView searchView = (SearchView) search.getActionView();
        // A misspelt query must still find meatballs. awaitFilter waits until exactly one row is
        // left.
        searchView.setQuery("meatbals", false);
        awaitFilter(list, 1);
        assertEquals("meatballs", dishNames(list).get(0));
        searchView.setQuery("qqqq", false);
        // A query that matches nothing leaves the list empty.
        awaitFilter(list, 0);
        assertEquals(0, list.getAdapter().getCount());

        searchView.setQuery("", false);
        // An empty query must bring back every dish, the full byHealth count, before the first row
        // is tapped.
        awaitFilter(list, byHealth.size());
        ShadowLooper.idleMainLooper();
        Intent page = MainActivityTest.tapDishRow(activity, list, 0);
        assertEquals(byHealth.get(0), page.getStringExtra(DishDescription.DISH_NAME_KEY_FOR_INTENT));
    }

    @Test
    public void dishPageShowsAlertRecipeExamplesAndRelatedDishes() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DishDescription.class)
                .putExtra(DishDescription.DISH_NAME_KEY_FOR_INTENT, "steamed_twigs");
        DishDescription page = Robolectric.buildActivity(DishDescription.class, intent).setup().get();
        assertEquals("Steamed Twigs", ((TextView) page.findViewById(R.id.head_title)).getText().toString());
        // Steamed twigs shows both its alert and its restriction section; bacon and eggs later
        // shows neither.
        assertEquals(View.VISIBLE, page.findViewById(R.id.alert_content).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.restriction_content).getVisibility());
        assertTrue(((TextView) page.findViewById(R.id.recipe_content)).getText().toString().contains("Twigs"));
        assertEquals(2, ((ListView) page.findViewById(R.id.recipe_example_list)).getAdapter().getCount());

        ListView related = page.findViewById(R.id.related_dishes_list);
        // Related dishes come in exactly this order, and the third one is tapped below.
        assertEquals(List.of("fishsticks", "kabobs", "powdercake"), dishNames(related));
        ShadowLooper.idleMainLooper();
        Intent next = MainActivityTest.tapDishRow(page, related, 2);
        assertEquals("powdercake", next.getStringExtra(DishDescription.DISH_NAME_KEY_FOR_INTENT));

        ImageView pause = page.findViewById(R.id.pause_animation);
        assertEquals(R.drawable.pause_icon, Shadows.shadowOf(pause.getDrawable()).getCreatedFromResId());
        pause.performClick();
        // Each click swaps the icon; the second click, made before the next page is built, turns
        // it back.
        assertEquals(R.drawable.play_icon, Shadows.shadowOf(pause.getDrawable()).getCreatedFromResId());

        pause.performClick();
        Intent baconAndEggs = new Intent(RuntimeEnvironment.getApplication(), DishDescription.class)
                .putExtra(DishDescription.DISH_NAME_KEY_FOR_INTENT, "bacon_and_eggs");
        ActivityController<DishDescription> baconAndEggsPage = Robolectric.buildActivity(DishDescription.class, baconAndEggs).setup();
        page = baconAndEggsPage.get();
        assertEquals(View.GONE, page.findViewById(R.id.alert_content).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.restriction_content).getVisibility());
        ShadowLooper.idleMainLooper();
        ListView examples = page.findViewById(R.id.recipe_example_list);
        // The first slot of the first example row starts on raw monster meat.
        ImageSwitcher monsterMeat = examples.getChildAt(0).findViewById(R.id.item_1);
        int shown = Shadows.shadowOf(((ImageView) monsterMeat.getCurrentView()).getDrawable()).getCreatedFromResId();
        assertEquals(R.drawable.icon_monster_meat, shown);
        ShadowLooper.idleMainLooper(3600, TimeUnit.MILLISECONDS);
        shown = Shadows.shadowOf(((ImageView) monsterMeat.getCurrentView()).getDrawable()).getCreatedFromResId();
        // After 3.6 s of looper time the slot shows either the cooked or the dried form, so it
        // cycles through the ingredient's forms.
        assertTrue(shown == R.drawable.icon_monster_meat_cooked || shown == R.drawable.icon_monster_meat_dried);
        page.findViewById(R.id.recipe_info).performClick();
        assertEquals(RecipeManual.class.getName(),
                Shadows.shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // Once the page is paused, stopped and destroyed, another 3.6 s must leave the shown icon
        // as it was, so the cycling stops with the activity.
        baconAndEggsPage.pause().stop().destroy();
        ShadowLooper.idleMainLooper(3600, TimeUnit.MILLISECONDS);
        assertEquals(shown, Shadows.shadowOf(((ImageView) monsterMeat.getCurrentView()).getDrawable()).getCreatedFromResId());
    }

    /** The version icon that a recipe example row shows, or 0 when the row shows none. */
    static int versionIcon(View row) {
        ImageSwitcher version = row.findViewById(R.id.version);
        // Zero stands for a hidden version switcher, so two rows that both hide it compare equal.
        return version.getVisibility() != View.VISIBLE ? 0
                : Shadows.shadowOf(((ImageView) version.getCurrentView()).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aRecycledRecipeExampleRowShowsItsOwnVersion() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DishDescription.class)
                .putExtra(DishDescription.DISH_NAME_KEY_FOR_INTENT, "waffles");
        DishDescription page = Robolectric.buildActivity(DishDescription.class, intent).setup().get();
        ListView examples = page.findViewById(R.id.recipe_example_list);
        // Row 0 is built fresh and then passed back as the recycled view for position 4, which
        // must show position 4's icon and not row 0's.
        View row = examples.getAdapter().getView(0, null, examples);
        int fresh = versionIcon(examples.getAdapter().getView(4, null, examples));
        assertNotEquals(versionIcon(row), fresh);
        assertEquals(fresh, versionIcon(examples.getAdapter().getView(4, row, examples)));
    }

    @Test
    public void manualListsEveryIngredient() {
        RecipeManual manual = Robolectric.buildActivity(RecipeManual.class).setup().get();
        ListView list = manual.findViewById(R.id.ingredients_list);
        // The count is the 178 ingredients plus one more row; Aloe, the first ingredient, sits at
        // position 1.
        assertEquals(1 + 178, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Aloe", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("Vegetable: 1", ((TextView) row.findViewById(R.id.values)).getText().toString());
    }
}
