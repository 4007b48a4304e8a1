/*
 * Robolectric tests for the dish-idea flow, started with the IDEA action. Ingredients are picked
 * from a grid and given counts in a dialog, and the finished button starts a search that runs as
 * an AsyncTask. The output list holds pairs of a dish and a crockpot built from the picks. The
 * helpers fill the dialog by walking its view tree, press OK and idle the main looper, and
 * awaitResults mixes real sleeps with looper idling until navigation reaches the output. The tests
 * check each pot's count limits, sorting by cost and health, editing and removing picks, and an
 * activity recreated mid-search.
 */
package com.bribelio.crockpot101;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.bribelio.crockpot101.activity.DishDescription;
import com.bribelio.crockpot101.activity.MainActivity;
import com.bribelio.crockpot101.model.CheckedVersion;
import com.bribelio.crockpot101.model.Crockpot;
import com.bribelio.crockpot101.model.Dish;
import com.bribelio.crockpot101.model.Ingredient;
import com.bribelio.crockpot101.model.Pair;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DishIdeaTest {
    private MainActivity activity;

    @Before
    public void start() {
        activity = MainActivityTest.start("crockpot101.intent.action.IDEA");
    }

    private View screen() {
        return MainActivityTest.currentFragment(activity).getView();
    }

    /**
     * Depth-first search that returns the first EditText in the tree, or null. The dialog's field
     * is only reachable through the window's decor view.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the ingredient in the grid and answers the count dialog with the given text. */
    private void choose(String rawName, String count) {
        MainActivityTest.tapIngredient(screen().findViewById(R.id.ingredients_available_list), rawName);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The count is typed as given, an empty string included, before OK is pressed.
        findEditText(dialog.getWindow().getDecorView()).setText(count);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void countedIngredientsGiveDishIdeasMadeOfThem() throws Exception {
        View input = screen();
        ListView selection = input.findViewById(R.id.selection_list);
        assertEquals(View.VISIBLE, input.findViewById(R.id.selection_list_placeholder).getVisibility());
        choose("meat", "4");
        // An empty count adds no row: the selection still holds only the meat.
        choose("berries", "");
        assertEquals(1, selection.getAdapter().getCount());
        assertEquals(View.GONE, input.findViewById(R.id.selection_list_placeholder).getVisibility());
        choose("berries", "2");
        choose("ice", "2");
        choose("honey", "5");
        assertEquals(4, selection.getAdapter().getCount());
        // The finished button is read only after a second of looper time, so any delayed change to
        // it has run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, input.findViewById(R.id.finished_button).getVisibility());

        input.findViewById(R.id.finished_button).performClick();
        // The search result arrives on the output destination. awaitResults fails if navigation
        // does not get there in time.
        awaitResults();

        ListView results = screen().findViewById(R.id.idea_output_list);
        boolean meatballs = false;
        for (int i = 0; i < results.getAdapter().getCount(); i++) {
            @SuppressWarnings("unchecked")
            Pair<Dish, Crockpot> idea = (Pair<Dish, Crockpot>) results.getAdapter().getItem(i);
            int meat = 0, berries = 0, ice = 0, honey = 0;
            for (Ingredient ingredient : idea.second.getIngredients()) {
                switch (ingredient.getRawName()) {
                    case "meat": meat++; break;
                    case "berries": berries++; break;
                    case "ice": ice++; break;
                    case "honey": honey++; break;
                    default: throw new AssertionError(ingredient.getRawName());
                }
            }
            // Each pot may use only the picked ingredients and no more than each one's count: 4
            // meat, 2 berries, 2 ice, 5 honey.
            assertTrue(meat <= 4 && berries <= 2 && ice <= 2 && honey <= 5);
            if (idea.first.getRawName().equals("meatballs")) {
                meatballs = true;
                // The cheapest pot, and of equal ones the first tried: scarce ingredients first.
                assertEquals("berries ice meat meat", names(idea.second));
            }
        }
        assertTrue(meatballs);

        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        // Choosing the cost order puts the done icon on its item and the empty icon on the hunger
        // item.
        menu.performIdentifierAction(R.id.cost, 0);
        assertEquals(R.drawable.ic_baseline_done_dark_gray, DishScreensTest.iconOf(menu.findItem(R.id.cost)));
        assertEquals(R.drawable.ic_empty, DishScreensTest.iconOf(menu.findItem(R.id.hunger)));
        results = screen().findViewById(R.id.idea_output_list);
        float previous = 0;
        for (int i = 0; i < results.getAdapter().getCount(); i++) {
            @SuppressWarnings("unchecked")
            Crockpot pot = ((Pair<Dish, Crockpot>) results.getAdapter().getItem(i)).second;
            float cost = 0;
            for (Ingredient ingredient : pot.getIngredients()) {
                // A pot's cost adds 1 divided by each ingredient's chosen count, so scarce picks
                // weigh more. For example, berries ice meat meat gives 0.5 + 0.5 + 0.25 + 0.25 =
                // 1.5.
                cost += 1f / Map.of("meat", 4, "berries", 2, "ice", 2, "honey", 5).get(ingredient.getRawName());
            }
            // Costs must never decrease down the list. The pot's names serve as the failure
            // message.
            assertTrue(names(pot), cost >= previous);
            previous = cost;
        }

        // Idled so the rows exist before tapDishRow taps the first one and returns the started
        // intent.
        ShadowLooper.idleMainLooper();
        Intent page = MainActivityTest.tapDishRow(activity, results, 0);
        assertEquals(DishDescription.class.getName(), page.getComponent().getClassName());

        ((Crockpot101App) activity.getApplication()).getSettings().setVersion(
                new CheckedVersion(CheckedVersion.SelectedGame.DontStarveTogether, false, false, false));
        activity.onBackPressed();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The version is changed while the output is showing. Back then lands on the input
        // destination, where a new search with meat, twigs and berries is run.
        assertEquals(R.id.nav_dish_idea_input, MainActivityTest.destination(activity));
        choose("meat", "4");
        choose("twigs", "4");
        choose("berries", "4");
        screen().findViewById(R.id.finished_button).performClick();
        awaitResults();
        menu.performIdentifierAction(R.id.health, 0);
        // The health order is checked on the dish half of each pair, with dishes whose health is
        // NaN required at the end.
        DishScreensTest.assertByHealth(screen().findViewById(R.id.idea_output_list), item -> (Dish) ((Pair<?, ?>) item).first);
    }

    @Test
    public void chosenIngredientsCanBeFoundChangedAndRemoved() {
        choose("meat", "3");
        View input = screen();
        ListView selection = input.findViewById(R.id.selection_list);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // With 3 meats the finished button stays gone. It shows at 4 and is gone again once the
        // row is removed.
        assertEquals(View.GONE, input.findViewById(R.id.finished_button).getVisibility());

        int dialogs = ShadowDialog.getShownDialogs().size();
        MainActivityTest.tapIngredient(input.findViewById(R.id.ingredients_available_list), "meat");
        // Tapping an ingredient that is already chosen opens no new count dialog and starts the
        // vibrator instead.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(Shadows.shadowOf(vibrator).isVibrating());

        NumberPicker counter = selection.getChildAt(0).findViewById(R.id.counter);
        // The row's NumberPicker holds the chosen count, 3. A tap low on its wheel steps it to 4.
        assertEquals(3, counter.getValue());
        tapBelowMiddle(counter);
        assertEquals(4, counter.getValue());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, input.findViewById(R.id.finished_button).getVisibility());

        selection.getChildAt(0).findViewById(R.id.remove_button).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0, selection.getAdapter().getCount());
        assertEquals(View.VISIBLE, input.findViewById(R.id.selection_list_placeholder).getVisibility());
        assertEquals(View.GONE, input.findViewById(R.id.finished_button).getVisibility());
    }

    @Test
    public void theScreenTurnsWhileASearchRuns() {
        List<Runnable> searches = new ArrayList<>();
        // The search task is captured instead of run, so it is still pending while the activity is
        // recreated and is run by hand afterwards.
        ShadowPausedAsyncTask.overrideExecutor(searches::add);
        ActivityController<MainActivity> controller = MainActivityTest.launch("crockpot101.intent.action.IDEA");
        activity = controller.get();
        choose("meat", "4");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        screen().findViewById(R.id.finished_button).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Exactly one search was submitted by the single press of the finished button.
        assertEquals(1, searches.size());

        activity = controller.recreate().get();
        searches.get(0).run();
        ShadowLooper.idleMainLooper();
        // A result delivered after recreation leaves the new activity on the input destination
        // instead of moving it to the output.
        assertEquals(R.id.nav_dish_idea_input, MainActivityTest.destination(activity));
    }

    /** A tap on the lower part of the picker's wheel, then the frames of its scroll. */
    private static void tapBelowMiddle(NumberPicker picker) {
        long time = SystemClock.uptimeMillis();
        // Five sixths of the height lies below the centre of the wheel; for a 120 px picker that
        // is y = 100.
        float y = picker.getHeight() * 5 / 6f;
        picker.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, picker.getWidth() / 2f, y, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, picker.getWidth() / 2f, y, 0));
        // Thirty rounds of 20 ms give 600 ms of looper time. computeScroll is called each round to
        // advance the scroller as a drawing pass would.
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            picker.computeScroll();
        }
    }

    /**
     * Raw names in the pot's order, separated by spaces, for example "berries ice meat meat".
     */
    private static String names(Crockpot pot) {
        StringBuilder names = new StringBuilder();
        for (Ingredient ingredient : pot.getIngredients()) {
            names.append(names.length() == 0 ? "" : " ").append(ingredient.getRawName());
        }
        return names.toString();
    }

    private void awaitResults() throws InterruptedException {
        // Up to 500 rounds. Each round has a 10 ms real sleep for the background search and 20 ms
        // of looper time to deliver its result and navigation.
        for (int i = 0; i < 500 && MainActivityTest.destination(activity) != R.id.nav_dish_idea_output; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        assertEquals(R.id.nav_dish_idea_output, MainActivityTest.destination(activity));
        ShadowLooper.idleMainLooper();
    }
}
