/*
 * Builds the ingredient list first and passes it to the dish list, then loads the settings, during
 * process start-up. It keeps all three so that any activity can cast getApplication() to this
 * class and reach them.
 */
package com.bribelio.crockpot101;

import android.app.Application;

import com.bribelio.crockpot101.model.ApplicationSettings;
import com.bribelio.crockpot101.model.DbDishesList;
import com.bribelio.crockpot101.model.DbIngredientsList;

public class Crockpot101App extends Application {

	/**
	 * These stay null until onCreate runs, and the getters return whatever was built there.
	 */
	private DbDishesList dbDishesList = null;
	private DbIngredientsList dbIngredientsList = null;
	private ApplicationSettings settings = null;

	@Override
	public void onCreate() {
		// Initialize database
		dbIngredientsList = new DbIngredientsList(getApplicationContext());
		dbDishesList = new DbDishesList(getApplicationContext(), dbIngredientsList);

		settings = new ApplicationSettings(getApplicationContext());

		super.onCreate();
	}

	public DbDishesList getDbDishesList() {
		return dbDishesList;
	}

	public DbIngredientsList getDbIngredientList() { return dbIngredientsList; }

	public ApplicationSettings getSettings() { return settings; }
}
