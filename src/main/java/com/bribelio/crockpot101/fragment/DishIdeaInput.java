/*
 * Lets the user pick ingredients with counts from a searchable grid, then finds a crockpot recipe
 * for each reachable dish and navigates to the results screen. Tapping a grid item either scrolls
 * to an ingredient that is already selected and vibrates, or opens a number dialog that adds it to
 * the IngredientCountAdapter. That adapter's count listener toggles the finish button and the
 * placeholder. The finish button plays a reveal over the loading view and then runs
 * DishComputationTask with the adapter and the application. The task lists every crockpot the
 * counts allow with a cost, keeps the cheapest crockpot per best-matching dish, and flattens the
 * result into index arrays for DishIdeaInputDirections.
 */
package com.bribelio.crockpot101.fragment;

import android.animation.Animator;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.bribelio.crockpot101.Crockpot101App;
import com.bribelio.crockpot101.R;
import com.bribelio.crockpot101.activity.MainActivity;
import com.bribelio.crockpot101.model.ApplicationSettings;
import com.bribelio.crockpot101.model.Crockpot;
import com.bribelio.crockpot101.model.DbDishesList;
import com.bribelio.crockpot101.model.DbIngredientsList;
import com.bribelio.crockpot101.model.Dish;
import com.bribelio.crockpot101.model.Ingredient;
import com.bribelio.crockpot101.model.Pair;
import com.bribelio.crockpot101.model.VersionDescriptor;
import com.bribelio.crockpot101.view.AnimationUtils;
import com.bribelio.crockpot101.view.IngredientCountAdapter;
import com.bribelio.crockpot101.view.IngredientPopupWindow;
import com.bribelio.crockpot101.view.IngredientSmallAdapter;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * fragment for choosing available ingredients and go to the {@link DishIdeaOutput} fragment
 */
public class DishIdeaInput extends BackButtonFragment
{
	/**
	 * Shown at creation, then hidden or shown by ingredientCountListUpdated according to the count
	 * the adapter reports.
	 */
	private FloatingActionButton finishButton = null;
	
	private TextView             selectionListPlaceholder = null;
	private ListView             selectionList            = null;
	private IngredientCountAdapter ingredientCountAdapter = null;
	
	SearchView                ingredientSearchView = null;
	private GridView          ingredientList       = null;
	private IngredientSmallAdapter ingredientAdapter = null;
	/**
	 * Created once per initIngredientList and reused for every long press, with its ingredient
	 * swapped in before each display.
	 */
	private IngredientPopupWindow  popupWindow       = null;
	
	/**
	 * Overlay that covers the screen while the task runs; its alpha goes to 1 on a finish click
	 * and back to 0 in onResume once no task is processing.
	 */
	private View     loadingView    = null;
	private View     rootView;
	private NavController navController;
	/**
	 * Game version the lists were built for; onResume compares it with the current setting to
	 * decide whether to rebuild them.
	 */
	private VersionDescriptor currentVersion = null;
	
	/**
	 * Replaced in onResume while idle, because an AsyncTask instance can be executed only once;
	 * the finish button runs whichever instance is current.
	 */
	private DishComputationTask asyncTask = null;
	
	/**
	 * default empty constructor
	 */
	public DishIdeaInput()
	{
	}
	
	/**
	 * @see Fragment
	 */
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.dish_idea_input, container, false);
		navController = NavHostFragment.findNavController(this);
		
		// onResume reads asyncTask.isProcessing, so a task must exist before the first resume.
		asyncTask = new DishComputationTask(this, navController);
		
		currentVersion = getApplication().getSettings().getVersion();
		
		// Views must be found before the adapters attach to them, and the count adapter must exist
		// before ingredientCountListUpdated reads it.
		findAllViews(rootView);
		initIngredientCountList();
		initIngredientList();
		initFinishButton();
		
		finishButton.show();
		
		// Passing 0 hides the finish button again, since only counts above 3 show it, and sets the
		// placeholder from the adapter's current size.
		ingredientCountListUpdated(0);
		
		return rootView;
	}
	
	/**
	 * @see Fragment
	 */
	@Override
	public void onResume()
	{
		super.onResume();
		
		// On a version change both adapters are rebuilt, so the selection moves to a new count
		// adapter and the grid is refiltered for the new version.
		if(!getApplication().getSettings().getVersion().equals(currentVersion))
		{
			currentVersion = getApplication().getSettings().getVersion();
			initIngredientCountList();
			initIngredientList();
			ingredientCountListUpdated(0);
		}
		
		// A task that is still running is left alone so its result can still navigate; otherwise
		// the overlay is hidden and a fresh task prepared, for example after returning from the
		// results screen.
		if(!asyncTask.isProcessing)
		{
			loadingView.setAlpha(0);
			asyncTask = new DishComputationTask(this, navController);
		}
	}
	
	/**
	 * find all views for internal use
	 *
	 * @param view view reference to search for views by id
	 */
	private void findAllViews(View view)
	{
		finishButton = view.findViewById(R.id.finished_button);
		ingredientSearchView = view.findViewById(R.id.ingredients_available_search_bar);
		ingredientList = view.findViewById(R.id.ingredients_available_list);
		selectionList = view.findViewById(R.id.selection_list);
		selectionListPlaceholder = view.findViewById(R.id.selection_list_placeholder);
		loadingView = view.findViewById(R.id.loading_layout);
	}
	
	/**
	 * init the attached {@link IngredientCountAdapter} for usage
	 */
	private void initIngredientCountList()
	{
		ingredientCountAdapter = new IngredientCountAdapter(getContext(), selectionList);
		selectionList.setAdapter(ingredientCountAdapter);
		// Every change in the adapter reports a count here, which drives the placeholder and the
		// finish button.
		ingredientCountAdapter.setIngredientCountListener(this::ingredientCountListUpdated);
	}
	
	/**
	 * init the attached {@link IngredientSmallAdapter} for usage
	 */
	private void initIngredientList()
	{
		DbIngredientsList dbIngredientList = getApplication().getDbIngredientList();
		
		VersionDescriptor version = getApplication().getSettings().getVersion();
		
		// Only ingredients that getFilteredList keeps for the current version appear, and the same
		// adapter also filters on the search bar's query text.
		ingredientAdapter = new IngredientSmallAdapter(getContext(), dbIngredientList.getFilteredList(version));
		ingredientList.setAdapter(ingredientAdapter);
		ingredientSearchView.setOnQueryTextListener(ingredientAdapter);
		ingredientList.setOnItemClickListener((parent, view, position, id) ->
		{
			Ingredient item = ingredientAdapter.getItem(position);
			
			// -1 means the ingredient is not yet selected; any other value is its row in the
			// selection list.
			int ingredientIndex = ingredientCountAdapter.getIngredientIndex(item);
			if(ingredientIndex != -1)
			{
				// An ingredient that is already selected is not added twice; its row is scrolled
				// into view and the device vibrates instead.
				selectionList.smoothScrollToPosition(ingredientIndex);
				
				Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
				if(vibrator != null)
				{
					// VibrationEffect exists only from API 26, so older devices use the
					// duration-only call.
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
						vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
					else
						vibrator.vibrate(150);
				}
			}
			else
			{
				EditText editText = new EditText(getContext());
				// The numeric input type brings up a number keyboard.
				editText.setInputType(InputType.TYPE_CLASS_NUMBER);
				AlertDialog alert = new AlertDialog.Builder(getContext())
						.setTitle("输入数量: " + item.getName())
						.setView(editText)
						.setPositiveButton("确定", (dialogInterface, i) ->
						{
							// An empty or oversized entry makes parseInt throw, and any failure in
							// addIngredient is swallowed too, so the dialog just closes without
							// adding anything.
							try
							{
								int count = Integer.parseInt(editText.getText().toString());
								ingredientCountAdapter.addIngredient(item, count);
							}
							catch(Throwable ignored)
							{
							}
						})
						.setNegativeButton("取消", (dialogInterface, i) ->
						{
						})
						.create();
				// The alert is created first so that this listener can reach its positive button;
				// pressing done or next then confirms the count without touching the dialog.
				editText.setOnEditorActionListener((textView, actionId, keyEvent) ->
				{
					if(actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT)
					{
						alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
						return true;
					}
					else
					{
						return false;
					}
				});
				// Opens the soft keyboard together with the dialog so the number can be typed at
				// once.
				alert.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
				alert.show();
			}
		});
		
		popupWindow = new IngredientPopupWindow(((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ingredient_popup, null));
		// Returning true consumes the long press, so the short-click handler does not also run for
		// it.
		ingredientList.setOnItemLongClickListener((parent, view, position, id) ->
		{
			popupWindow.setIngredient(ingredientAdapter.getItem(position));
			popupWindow.showAttachedTo(view);
			return true;
		});
	}
	
	/**
	 * update the placeholder visibility and show the finish button only when enough ingredients are available
	 *
	 * @param count           number of ingredients available
	 */
	private void ingredientCountListUpdated(int count)
	{
		// The placeholder follows the adapter's own row count, while the button follows the
		// reported count: 4 shows it and 3 hides it.
		selectionListPlaceholder.setVisibility((ingredientCountAdapter.getCount() > 0) ? View.GONE : View.VISIBLE);
		
		if(count > 3)
			finishButton.show();
		else
			finishButton.hide();
	}
	
	/**
	 * init the button to start the computation
	 */
	private void initFinishButton()
	{
		finishButton.setOnClickListener(view ->
		{
			// The circle's centre is the button's centre in the root's coordinates: a button at
			// screen x 900 with width 112 inside a root at x 0 gives 900 + 56 - 0 = 956.
			int[] buttonLocation = new int[2];
			int[] rootLocation = new int[2];
			finishButton.getLocationOnScreen(buttonLocation);
			rootView.getLocationOnScreen(rootLocation);
			// Brought to the front and made opaque so the overlay covers the lists during the
			// animation and the computation.
			loadingView.bringToFront();
			loadingView.setAlpha(1f);
			
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			{
				// The radius grows from 0 to the loading view's height.
				Animator animation = ViewAnimationUtils.createCircularReveal(loadingView,
						buttonLocation[0] + finishButton.getWidth() / 2 - rootLocation[0],
						buttonLocation[1] + finishButton.getHeight() / 2 - rootLocation[1],
						0, loadingView.getHeight());
				animation.setDuration(700);
				animation.start();
				// The task starts only after the reveal ends, so the heavy work begins once the
				// overlay fully covers the screen.
				AnimationUtils.setActionAfter(animation, () ->
				{
					// The argument order matches doInBackground, which casts objects[0] to the
					// adapter and objects[1] to the application.
					asyncTask.execute(ingredientCountAdapter, getApplication());
				});
			}
			else
			{
				// Without circular reveal, the overlay fades from transparent to opaque over the
				// same 700 ms and then starts the task.
				loadingView.setAlpha(0);
				loadingView.animate()
						.alpha(1)
						.setDuration(700)
						.withEndAction(() ->
						{
							asyncTask.execute(ingredientCountAdapter, getApplication());
						});
			}
		});
	}
	
	/**
	 * async task for finding all best possible dish recipe
	 */
	private static class DishComputationTask extends AsyncTask<Object, Void, Map<Dish, Pair<Crockpot, Float>>>
	{
		/**
		 * Weak references keep the running task from holding the fragment and its context alive;
		 * onPostExecute checks whether the fragment still exists.
		 */
		WeakReference<Context> context;
		WeakReference<DishIdeaInput> parentFragment;
		NavController navController;
		
		/**
		 * Filled in doInBackground and read again in onPostExecute to turn dishes and ingredients
		 * into indices.
		 */
		DbDishesList dbDishesList        = null;
		DbIngredientsList dbIngredientsList = null;
		
		/**
		 * True from the start of doInBackground until onPostExecute; onResume reads it to decide
		 * whether to replace the task.
		 */
		public boolean isProcessing = false;
		
		DishComputationTask(DishIdeaInput parentFragment, NavController navController)
		{
			context = new WeakReference<>(parentFragment.getContext());
			this.parentFragment = new WeakReference<>(parentFragment);
			this.navController = navController;
		}
		
		@Override
		protected Map<Dish, Pair<Crockpot, Float>> doInBackground(Object... objects)
		{
			isProcessing = true;
			
			IngredientCountAdapter ingredientCountAdapter = (IngredientCountAdapter) objects[0];
			Crockpot101App app = (Crockpot101App) objects[1];
			dbDishesList = app.getDbDishesList();
			dbIngredientsList = app.getDbIngredientList();
			
			List<Pair<Ingredient, Integer>> ingredientCountList = ingredientCountAdapter.getIngredientCounts();
			// Sorted by ascending count, so scarcer ingredients take the lower indices in every
			// combination.
			Collections.sort(ingredientCountList, (left, right) -> Integer.compare(left.second, right.second));
			
			List<Pair<Crockpot, Float>> crockpotList = getAllCrockpotsWithCost(ingredientCountList);
			
			// Dishes arrive in alphabetical order for the current version, and that order decides
			// ties in getBestRecipeForDishes.
			List<Dish> dishes = dbDishesList.getOrderedListBy(ApplicationSettings.DishesListSortingOrder.ALPHABETICAL, app.getSettings().getVersion());
			return getBestRecipeForDishes(crockpotList, dishes, app.getSettings().getVersion());
		}
		
		@Override
		protected void onPostExecute(Map<Dish, Pair<Crockpot, Float>> map)
		{
			isProcessing = false;
			
			// A fragment that is gone or detached, as after a rotation, has no screen to go on from.
			DishIdeaInput fragment = parentFragment.get();
			if(fragment == null || fragment.getActivity() == null)
				return;
			
			// The map becomes three parallel arrays filled from the same entry index i, so
			// dishes[i], priorities[i] and entry i's ingredient slots stay aligned; entry order
			// follows HashMap iteration.
			int[] dishes = new int[map.entrySet().size()];
			int[] ingredients = new int[dishes.length * Crockpot.SIZE];
			float[] priorities = new float[dishes.length];
			List<Map.Entry<Dish, Pair<Crockpot, Float>>> dishList = new ArrayList<>(map.entrySet());
			
			for(int i = 0; i < dishList.size(); i++)
			{
				dishes[i] = dbDishesList.getDishIndex(dishList.get(i).getKey());
				// What is stored as the priority is the crockpot's summed cost from
				// getAllCrockpotsWithCost, not the dish's own priority.
				priorities[i] = dishList.get(i).getValue().second;
				Crockpot crockpot = dishList.get(i).getValue().first;
				// Entry i fills slots i*SIZE through i*SIZE+SIZE-1; for i = 2 it starts at slot
				// 2*Crockpot.SIZE.
				for(int j = 0; j < Crockpot.SIZE; j++)
					ingredients[i * Crockpot.SIZE + j] = dbIngredientsList.getIngredientIndex(crockpot.getIngredient(j));
			}
			
			DishIdeaInputDirections.ActionNavDishIdeaInputToNavDishIdeaOutput action = DishIdeaInputDirections.actionNavDishIdeaInputToNavDishIdeaOutput(dishes, ingredients, priorities);
			// The activity is cast to MainActivity to get its navigation options for the move to
			// the output screen.
			navController.navigate(action, ((MainActivity) fragment.getActivity()).getNavOptions());
		}
		
		/**
		 * The inverse of the available count, so plentiful ingredients are cheap: a count of 4
		 * costs 0.25 and a count of 1 costs 1.
		 */
		private float computeCost(Pair<Ingredient, Integer> ingredient)
		{
			return 1f / ingredient.second;
		}
		
		/**
		 * build every four-ingredient crockpot the available counts allow, each with its summed cost
		 */
		private List<Pair<Crockpot, Float>> getAllCrockpotsWithCost(List<Pair<Ingredient, Integer>> mainList)
		{
			// n squared is only a starting capacity; the list grows as needed.
			List<Pair<Crockpot, Float>> combinationList = new ArrayList<>((int) Math.pow(mainList.size(), 2));
			
			// Indices i < j < k < l pick each set of distinct ingredients once, and each branch
			// requires enough copies of any ingredient it repeats. Example: A with 4 copies and B
			// with 2 give AAAA at 4*0.25 = 1.0 and AABB at 0.25*2 + 0.5*2 = 1.5.
			for(int i = 0; i < mainList.size(); i++)
			{
				float ingredient1Value = computeCost(mainList.get(i));
				if(mainList.get(i).second >= 4)
				{
					//add crockpot with 4 same ingredients
					Crockpot c = new Crockpot(mainList.get(i).first, mainList.get(i).first, mainList.get(i).first, mainList.get(i).first);
					combinationList.add(new Pair<>(c, 4 * ingredient1Value));
				}
				// A pair of distinct ingredients yields the 2+2 split and both 3+1 splits.
				for(int j = i + 1; j < mainList.size(); j++)
				{
					float ingredient2Value = computeCost(mainList.get(j));
					if(mainList.get(i).second >= 2 && mainList.get(j).second >= 2)
					{
						//add crockpot with 2 ingredients
						Crockpot c = new Crockpot(mainList.get(i).first, mainList.get(i).first, mainList.get(j).first, mainList.get(j).first);
						combinationList.add(new Pair<>(c, ingredient1Value * 2 + ingredient2Value * 2));
					}
					if(mainList.get(i).second >= 3)
					{
						//add crockpot with 3 x ingredient 1 and 1 x ingredient 2
						Crockpot c2 = new Crockpot(mainList.get(i).first, mainList.get(i).first, mainList.get(i).first, mainList.get(j).first);
						combinationList.add(new Pair<>(c2, ingredient1Value * 3 + ingredient2Value));
					}
					if(mainList.get(j).second >= 3)
					{
						//add crockpot with 3 x ingredient 2 and 1 x ingredient 1
						Crockpot c2 = new Crockpot(mainList.get(j).first, mainList.get(j).first, mainList.get(j).first, mainList.get(i).first);
						combinationList.add(new Pair<>(c2, ingredient2Value * 3 + ingredient1Value));
					}
					// Three distinct ingredients fill four slots only by doubling one of them, and
					// each of the three doublings is checked on its own count.
					for(int k = j + 1; k < mainList.size(); k++)
					{
						float ingredient3Value = computeCost(mainList.get(k));
						
						if(mainList.get(i).second >= 2)
						{
							Crockpot c1 = new Crockpot(mainList.get(i).first, mainList.get(i).first, mainList.get(j).first, mainList.get(k).first);
							combinationList.add(new Pair<>(c1, ingredient1Value * 2 + ingredient2Value + ingredient3Value));
						}
						if(mainList.get(j).second >= 2)
						{
							Crockpot c1 = new Crockpot(mainList.get(i).first, mainList.get(j).first, mainList.get(j).first, mainList.get(k).first);
							combinationList.add(new Pair<>(c1, ingredient2Value * 2 + ingredient1Value + ingredient3Value));
						}
						if(mainList.get(k).second >= 2)
						{
							Crockpot c1 = new Crockpot(mainList.get(i).first, mainList.get(j).first, mainList.get(k).first, mainList.get(k).first);
							combinationList.add(new Pair<>(c1, ingredient1Value + ingredient2Value + ingredient3Value * 2));
						}
						
						// Four distinct ingredients use one copy each, so no count check is
						// needed.
						for(int l = k + 1; l < mainList.size(); l++)
						{
							float ingredient4Value = computeCost(mainList.get(l));
							
							Crockpot c = new Crockpot(mainList.get(i).first, mainList.get(j).first, mainList.get(k).first, mainList.get(l).first);
							combinationList.add(new Pair<>(c, ingredient1Value + ingredient2Value + ingredient3Value + ingredient4Value));
						}
					}
				}
			}
			
			return combinationList;
		}
		
		/**
		 * for each crockpot pick the highest priority matching dish and keep the cheapest crockpot per dish
		 */
		private Map<Dish, Pair<Crockpot, Float>> getBestRecipeForDishes(List<Pair<Crockpot, Float>> combinations, List<Dish> dishList, VersionDescriptor version)
		{
			Map<Dish, Pair<Crockpot, Float>> returnList = new HashMap<>();
			
			for(Pair<Crockpot, Float> crockpotAndPrice : combinations)
			{
				// The strict comparison keeps the earlier, alphabetically first dish when
				// priorities are equal.
				Dish bestDish = null;
				for(Dish dish : dishList)
					if(dish.correspond(crockpotAndPrice.first, version))
						if(bestDish == null || bestDish.getPriority() < dish.getPriority())
							bestDish = dish;
				// Keeps the cheapest crockpot per dish, and the first one found when costs are
				// equal: a dish reached at 1.5 and then at 1.0 ends with the 1.0 crockpot.
				if(!returnList.containsKey(bestDish) || returnList.get(bestDish).second > crockpotAndPrice.second)
					returnList.put(bestDish, crockpotAndPrice);
			}
			
			return returnList;
		}
	}
}
