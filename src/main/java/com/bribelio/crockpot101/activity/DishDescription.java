/*
 * Fills a detail screen for one dish, found by the raw name passed in the launch intent. Each init
 * method fills one section of the layout and hides its section when there is nothing to show. The
 * recipe section drives a Handler loop that cycles the example ingredient images. The pause button
 * and onDestroy start and stop that loop through the shared ingredientImageSwitcher field, so
 * initRecipe must set it before initPlayButton runs. Related dishes are found by searching the
 * recipe and tip text for other dish names wrapped in bold tags taken from string resources.
 */
package com.bribelio.crockpot101.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bribelio.crockpot101.Crockpot101App;
import com.bribelio.crockpot101.R;
import com.bribelio.crockpot101.model.ApplicationSettings;
import com.bribelio.crockpot101.model.DbDishesList;
import com.bribelio.crockpot101.model.Dish;
import com.bribelio.crockpot101.model.VersionDescriptor;
import com.bribelio.crockpot101.view.AutoHeightDishesListView;
import com.bribelio.crockpot101.view.DishAdapter;
import com.bribelio.crockpot101.view.RecipeExampleAdapter;
import com.bribelio.crockpot101.view.StatsFormatter;
import com.bribelio.crockpot101.view.VersionImageSwitcher;

import java.util.ArrayList;
import java.util.List;

public class DishDescription extends Activity {

	/**
	 * Extra key under which callers must put the dish's raw name; onCreate reads it to look up the
	 * dish.
	 */
	public final static String DISH_NAME_KEY_FOR_INTENT = "dish_name";

	private AutoHeightDishesListView relatedDishesListView = null;
	/**
	 * Set in initRecipe. updatePauseButton and onDestroy post or remove this same instance, and
	 * removeCallbacks only cancels posts of that exact Runnable.
	 */
	private Runnable ingredientImageSwitcher = null;
	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the activity, so
	 * the image loop runs there.
	 */
	private final Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dish_description);

		Bundle extra = getIntent().getExtras();
		assert extra != null;

		Dish dish = ((Crockpot101App) getApplication())
				.getDbDishesList()
				.getDishByRawName(extra.getString(DISH_NAME_KEY_FOR_INTENT));

		ScrollView mainScrollView = findViewById(R.id.main_scroll_view);
		mainScrollView.smoothScrollTo(0, 0);

		// Kept in a field because initMentionedDishes fills it and onResume later walks its
		// children.
		relatedDishesListView = findViewById(R.id.related_dishes_list);

		initHeadBox(dish);
		initDishDurations(dish);
		initAlert(dish);
		initRestriction(dish);
		initRecipe(dish);
		initTip(dish);
		initMentionedDishes(dish);

		findViewById(R.id.recipe_info).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(v.getContext(), RecipeManual.class);
				startActivity(intent);
			}
		});
	}

	private void initDishDurations(Dish dish) {
		TextView spoilageTextView = findViewById(R.id.spoilage);
		TextView cookTimeTextView = findViewById(R.id.cook_time);
		Typeface font = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Font.ttf");

		spoilageTextView.setTypeface(font);
		cookTimeTextView.setTypeface(font);

		spoilageTextView.setText(String.format(getString(R.string.duration_days), dish.getSpoilageTimeInDays()));
		cookTimeTextView.setText(String.format(getString(R.string.duration_seconds), dish.getCookDurationInSeconds()));
	}

	private void initHeadBox(Dish dish) {
		((ImageView) findViewById(R.id.head_image))
				.setImageResource(dish.getIconId());

		TextView headBoxTitleTextView = findViewById(R.id.head_title);
		TextView hungerTextView = findViewById(R.id.hunger_checkbox),
				healthTextView = findViewById(R.id.health_checkbox),
				sanityTextView = findViewById(R.id.sanity_checkbox);

		Typeface font = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Font.ttf");

		hungerTextView.setTypeface(font);
		healthTextView.setTypeface(font);
		sanityTextView.setTypeface(font);
		headBoxTitleTextView.setTypeface(font);

		StatsFormatter.format(dish.getStats(), healthTextView, hungerTextView, sanityTextView);

		headBoxTitleTextView.setText(dish.getName());
	}

	private void initAlert(Dish dish) {
		TextView alertContent = findViewById(R.id.alert_content);
		TextView alertTitle = findViewById(R.id.alert_title);
		String alert = dish.getAlert();

		// A non-empty alert is rendered as HTML. An empty one hides both the title and the content
		// so the section takes no space.
		if (!alert.isEmpty()) {
			alertContent.setText(Html.fromHtml(alert));
		} else {
			alertContent.setVisibility(View.GONE);
			alertTitle.setVisibility(View.GONE);
		}
	}

	private void initRestriction(Dish dish) {
		TextView restrictionText = findViewById(R.id.restriction_content);
		// A dish whose descriptor equals the DEFAULT one gets no restriction section.
		// Any other descriptor shows the text and the matching version icon.
		if (!dish.getVersionDescriptor().equals(new VersionDescriptor(VersionDescriptor.DEFAULT))) {
			CharSequence content = Html.fromHtml(getRestrictionText(dish.getVersionDescriptor()));
			restrictionText.setText(content);

			((VersionImageSwitcher) findViewById(R.id.restriction_icon))
					.setImageSwitcherToVersion(dish.getVersionDescriptor());
		} else {
			restrictionText.setVisibility(View.GONE);
			// The title row is hidden along with the text, so nothing of the section is left on
			// screen.
			findViewById(R.id.restriction_title_layout).setVisibility(View.GONE);
		}
	}

	private String getRestrictionText(VersionDescriptor versionDescriptor) {
		// Looks up the base string by name at run time, then appends a space, the descriptor's
		// localized text and a period, giving base + " " + version + ".".
		int idBase = getApplicationContext().getResources().getIdentifier("restriction_base", "string", getApplicationContext().getPackageName());
		return getApplicationContext().getString(idBase) + " " +
				versionDescriptor.toString(getApplicationContext()) + ".";
	}

	private void initRecipe(final Dish dish) {
		((TextView) findViewById(R.id.recipe_content))
				.setText(Html.fromHtml(dish.getRecipeText()));

		ListView recipeExamplesList = findViewById(R.id.recipe_example_list);

		final LayoutInflater inflater =
				(LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated once with no parent and handed to the adapter, which shares this one popup
		// layout across all rows.
		View layout = inflater.inflate(R.layout.ingredient_popup, null);

		final RecipeExampleAdapter adapter = new RecipeExampleAdapter(this, dish, layout);

		// Reschedules itself every 3500 ms, so the loop keeps running until updatePauseButton or
		// onDestroy removes it with removeCallbacks.
		ingredientImageSwitcher = new Runnable() {
			public void run() {
				adapter.switchImages();
				handler.postDelayed(this, 3500);
			}
		};

		recipeExamplesList.setAdapter(adapter);

		// Must come after the Runnable is assigned, because updatePauseButton posts or removes
		// that field.
		initPlayButton();

		float extraSpace = 15f;
		int iconsBlockHeight = 70;
		int iconsBlockMargin = 10;
		// The height is n × (10 + 70) + 15 dp, converted to pixels using the screen density. For
		// example, 3 examples give 255 dp, which is 382.5 px at density 1.5 and is truncated to
		// 382 px by the int cast below.
		float viewHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dish.getRecipeExamples().size() * (iconsBlockMargin + iconsBlockHeight) + extraSpace,
				getResources().getDisplayMetrics());
		ViewGroup.LayoutParams params = recipeExamplesList.getLayoutParams();
		params.height = (int) viewHeight;
		recipeExamplesList.setLayoutParams(params);
	}

	private void initPlayButton() {
		final ApplicationSettings settings = ((Crockpot101App) getApplication()).getSettings();

		// On screen creation the first tick waits a full period. After a tap, updatePauseButton
		// uses 200 ms so the change shows almost at once.
		int recipeIconAnimationPeriod = 3500;
		updatePauseButton(settings, recipeIconAnimationPeriod);

		findViewById(R.id.pause_animation).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				settings.toggleIngredientExampleAnimationPaused();
				updatePauseButton(settings, 200);
			}
		});
	}

	private void updatePauseButton(ApplicationSettings settings, int recipeIconAnimationPeriod) {
		ImageView pauseButton = findViewById(R.id.pause_animation);
		// A true flag posts the loop and shows the pause icon. A false flag removes the loop and
		// shows the play icon. Each tap flips the flag before this runs, so the two branches
		// alternate.
		if (settings.isIngredientExampleAnimationPaused()) {
			handler.postDelayed(ingredientImageSwitcher, recipeIconAnimationPeriod);
			pauseButton.setImageResource(getResources().getIdentifier("pause_icon", "drawable", getPackageName()));
		}
		else {
			handler.removeCallbacks(ingredientImageSwitcher);
			pauseButton.setImageResource(getResources().getIdentifier("play_icon", "drawable", getPackageName()));
		}
	}

	private void initTip(Dish dish) {
		TextView tipContent = findViewById(R.id.tip_content);
		tipContent.setText(Html.fromHtml(dish.getTip()));

		// LinkMovementMethod makes links in the tip's HTML respond to taps, and making the view
		// focusable lets those links take focus.
		tipContent.setMovementMethod(LinkMovementMethod.getInstance());
		tipContent.setFocusable(true);
	}

	private void initMentionedDishes(Dish curDish) {
		DbDishesList dbDishesList = ((Crockpot101App) getApplication()).getDbDishesList();
		// Related dishes keep the order of this alphabetical list, filtered to the version stored
		// in the settings.
		List<Dish> allDishes = dbDishesList.getOrderedListBy(
				ApplicationSettings.DishesListSortingOrder.ALPHABETICAL,
				((Crockpot101App) getApplication()).getSettings().getVersion()
		);
		List<Dish> relatedDishes = new ArrayList<>();

		// Lowercasing both the text and each name makes the match ignore the case of names. For
		// example, a dish named Meatballs matches when the text holds the open tag, then
		// "meatballs", then the close tag.
		String recipeAndTip = (curDish.getRecipeText() + curDish.getTip()).toLowerCase();
		int idBase = getApplicationContext().getResources().getIdentifier("b_open", "string", getApplicationContext().getPackageName());
		String boldOpenTag = getApplicationContext().getString(idBase);
		idBase = getApplicationContext().getResources().getIdentifier("b_close", "string", getApplicationContext().getPackageName());
		String boldCloseTag = getApplicationContext().getString(idBase);
		for (Dish dish : allDishes) {
			// The shown dish is left out even when its own name appears in bold in its text.
			if (curDish.equals(dish)) { continue; }
			if (recipeAndTip.contains(boldOpenTag + dish.getName().toLowerCase() + boldCloseTag)) {
				relatedDishes.add(dish);
			}
		}

		// With at least one match, the list gets an adapter, its animations and its item clicks.
		// With none, the title and the list are hidden.
		if (relatedDishes.size() > 0) {
			DishAdapter relatedDishesAdapter = new DishAdapter(this, relatedDishes);
			relatedDishesListView.setAdapter(relatedDishesAdapter);
			relatedDishesListView.initAnimations();
			relatedDishesListView.initOnItemClickListener(this);
		} else {
			findViewById(R.id.related_dishes_title).setVisibility(View.GONE);
			relatedDishesListView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Clears any animation left on the visible related-dish rows each time the activity comes
		// back to the foreground. The list field is always set in onCreate, which runs before
		// this.
		for (int i = 0; i < relatedDishesListView.getChildCount(); i++) {
			relatedDishesListView.getChildAt(i).clearAnimation();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the image loop so the handler no longer posts it after the activity is gone.
		handler.removeCallbacks(ingredientImageSwitcher);
	}
}
