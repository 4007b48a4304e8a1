/*
 * Robolectric tests launch MainActivity with an intent action and check which navigation
 * destination it opens. Each test builds a fresh activity through launch or start. Destinations
 * are read from the NavController of the nav host fragment. The helpers are package-visible and
 * static, so other test classes reuse them without building their own activity set-up.
 */
package com.bribelio.crockpot101;

import android.app.Activity;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.GridView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.bribelio.crockpot101.activity.MainActivity;
import com.bribelio.crockpot101.model.Ingredient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static ActivityController<MainActivity> launch(String action) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).setAction(action);
        // setup() drives the activity through create, start and resume, so its views and nav graph
        // exist when the controller is returned.
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    static MainActivity start(String action) {
        return launch(action).get();
    }

    static int destination(MainActivity activity) {
        NavController navController = Navigation.findNavController(activity, R.id.nav_host_fragment);
        return navController.getCurrentDestination().getId();
    }

    /** The fragment of the current destination. */
    static Fragment currentFragment(MainActivity activity) {
        // The nav host fragment keeps the fragment of the current destination as its child
        // manager's primary navigation fragment.
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Taps the ingredient with that raw name in an ingredient grid. */
    static void tapIngredient(GridView grid, String rawName) {
        // This is a linear scan by raw name, so the first matching position wins.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((Ingredient) grid.getAdapter().getItem(i)).getRawName().equals(rawName)) {
                // No row view is passed, and the position doubles as the item id.
                grid.performItemClick(null, i, i);
                return;
            }
        }
        // An absent ingredient fails the calling test instead of silently tapping nothing.
        throw new AssertionError(rawName + " is not in the grid");
    }

    /**
     * Taps a dish row and ends its click fade as a drawn frame would (Robolectric draws no
     * frames), then returns the activity that the tap started.
     */
    static Intent tapDishRow(Activity activity, ListView list, int position) {
        // getChildAt indexes only the rows on screen, so the position is shifted by the first
        // visible one. A row scrolled out of view gives no child.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        // Asking for the transformation one second past now carries the fade to its end. The
        // started activity is read only after that.
        row.getAnimation().getTransformation(SystemClock.uptimeMillis() + 1000, new Transformation());
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startsOnTheSimulatorWithToolbarAndDrawer() {
        // A plain launcher action lands on the simulator screen.
        MainActivity activity = start(Intent.ACTION_MAIN);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertNotNull(toolbar);
        assertNotNull(activity.getSupportActionBar());
        assertNotNull((DrawerLayout) activity.findViewById(R.id.drawer_layout));
        assertEquals("Simulator", toolbar.getTitle().toString());
        assertEquals(R.id.nav_simulator, destination(activity));
    }

    @Test
    public void eachStaticShortcutOpensItsScreen() throws Exception {
        List<String> actions = new ArrayList<>();
        // The shortcuts resource is walked in document order, and the android:action of every
        // intent element is collected.
        XmlResourceParser parser = RuntimeEnvironment.getApplication().getResources().getXml(R.xml.shortcuts);
        while (parser.next() != XmlResourceParser.END_DOCUMENT) {
            if (parser.getEventType() == XmlResourceParser.START_TAG && parser.getName().equals("intent")) {
                actions.add(parser.getAttributeValue("http://schemas.android.com/apk/res/android", "action"));
            }
        }
        // Exactly three shortcuts are expected, matching the three destinations checked below.
        assertEquals(3, actions.size());
        int[] expected = {R.id.nav_simulator, R.id.nav_dishes_list, R.id.nav_dish_idea_input};
        for (int i = 0; i < 3; i++) {
            // The i-th shortcut action must open the i-th destination. The action string is the
            // failure message, so a mismatch names the shortcut.
            assertEquals(actions.get(i), expected[i], destination(start(actions.get(i))));
        }
    }
}
