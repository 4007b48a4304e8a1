/*
 * Shows suggested dishes, each paired with the four-ingredient crockpot fill that makes it, in an
 * order the user picks. getData builds (dish, crockpot, cost) triplets once from the navigation
 * arguments. sortAndDisplay then sorts them by the order kept in the application settings,
 * rebuilds the list adapter and moves the checkmark in the sort submenu. Choosing a sort item
 * stores the new order in the settings and runs sortAndDisplay again, so the settings hold the
 * current order.
 */
package com.bribelio.crockpot101.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bribelio.crockpot101.Crockpot101App;
import com.bribelio.crockpot101.R;
import com.bribelio.crockpot101.model.ApplicationSettings;
import com.bribelio.crockpot101.model.Crockpot;
import com.bribelio.crockpot101.model.DbDishesList;
import com.bribelio.crockpot101.model.DbIngredientsList;
import com.bribelio.crockpot101.model.Dish;
import com.bribelio.crockpot101.model.Ingredient;
import com.bribelio.crockpot101.model.Pair;
import com.bribelio.crockpot101.model.Triplet;
import com.bribelio.crockpot101.view.DishIdeaAdapter;
import com.bribelio.crockpot101.view.DishesListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DishIdeaOutput extends BackButtonFragment {
    private ApplicationSettings applicationSettings;
    private DishesListView listView;
    /**
     * Filled once by getData and reordered in place by sortData. The third element is the
     * priority-list entry, which serves as the cost when sorting by COST.
     */
    private List<Triplet<Dish, Crockpot, Float>> data;
    /**
     * Null until onCreateOptionsMenu runs; updateMenu does nothing while it is null.
     */
    private Menu menu;

    /**
     * Maps each sort submenu item id to the order it selects. updateMenu reads it to place the
     * checkmark, and onOptionsItemSelected reads it to turn a click into an order.
     */
    List<Pair<Integer, ApplicationSettings.DishesIdeaOutputSortingOrder>> menuItemOrderAssociations = Arrays.asList(
            new Pair<>(R.id.cost, ApplicationSettings.DishesIdeaOutputSortingOrder.COST),
            new Pair<>(R.id.health, ApplicationSettings.DishesIdeaOutputSortingOrder.HEALTH),
            new Pair<>(R.id.hunger, ApplicationSettings.DishesIdeaOutputSortingOrder.HUNGER),
            new Pair<>(R.id.sanity, ApplicationSettings.DishesIdeaOutputSortingOrder.SANITY),
            new Pair<>(R.id.perish, ApplicationSettings.DishesIdeaOutputSortingOrder.PERISH),
            new Pair<>(R.id.sum, ApplicationSettings.DishesIdeaOutputSortingOrder.SUM)
    );

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_dish_idea_output, container, false);
        applicationSettings = getApplication().getSettings();
        setHasOptionsMenu(true);

        // getData must run before sortAndDisplay, which sorts the data it fills. The menu does not
        // exist yet, so updateMenu returns early here, and onCreateOptionsMenu marks the order
        // later.
        findAllViews(view);
        getData();
        sortAndDisplay();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-sorts on each return so an order changed while away takes effect, then clears any
        // animation left on the visible rows.
        sortAndDisplay();
        for (int i = 0; i < listView.getChildCount(); i++) {
            listView.getChildAt(i).clearAnimation();
        }
    }

    private void findAllViews(View view) {
        listView = view.findViewById(R.id.idea_output_list);
    }

    private void sortAndDisplay() {
        sortData();
        initListView();
        updateMenu();
    }

    private void getData() {
        DishIdeaOutputArgs args = DishIdeaOutputArgs.fromBundle(getArguments());

        // The three arrays are parallel. Entry i of dishIndexes and of the priority list belongs
        // with entries i*SIZE to i*SIZE+3 of ingredientIndexes: the dish at position 2 reads
        // ingredient entries 8 to 11. Shorter arrays make the indexing throw.
        int[] dishIndexes = args.getDishIndexes();
        int[] ingredientIndexes = args.getIngredientIndexes();
        float[] cost = args.getPriorityList();

        Crockpot101App app = getApplication();
        DbDishesList dishList = app.getDbDishesList();
        DbIngredientsList ingredientList = app.getDbIngredientList();

        data = new ArrayList<>();
        // Each dish uses four consecutive entries of ingredientIndexes
        for (int i = 0; i < dishIndexes.length; ++i) {
            data.add(
                    new Triplet<>(
                            dishList.getDishByIndex(dishIndexes[i]),
                            new Crockpot(
                                    new Ingredient[]{
                                            ingredientList.getIngredientByIndex(ingredientIndexes[i * Crockpot.SIZE]),
                                            ingredientList.getIngredientByIndex(ingredientIndexes[i * Crockpot.SIZE + 1]),
                                            ingredientList.getIngredientByIndex(ingredientIndexes[i * Crockpot.SIZE + 2]),
                                            ingredientList.getIngredientByIndex(ingredientIndexes[i * Crockpot.SIZE + 3])}),
                            cost[i]));
        }
    }

    private void sortData() {
        // Collections.sort is stable, so dishes that compare equal keep the order they arrived in.
        ApplicationSettings.DishesIdeaOutputSortingOrder order = getApplication().getSettings().getDishesIdeaSortingOrder();
        Collections.sort(data, (Triplet<Dish, Crockpot, Float> o1, Triplet<Dish, Crockpot, Float> o2) -> {
            switch (order) {
                case COST:
                    // COST sorts ascending: costs 0.8 for o1 and 0.85 for o2 put o1 first.
                    return Float.compare(o1.third, o2.third);
                case SUM:
                    // The other orders sort descending: sums of 10 for o1 and 30 for o2 put o2
                    // first. As in the dish list, NaN stats go last.
                    return DbDishesList.floatCompareWithNaN(o2.first.getStats().sum(), o1.first.getStats().sum());
                case HEALTH:
                case HUNGER:
                case SANITY:
                    return DbDishesList.floatCompareWithNaN(o2.first.getStats().get(order.toStat()), o1.first.getStats().get(order.toStat()));
                case PERISH:
                    // Descending on the intValue of the spoilage time: o1 at 10 and o2 at 3 give 3
                    // - 10 = -7, so o1 comes first.
                    return o2.first.getSpoilageTimeInDays().intValue() - o1.first.getSpoilageTimeInDays().intValue();
            }
            // Reached only for an order with no case above, which treats the pair as equal.
            return 0;
        });
    }

    private void initListView() {
        // The adapter takes only dish and crockpot pairs, so the cost is dropped. A new adapter is
        // built on each call so the list shows the fresh order.
        List<Pair<Dish, Crockpot>> list = new ArrayList<>(data.size());
        for(Triplet<Dish, Crockpot, Float> triplet: data) {
            list.add(new Pair<>(triplet.first, triplet.second));
        }
        DishIdeaAdapter adapter = new DishIdeaAdapter(
                getContext(),
                list
        );
        listView.setAdapter(adapter);
        listView.initOnItemClickListener(getActivity());
    }

    private void updateMenu() {
        if (menu == null) return;

        MenuItem sortMenuItem = menu.findItem(R.id.sort);
        if (sortMenuItem == null) return;

        SubMenu sortMenu = sortMenuItem.getSubMenu();

        // Every item is reset first so that, after a switch, only the current order keeps the
        // checkmark.
        for (int i = 0; i < sortMenu.size(); i++)
            sortMenu.getItem(i).setIcon(R.drawable.ic_empty);

        ApplicationSettings.DishesIdeaOutputSortingOrder sortingOrder = applicationSettings.getDishesIdeaSortingOrder();
        for (Pair<Integer, ApplicationSettings.DishesIdeaOutputSortingOrder> menuItemOrderAssociation : menuItemOrderAssociations)
            if (menuItemOrderAssociation.second.equals(sortingOrder)) {
                sortMenu.findItem(menuItemOrderAssociation.first).setIcon(R.drawable.ic_baseline_done_dark_gray);
            }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Kept so later updateMenu calls from sortAndDisplay can reach the sort submenu.
        this.menu = menu;
        inflater.inflate(R.menu.dishes_idea_output_menu, menu);
        updateMenu();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        for (Pair<Integer, ApplicationSettings.DishesIdeaOutputSortingOrder> menuItemOrderAssociation : menuItemOrderAssociations)
            if (item.getItemId() == menuItemOrderAssociation.first) {
                // The order is stored before re-sorting because sortData reads it back from the
                // application settings, not from the clicked item.
                applicationSettings.setDishesIdeaSortingOrder(menuItemOrderAssociation.second);
                sortAndDisplay();
                return true;
            }

        return super.onOptionsItemSelected(item);
    }
}
