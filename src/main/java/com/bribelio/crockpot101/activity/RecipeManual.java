/*
 * Shows the recipe manual screen: a list of every ingredient in the application's shared
 * ingredient database, topped by a header with a styled title and food values text. onCreate
 * builds the header first and then the list, because the list attaches that header.
 */
package com.bribelio.crockpot101.activity;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bribelio.crockpot101.Crockpot101App;
import com.bribelio.crockpot101.R;
import com.bribelio.crockpot101.model.Ingredient;
import com.bribelio.crockpot101.view.IngredientAdapter;

import java.util.List;

public class RecipeManual extends Activity
{
	private View		   listHeader = null;
	private ListView	   ingredientListView = null;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.recipe_manual);

		// initHeader must run before initList, because initList attaches the listHeader view that
		// initHeader creates.
		initHeader();
		initList();
	}

	private void initHeader()
	{
		listHeader = getLayoutInflater().inflate(R.layout.recipe_manual_header, null);
		Typeface style_font = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Font.ttf");
		((TextView) listHeader.findViewById(R.id.manual_title)).setTypeface(style_font);
		((TextView) listHeader.findViewById(R.id.food_values_text)).setText(Html.fromHtml(getString(R.string.values_text)));
	}

	private void initList()
	{
		ingredientListView = findViewById(R.id.ingredients_list);
		// The header is added before setAdapter, which older Android versions require for list
		// headers.
		ingredientListView.addHeaderView(listHeader);

		List<Ingredient> list = ((Crockpot101App) getApplication()).getDbIngredientList().getList();
		IngredientAdapter adapter = new IngredientAdapter(this, list);
		ingredientListView.setAdapter(adapter);
	}
}
