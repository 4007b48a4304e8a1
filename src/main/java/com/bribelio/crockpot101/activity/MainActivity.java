/*
 * Hosts the toolbar and navigation drawer for the top-level screens, and routes the back press
 * through BackButtonActivity. On a fresh start, a custom intent action chooses which top-level
 * screen to open. Credits and settings are opened from the toolbar menu through
 * destinationMenuAssociations, and the menu is not shown while either of them is on screen. Every
 * destination change invalidates the menu so that onPrepareOptionsMenu runs again.
 */
package com.bribelio.crockpot101.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;
import androidx.transition.Fade;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.bribelio.crockpot101.R;
import com.bribelio.crockpot101.model.Pair;
import com.google.android.material.navigation.NavigationView;

import java.util.Arrays;
import java.util.List;

public class MainActivity extends BackButtonActivity {

	private AppBarConfiguration mAppBarConfiguration;
	private NavController navController;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		DrawerLayout drawer = findViewById(R.id.drawer_layout);
		NavigationView navigationView = findViewById(R.id.nav_view);

		// These three are top-level destinations, so the toolbar shows the drawer button on them
		// instead of an Up arrow.
		mAppBarConfiguration = new AppBarConfiguration.Builder(
				R.id.nav_simulator, R.id.nav_dishes_list, R.id.nav_dish_idea_input)
				.setDrawerLayout(drawer)
				.build();
		navController = Navigation.findNavController(this, R.id.nav_host_fragment);
		NavigationUI.setupActionBarWithNavController(this, navController, mAppBarConfiguration);
		NavigationUI.setupWithNavController(navigationView, navController);

		Intent intent = getIntent();
		// A recreated activity gets its back stack restored, so the action is followed only once.
		if (intent != null && savedInstanceState == null) {
			String action = intent.getAction();
			if (action != null) {
				// Any other action, such as the launcher's main action, leaves the graph's start
				// destination on screen.
				switch(action) {
					case "crockpot101.intent.action.SIMULATOR":
						navController.navigate(R.id.nav_simulator);
						break;
					case "crockpot101.intent.action.LIST":
						navController.navigate(R.id.nav_dishes_list);
						break;
					case "crockpot101.intent.action.IDEA":
						navController.navigate(R.id.nav_dish_idea_input);
						break;
				}
			}
		}

		navController.addOnDestinationChangedListener(this::onDestinationChanged);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// The fade starts before the check so that the toolbar animates the menu appearing or
		// disappearing.
		Transition fade = new Fade().setDuration(200);
		TransitionManager.beginDelayedTransition(findViewById(R.id.toolbar), fade);
		// Returning false keeps the menu from being displayed while credits or settings is the
		// current destination, so a menu item cannot reopen the screen already shown.
		for (Pair<Integer, Integer> destinationMenuAssociation : destinationMenuAssociations) {
			if (navController.getCurrentDestination().getId() == destinationMenuAssociation.first) {
				return false;
			}
		}
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Maps a menu item id to its destination. For example, the settings item navigates to
		// nav_settings with the animations from getNavOptions. Unmatched items return false so
		// that other handlers can take them.
		for (Pair<Integer, Integer> destinationMenuAssociation : destinationMenuAssociations) {
			if (destinationMenuAssociation.second == item.getItemId()) {
				navController.navigate(destinationMenuAssociation.first, null, getNavOptions());
				return true;
			}
		}

		return false;
	}

	@Override
	public boolean onSupportNavigateUp() {
		NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
		// navigateUp goes Up, or opens the drawer on a top-level screen. The super call runs only
		// if navigateUp did nothing.
		return NavigationUI.navigateUp(navController, mAppBarConfiguration)
				|| super.onSupportNavigateUp();
	}

	/**
	 * In each pair, the destination id comes first and the menu item id that opens it comes
	 * second.
	 */
	private final List<Pair<Integer, Integer>> destinationMenuAssociations = Arrays.asList(
			new Pair<>(R.id.nav_credits, R.id.credits),
			new Pair<>(R.id.nav_settings, R.id.settings)
	);

	private void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
		invalidateOptionsMenu();
	}

	/**
	 * Uses the same enter and exit animations for forward navigation and for popping back. In this
	 * class, only onOptionsItemSelected calls it.
	 */
	public NavOptions getNavOptions() {
		return new NavOptions.Builder()
				.setEnterAnim(R.anim.nav_default_enter_anim)
				.setExitAnim(R.anim.nav_default_exit_anim)
				.setPopEnterAnim(R.anim.nav_default_enter_anim)
				.setPopExitAnim(R.anim.nav_default_exit_anim)
				.build();
	}
}
