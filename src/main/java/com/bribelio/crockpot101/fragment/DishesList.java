/*
 * Shows the full dish list in an order the user picks, with a search box in the toolbar. Sorting
 * is delegated to the application's dish database, which receives the order and the game version
 * from the settings. updateDisplay refetches that list, rebuilds the adapter and moves the
 * checkmark in the sort submenu. onCreateView only finds the list view; the list is first filled
 * in onResume and refilled on every return, so settings changed elsewhere show up.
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
import androidx.appcompat.widget.SearchView;
import androidx.transition.Fade;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.bribelio.crockpot101.R;
import com.bribelio.crockpot101.model.ApplicationSettings;
import com.bribelio.crockpot101.model.Dish;
import com.bribelio.crockpot101.model.Pair;
import com.bribelio.crockpot101.view.DishAdapter;
import com.bribelio.crockpot101.view.DishesListView;

import java.util.Arrays;
import java.util.List;

public class DishesList extends BackButtonFragment {
    ApplicationSettings applicationSettings;
    private DishesListView dishesListView = null;
    private List<Dish> dishesList = null;
    private Menu menu;

    /**
     * One 300 ms Fade, shared by the toolbar transitions when search opens and closes.
     */
    private final Transition searchTransition = new Fade().setDuration(300);

    /**
     * Maps each sort submenu item id to its order; there is no cost or sum entry here.
     */
    private final List<Pair<Integer, ApplicationSettings.DishesListSortingOrder>> menuItemOrderAssociations = Arrays.asList(
            new Pair<>(R.id.alphabetical, ApplicationSettings.DishesListSortingOrder.ALPHABETICAL),
            new Pair<>(R.id.health, ApplicationSettings.DishesListSortingOrder.HEALTH),
            new Pair<>(R.id.hunger, ApplicationSettings.DishesListSortingOrder.HUNGER),
            new Pair<>(R.id.sanity, ApplicationSettings.DishesListSortingOrder.SANITY),
            new Pair<>(R.id.perish, ApplicationSettings.DishesListSortingOrder.PERISH)
    );

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Get view
        View view = inflater.inflate(R.layout.dishes_list, container, false);
        applicationSettings = getApplication().getSettings();
        findViews(view);
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateDisplay();
        // After the rebuild, clears any animation still attached to the visible rows.
        for (int i = 0; i < dishesListView.getChildCount(); i++) {
            dishesListView.getChildAt(i).clearAnimation();
        }
    }

    private void findViews(View view) {
        dishesListView = view.findViewById(R.id.dishes_list_view);
    }

    private void updateDisplay() {
        updateDishesList();
        updateMenu();
    }

    private void updateDishesList() {
        dishesList = getDishesList();
        initListView();
    }

    private List<Dish> getDishesList() {
        // Both the order and the game version are read from settings on each call, so a change to
        // either shows on the next updateDisplay.
        return getApplication().getDbDishesList().getOrderedListBy(
                applicationSettings.getDishesListSortingOrder(),
                applicationSettings.getVersion());
    }

    private void initListView() {
        // Animations and the click listener are set up again on each rebuild, before the new
        // adapter is attached.
        dishesListView.initAnimations();
        dishesListView.initOnItemClickListener(getActivity());
        dishesListView.setAdapter(new DishAdapter(getActivity(), dishesList));
    }

    private void updateMenu() {
        // The menu may not exist yet when onResume runs; in that case onCreateOptionsMenu calls
        // this itself once it has inflated the menu.
        if (menu == null) return;

        MenuItem sortMenuItem = menu.findItem(R.id.sort);
        if (sortMenuItem == null) return;

        SubMenu sortMenu = sortMenuItem.getSubMenu();

        // All items are reset first so only the current order keeps the checkmark.
        for(int i = 0; i < sortMenu.size(); i++)
            sortMenu.getItem(i).setIcon(R.drawable.ic_empty);

        ApplicationSettings.DishesListSortingOrder sortingOrder = applicationSettings.getDishesListSortingOrder();
        for (Pair<Integer, ApplicationSettings.DishesListSortingOrder> menuItemOrderAssociation: menuItemOrderAssociations)
            if(menuItemOrderAssociation.second.equals(sortingOrder)) {
                sortMenu.findItem(menuItemOrderAssociation.first).setIcon(R.drawable.ic_baseline_done_dark_gray);
            }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        this.menu = menu;
        inflater.inflate(R.menu.dishes_list_menu, menu);
        // dishesListView is already set, since onCreateView runs before the options menu is
        // created.
        createSearchView(menu.findItem(R.id.search));
        updateMenu();
    }

    private void createSearchView (@NonNull MenuItem searchItem) {
        SearchView searchView = (SearchView) searchItem.getActionView();
        // The SearchView is handed to the list view, which is why dishesListView must already be
        // set.
        dishesListView.setSearchEditText(searchView);
        searchItem.setOnActionExpandListener(
                new MenuItem.OnActionExpandListener() {
                    @Override
                    public boolean onMenuItemActionExpand(MenuItem item) {
                        // Returning true lets the search view expand.
                        return true;
                    }
                    @Override
                    public boolean onMenuItemActionCollapse(MenuItem item) {
                        // Fades the toolbar as search closes, matching the fade started on open in
                        // onOptionsItemSelected; returning true lets it collapse.
                        TransitionManager.beginDelayedTransition(
                                getActivity().findViewById(R.id.toolbar),
                                searchTransition);
                        return true;
                    }
                }
        );
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.search) {
            // Starts the fade before the toolbar switches to the search box; returning true stops
            // further handling of this item.
            TransitionManager.beginDelayedTransition(
                    getActivity().findViewById(R.id.toolbar),
                    searchTransition);
            return true;
        }

        for (Pair<Integer, ApplicationSettings.DishesListSortingOrder> menuItemOrderAssociation: menuItemOrderAssociations)
            if (item.getItemId() == menuItemOrderAssociation.first) {
                // The order is saved first because getDishesList reads it back from the settings.
                applicationSettings.setDishesListSortingOrder(menuItemOrderAssociation.second);
                updateDisplay();
                return true;
            }

        return super.onOptionsItemSelected(item);
    }
}
