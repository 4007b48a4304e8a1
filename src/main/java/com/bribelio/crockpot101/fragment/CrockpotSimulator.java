/*
 * Drives the crockpot simulator: the user taps ingredients from a searchable grid into the
 * crockpot slots, and the screen shows the summed health, hunger and sanity of those ingredients
 * and of their best versions, plus dish output and advice lists. onCreateView looks up the views
 * and builds a CrockpotViewManager around the slot image switchers. onResume then rebuilds the
 * output, advice and ingredient adapters using the version read from settings. Each change in item
 * count reported by the manager's listener refreshes the dish lists, may switch tabs, fades the
 * Clear All button and recomputes the stats. Back presses first return the tab host to tab 0.
 */
package com.bribelio.crockpot101.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.GridView;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import com.bribelio.crockpot101.Crockpot101App;
import com.bribelio.crockpot101.R;
import com.bribelio.crockpot101.model.Crockpot;
import com.bribelio.crockpot101.model.DbDishesList;
import com.bribelio.crockpot101.model.DbIngredientsList;
import com.bribelio.crockpot101.model.Ingredient;
import com.bribelio.crockpot101.model.Stats;
import com.bribelio.crockpot101.model.VersionDescriptor;
import com.bribelio.crockpot101.view.CrockpotViewManager;
import com.bribelio.crockpot101.view.DishAdviceAdapter;
import com.bribelio.crockpot101.view.DishOutputAdapter;
import com.bribelio.crockpot101.view.DishesListView;
import com.bribelio.crockpot101.view.IngredientPopupWindow;
import com.bribelio.crockpot101.view.IngredientSmallAdapter;
import com.bribelio.crockpot101.view.SimulatorTabHost;
import com.bribelio.crockpot101.view.StatsFormatter;

import java.util.ArrayList;
import java.util.List;

public class CrockpotSimulator extends BackButtonFragment
{
	SimulatorTabHost			 tabHost = null;
	GridView					 ingredientList = null;
	DishesListView				 outputList = null;
	DishesListView				 adviceList = null;
	TextView					 advicePlaceHolder = null;
	SearchView					 ingredientSearchView = null;
	LinearLayout				 clear_all_layout = null;

	List<LinearLayout>			 tab_list = new ArrayList<>();
	/**
	 * Slot image switchers handed to the CrockpotViewManager; find_all_views fills indices 0 to 3.
	 */
	ImageSwitcher[]				 images_list = new ImageSwitcher[Crockpot.SIZE];


	IngredientSmallAdapter		 ingredientAdapter;
	DishOutputAdapter			 dishOutputAdapter;
	DishAdviceAdapter			 dishAdviceAdapter;
	IngredientPopupWindow		 popupWindow;
	CrockpotViewManager			 crockpotViewManager = null;
	DbIngredientsList			 dbIngredientsList = null;
	DbDishesList				 dbDishesList = null;

	/**
	 * Filled as health, hunger, sanity at indices 0, 1, 2 and passed to StatsFormatter.format in
	 * that order.
	 */
	TextView[]					 currentValueTextViews = new TextView[Stats.STAT_COUNT];
	TextView[]					 bestValueTextViews = new TextView[Stats.STAT_COUNT];
	/**
	 * Per slot, shows the icon of the best version of the ingredient in that slot, or nothing when
	 * the slot is empty.
	 */
	ImageSwitcher[]				 bestValueImageList = new ImageSwitcher[Crockpot.SIZE];

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.crockpot_simulator, container, false);

		find_all_views(view);
		initTabHostAndCrockpot();
		initButton();
		initClearButton();

		return view;
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// Clears animations left on the output list's rows before a new adapter is set on that
		// list.
		for(int i = 0; i < outputList.getChildCount(); i++)
		{
			outputList.getChildAt(i).clearAnimation();
		}

		// All three adapters are rebuilt on every resume, each reading the version from settings
		// anew; initIngredientList also creates the popupWindow that the best-value slot clicks
		// use.
		initOutputList();
		initAdviceList();
		initIngredientList();
		updateDishLists();
	}

	@Override
	public boolean onBackPressed()
	{
		// Returns true when it consumed the press by switching back to tab 0; on tab 0 it returns
		// false and leaves the press to the activity.
		if(tabHost.getCurrentTab() == 0)
		{
			return false;
		}
		else
		{
			tabHost.setCurrentTab(0);
			return true;
		}
	}

	// =============================================================================================
	// Prepare all layout's elements for future use
	// =============================================================================================
	private void find_all_views(View view)
	{
		// Tab host with the list of available ingredients
		tabHost = view.findViewById(R.id.tabHost);
		ingredientList = view.findViewById(R.id.ingredients_available_list);
		ingredientSearchView = view.findViewById(R.id.ingredients_available_search_bar);

		// Dishes lists
		outputList = view.findViewById(R.id.list_outputs);
		adviceList = view.findViewById(R.id.list_advice);
		advicePlaceHolder = view.findViewById(R.id.advice_list_placeholder);

		// Tab buttons
		tab_list.add(view.findViewById(R.id.tab1));
		tab_list.add(view.findViewById(R.id.tab2));

		// Item slots
		images_list[0] = view.findViewById(R.id.item_1);
		images_list[1] = view.findViewById(R.id.item_2);
		images_list[2] = view.findViewById(R.id.item_3);
		images_list[3] = view.findViewById(R.id.item_4);

		// Clear All button
		clear_all_layout = view.findViewById(R.id.clear_all_layout);

		//Stats
		currentValueTextViews[0] = view.findViewById(R.id.health_current);
		currentValueTextViews[1] = view.findViewById(R.id.hunger_current);
		currentValueTextViews[2] = view.findViewById(R.id.sanity_current);
		bestValueTextViews[0] = view.findViewById(R.id.health_best);
		bestValueTextViews[1] = view.findViewById(R.id.hunger_best);
		bestValueTextViews[2] = view.findViewById(R.id.sanity_best);

		//All best value item containers
		bestValueImageList[0] = view.findViewById(R.id.best_item_1);
		bestValueImageList[1] = view.findViewById(R.id.best_item_2);
		bestValueImageList[2] = view.findViewById(R.id.best_item_3);
		bestValueImageList[3] = view.findViewById(R.id.best_item_4);
	}

	// =============================================================================================
	// Init Tab host and crockpot
	// =============================================================================================
	private void initTabHostAndCrockpot()
	{
		dbIngredientsList = ((Crockpot101App) getActivity().getApplication()).getDbIngredientList();
		dbDishesList = ((Crockpot101App) getActivity().getApplication()).getDbDishesList();

		// The manager holds the Crockpot shown in the slot images; its listener drives the tab,
		// button, list and stats refreshes.
		crockpotViewManager = new CrockpotViewManager(images_list);
		crockpotViewManager.setItemNumberChangeListener(new CrockpotViewManager.ItemNumberChangeListener()
		{
			// Captured once, so the listener always animates the same Clear All view.
			final View clearAllView = clear_all_layout;

			@Override
			public void onItemNumberChange(int number)
			{
				// When the crockpot empties, the first tab shows at once, but the dish lists are
				// rebuilt only 600 ms later rather than immediately.
				if(number == 0)
				{
					tabHost.setCurrentTab(0);
					Handler handler = new Handler();
					handler.postDelayed(() -> updateDishLists(), 600);
				}
				else
				{
					updateDishLists();
				}

				// A count of 4 switches to the second tab; with 1 to 3 items the current tab is
				// left as is.
				if(number == 4)
				{
					tabHost.setCurrentTab(1);
				}

				// Fades start only from a fully opaque or fully transparent button, so a count
				// change during a running fade starts no second fade. For example, going from 0 to
				// 1 item fades alpha from 0 to 1 over 200 ms.
				if(clearAllView.getAlpha() == 1.0f && number == 0)
				{
					clearAllView.animate().alpha(0.0f).setDuration(200L).start();
				}
				else if(clearAllView.getAlpha() == 0.0f && number != 0)
				{
					clearAllView.animate().alpha(1.0f).setDuration(200L).start();
				}
				updateCrockpotValues();
			}
		});

		tabHost.initTabs();

		//Fonts
		Typeface style_font = Typeface.createFromAsset(getContext().getAssets(), "fonts/Font.ttf");
		for(TextView currentValueTextView: currentValueTextViews)
			currentValueTextView.setTypeface(style_font);
		for(TextView bestValueTextView: bestValueTextViews)
			bestValueTextView.setTypeface(style_font);

		//Initialize best value image switchers
		initBestValueImageSwitchers();
		//Update crockpot values
		updateCrockpotValues();
	}

	private void initBestValueImageSwitchers()
	{
		// Each best-value slot gets its own 500 ms fade-in and fade-out, so changing its image
		// cross-fades.
		for(int i = 0; i < Crockpot.SIZE; i++)
		{
			Animation animationIn = new AlphaAnimation(0.0f, 1.0f);
			animationIn.setDuration(500);
			animationIn.setInterpolator(new DecelerateInterpolator());
			Animation animationOut = new AlphaAnimation(1.0f, 0.0f);
			animationOut.setDuration(500);
			animationOut.setInterpolator(new AccelerateInterpolator());

			bestValueImageList[i].setInAnimation(animationIn);
			bestValueImageList[i].setOutAnimation(animationOut);

			// The factory creates the ImageViews the switcher alternates between, which
			// setImageResource needs later.
			bestValueImageList[i].setFactory(() -> new ImageView(getContext()));

			// finalI copies the loop index because the lambda can only capture an effectively
			// final variable.
			final int finalI = i;
			bestValueImageList[i].setOnClickListener(v ->
			{
				Ingredient ingredient = crockpotViewManager.getCrockpot().getIngredient(finalI);
				// Clicks on empty slots do nothing; otherwise the popup shows the best version of
				// that slot's ingredient, anchored to the slot image.
				if(ingredient != null)
				{
					ingredient = ingredient.turnIntoBestIngredient();

					popupWindow.setIngredient(ingredient);
					popupWindow.showAttachedTo(bestValueImageList[finalI]);
				}
			});
		}
	}

	private void updateCrockpotValues()
	{
		updateCurrentCrockpotValue();
		updateBestCrockpotValue();
	}

	private void updateBestCrockpotValue()
	{
		// Sums the best versions of the slot ingredients. Any NaN stat drops that whole ingredient
		// from the sum, so stat values 3, 10, 0 and NaN, 5, 5 total 3, 10, 0.
		Stats currentStats = new Stats(0.0f, 0.0f, 0.0f);
		Crockpot crockpot = crockpotViewManager.getCrockpot();
		for(int i = 0; i < Crockpot.SIZE; i++)
		{
			//Get an ingredient and find it's best version
			Ingredient ingredient = crockpot.getIngredient(i);
			if(ingredient != null)
			{
				ingredient = ingredient.turnIntoBestIngredient();
				Stats stats = ingredient.getStats();
				boolean hasHopeForTheseStats = true;
				for(Stats.Stat stat: Stats.Stat.values())
				{
					if(Float.isNaN(stats.get(stat)))
					{
						hasHopeForTheseStats = false;
						break;
					}
				}
				if(hasHopeForTheseStats)
					currentStats = currentStats.Add(stats);

				//Set best item image
				bestValueImageList[i].setImageResource(ingredient.getIconId());
			}
			else
			{
				// Resource 0 clears the image of an empty slot.
				bestValueImageList[i].setImageResource(0);
			}
		}
		//Set texts
		StatsFormatter.format(currentStats, bestValueTextViews[0], bestValueTextViews[1], bestValueTextViews[2]);
	}

	private void updateCurrentCrockpotValue()
	{
		Stats currentStats = new Stats(0.0f, 0.0f, 0.0f);
		// Iterates the crockpot itself, whose slots may be null, and applies the same NaN rule as
		// the best-value sum, but to the ingredients as placed.
		for(Ingredient ingredient: crockpotViewManager.getCrockpot())
		{
			if(ingredient != null)
			{
				Stats stats = ingredient.getStats();
				boolean hasHopeForTheseStats = true;
				for(Stats.Stat stat: Stats.Stat.values())
				{
					if(Float.isNaN(stats.get(stat)))
					{
						hasHopeForTheseStats = false;
						break;
					}
				}
				if(hasHopeForTheseStats)
					currentStats = currentStats.Add(stats);
			}
		}
		// Set texts
		StatsFormatter.format(currentStats, currentValueTextViews[0], currentValueTextViews[1], currentValueTextViews[2]);
	}

	private void initButton()
	{
	}

	private void initClearButton()
	{
		// Clearing goes through the manager that holds the crockpot contents.
		clear_all_layout.setOnClickListener(v -> crockpotViewManager.clear());
	}

	private void updateDishLists()
	{
		// Output dishes are recomputed from the crockpot contents, and the advice placeholder
		// shows only while the advice adapter has no rows.
		dishOutputAdapter.updateList(crockpotViewManager.getCrockpot());
		dishAdviceAdapter.updateList();
		advicePlaceHolder.setVisibility(dishAdviceAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);
	}

	private void initOutputList()
	{
		VersionDescriptor version = ((Crockpot101App) getActivity().getApplication()).getSettings().getVersion();
		// Dishes are ordered by priority for the current version, and the adapter also keeps that
		// version.
		dishOutputAdapter = new DishOutputAdapter(getActivity(), dbDishesList.getOrderedListByPriority(version), version);
		outputList.setAdapter(dishOutputAdapter);
		dishOutputAdapter.updateList(crockpotViewManager.getCrockpot());
		// onResume runs this repeatedly on the same list, so a footer is added only when none
		// exists yet; passing false makes it unselectable.
		if(outputList.getFooterViewsCount() == 0)
		{
			LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View footerView = inflater.inflate(R.layout.simulator_output_list_footer, null);
			outputList.addFooterView(footerView, null, false);
		}
		outputList.initOnItemClickListener(getActivity());
	}

	private void initAdviceList()
	{
		VersionDescriptor version = ((Crockpot101App) getActivity().getApplication()).getSettings().getVersion();
		DbIngredientsList ingredientsList = ((Crockpot101App) getActivity().getApplication()).getDbIngredientList();
		dishAdviceAdapter = new DishAdviceAdapter(getActivity(), ingredientsList, crockpotViewManager, dbDishesList.getOrderedListByPriority(version), version);
		adviceList.setAdapter(dishAdviceAdapter);
		dishAdviceAdapter.updateList();
		// The same once-only rule as the output footer applies here to the advice header, which
		// also cannot be selected.
		if(adviceList.getHeaderViewsCount() == 0)
		{
			LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View headerView = inflater.inflate(R.layout.advice_list_header, null);
			adviceList.addHeaderView(headerView, null, false);
		}
		adviceList.initOnItemClickListener(getActivity());
	}

	private void initIngredientList()
	{
		VersionDescriptor version = ((Crockpot101App) getActivity().getApplication()).getSettings().getVersion();
		// Shows only the ingredients filtered for the current version; the adapter also serves as
		// the search bar's query listener.
		ingredientAdapter = new IngredientSmallAdapter(getActivity(), dbIngredientsList.getFilteredList(version));
		ingredientSearchView.setOnQueryTextListener(ingredientAdapter);
		ingredientList.setAdapter(ingredientAdapter);
		ingredientList.setOnItemClickListener((parent, view, position, id) ->
		{
			// A tap puts the tapped ingredient into the crockpot through the manager.
			crockpotViewManager.addIngredient(ingredientAdapter.getItem(position));
		});
		//Init ingredient popup window
		popupWindow = new IngredientPopupWindow(((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ingredient_popup, null));
		ingredientList.setOnItemLongClickListener((parent, view, position, id) ->
		{
			popupWindow.setIngredient(ingredientAdapter.getItem(position));
			popupWindow.showAttachedTo(view);
			// Returning true consumes the long press, so it is not also handled as a tap that
			// would add the ingredient.
			return true;
		});
	}

}
