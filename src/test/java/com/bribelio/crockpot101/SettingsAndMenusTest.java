/*
 * Robolectric tests drive MainActivity's toolbar menu and navigation drawer through the helpers in
 * MainActivityTest. choose performs a toolbar menu item and then idles the main looper for a
 * second, so the navigation it triggers has completed before any assertion. One test switches
 * game_version from "ds" to "dst", checks that the DLC switches are disabled, and checks that
 * neither the simulator grid nor the dishes list shows anything included in DS_HAMLET. It then
 * switches back to "ds". The other test checks that credits empties the toolbar menu and how back
 * steps through the destinations.
 */
package com.bribelio.crockpot101;

import android.widget.GridView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;

import com.bribelio.crockpot101.activity.MainActivity;
import com.bribelio.crockpot101.model.Dish;
import com.bribelio.crockpot101.model.Ingredient;
import com.bribelio.crockpot101.model.VersionDescriptor;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndMenusTest {

    private static void choose(MainActivity activity, int menuItem) {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(menuItem, 0);
        // Without idling, the menu action's navigation may still be queued when the destination is
        // read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static int menuSize(MainActivity activity) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().size();
    }

    @Test
    public void gameVersionDisablesTheDlcSwitchesAndFiltersTheScreens() {
        MainActivity activity = MainActivityTest.start(null);
        choose(activity, R.id.settings);
        assertEquals(R.id.nav_settings, MainActivityTest.destination(activity));
        // The settings screen shows an empty toolbar menu.
        assertEquals(0, menuSize(activity));

        PreferenceFragmentCompat settings = (PreferenceFragmentCompat) MainActivityTest.currentFragment(activity);
        ListPreference version = settings.findPreference("game_version");
        assertEquals("ds", version.getValue());
        assertTrue(settings.findPreference("hamlet").isEnabled());
        // callChangeListener mimics a user's choice: the new value is stored only if the
        // preference's listener accepts it.
        if (version.callChangeListener("dst")) version.setValue("dst");
        for (String dlc : new String[] {"reign_of_giants", "shipwrecked", "hamlet"}) {
            assertFalse(dlc, settings.findPreference(dlc).isEnabled());
        }

        activity.onSupportNavigateUp();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(R.id.nav_simulator, MainActivityTest.destination(activity));
        GridView grid = activity.findViewById(R.id.ingredients_available_list);
        // The descriptor for Hamlet serves as the version that no shown item may belong to once
        // "dst" is chosen.
        VersionDescriptor hamlet = new VersionDescriptor(VersionDescriptor.DS_HAMLET);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            assertFalse(((Ingredient) grid.getAdapter().getItem(i)).getVersionDescriptor().isIncludedIn(hamlet));
        }

        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_dishes_list, 0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(R.id.nav_dishes_list, MainActivityTest.destination(activity));
        ListView dishes = activity.findViewById(R.id.dishes_list_view);
        // A non-empty list keeps the loop below from passing on nothing.
        assertTrue(dishes.getAdapter().getCount() > 0);
        for (int i = 0; i < dishes.getAdapter().getCount(); i++) {
            Dish dish = (Dish) dishes.getAdapter().getItem(i);
            assertFalse(dish.getRawName(), dish.getVersionDescriptor().isIncludedIn(hamlet));
        }

        choose(activity, R.id.settings);
        settings = (PreferenceFragmentCompat) MainActivityTest.currentFragment(activity);
        version = settings.findPreference("game_version");
        // The version is set back to "ds" through the same listener path. The check that Hamlet is
        // enabled again shows the switches follow the version both ways.
        if (version.callChangeListener("ds")) version.setValue("ds");
        assertTrue(settings.findPreference("hamlet").isEnabled());
    }

    @Test
    public void creditsHideTheMenuAndBackFallsThroughToTheActivity() {
        // The LIST shortcut action opens the dishes list first.
        MainActivity activity = MainActivityTest.start("crockpot101.intent.action.LIST");
        // Idling lets the toolbar menu of the dishes list be built before its size is read.
        ShadowLooper.idleMainLooper();
        assertTrue(menuSize(activity) > 0);
        choose(activity, R.id.credits);
        assertEquals(R.id.nav_credits, MainActivityTest.destination(activity));
        assertEquals(0, menuSize(activity));

        activity.onBackPressed();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Back from credits returns to the dishes list, and that screen's menu comes back.
        assertEquals(R.id.nav_dishes_list, MainActivityTest.destination(activity));
        assertTrue(menuSize(activity) > 0);
        activity.onBackPressed();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(R.id.nav_simulator, MainActivityTest.destination(activity));
        // A second back reaches the simulator, and the activity must not finish.
        assertFalse(activity.isFinishing());
    }
}
