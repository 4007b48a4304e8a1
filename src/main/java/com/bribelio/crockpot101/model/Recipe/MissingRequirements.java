/*
 * Collects what a crockpot lacks or has in excess for a recipe: ingredients to add or remove,
 * value amounts to add or remove, and a list of alternative sub-results of which only one has to
 * be met. Requirement classes build these with the chaining add and remove methods and merge them
 * with add. norm then scores how far the crockpot is from the recipe, and toString renders an
 * indented text listing with nested alternatives.
 */
package com.bribelio.crockpot101.model.Recipe;

import android.content.Context;

import com.bribelio.crockpot101.model.DbIngredientsList;
import com.bribelio.crockpot101.model.Pair;
import com.bribelio.crockpot101.model.Values;
import com.bribelio.crockpot101.view.StringFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MissingRequirements {
	/**
	 * Weights used by norm: one missing ingredient costs as much as seven units of missing value.
	 */
	private static final float MISSING_VALUE_NORM = 1;
	private static final float MISSING_INGREDIENT_NORM = 7;

	private final List<String> missingIngredients = new ArrayList<>();
	private final List<String> ingredientsToRemove = new ArrayList<>();
	private final Values missingValues = new Values();
	private final Values valuesToRemove = new Values();
	/**
	 * Alternatives: norm charges only the cheapest one, and toString lists them separated by an
	 * "或" line.
	 */
	private final List<MissingRequirements> subOrMissingRequirements = new ArrayList<>();

	/**
	 * Returns true when the first argument lists fewer missing ingredients than the second;
	 * otherwise the result depends only on whether its missing-value sum is smaller. Removals and
	 * alternatives are not compared.
	 */
	public static boolean anyRequirementFilled(MissingRequirements previous, MissingRequirements current) {
		if (previous.missingIngredients.size() < current.missingIngredients.size()) {
			return true;
		}
		return previous.missingValues.sum() < current.missingValues.sum();
	}

	public MissingRequirements addIngredient(String ingredient) {
		missingIngredients.add(ingredient);
		return this;
	}

	public MissingRequirements removeIngredient(String ingredient) {
		ingredientsToRemove.add(ingredient);
		return this;
	}

	public MissingRequirements addValues(Values values) {
		missingValues.append(values);
		return this;
	}

	public MissingRequirements removeValues(Values values) {
		valuesToRemove.append(values);
		return this;
	}

	/**
	 * Merges another result into this one: its lists are appended in order, its value amounts are
	 * appended, and its alternatives join this object's alternatives list, so two merged choice
	 * groups become a single group from which norm takes one minimum.
	 */
	public MissingRequirements add(MissingRequirements requirements) {
		for (String ingredient : requirements.missingIngredients) {
			this.addIngredient(ingredient);
		}
		for (String ingredient : requirements.ingredientsToRemove) {
			this.removeIngredient(ingredient);
		}
		this.addValues(requirements.missingValues);
		this.removeValues(requirements.valuesToRemove);
		this.subOrMissingRequirements.addAll(requirements.subOrMissingRequirements);
		return this;
	}

	public MissingRequirements addOrMissingRequirements(List<MissingRequirements> requirements) {
		subOrMissingRequirements.addAll(requirements);
		return this;
	}

	public MissingRequirements addOrMissingRequirements(MissingRequirements... requirements) {
		return addOrMissingRequirements(Arrays.asList(requirements));
	}

	/**
	 * Example: two missing ingredients and missing values summing to 1.5 give 14 + 1.5 = 15.5;
	 * alternatives with norms 7 and 1 add 1, for 16.5. Ingredients and values to remove are not
	 * counted.
	 */
	public float norm() {
		float norm = missingIngredients.size() * MISSING_INGREDIENT_NORM + missingValues.sum() * MISSING_VALUE_NORM;
		if (subOrMissingRequirements.size() > 0) {
			float subOrNorm = subOrMissingRequirements.get(0).norm();
			for (int i = 1; i < subOrMissingRequirements.size(); i++) {
				subOrNorm = Math.min(subOrNorm, subOrMissingRequirements.get(i).norm());
			}
			norm += subOrNorm;
		}
		return norm;
	}

	public String toString(DbIngredientsList ingredientList, Context context) {
		return toString(ingredientList, context, 0);
	}

	/**
	 * layer sets the indentation: each level prefixes lines with one "  | " segment, and nested
	 * alternatives are rendered one layer deeper.
	 */
	public String toString(DbIngredientsList ingredientList, Context context, int layer) {
		StringBuilder sb = new StringBuilder();

		StringBuilder headerBuilder = new StringBuilder();
		for (int i = 0; i < layer; i++) {
			headerBuilder.append("  | ");
		}

		String header = headerBuilder.toString();

		sb.append(getIngredientListString(header, ingredientsToRemove, "要移除的食材:", ingredientList));
		sb.append(getIngredientListString(header, missingIngredients, "缺少食材:", ingredientList));
		sb.append(getValuesString(header, valuesToRemove, "要移除的值:", context));
		sb.append(getValuesString(header, missingValues, "缺失值:", context));

		// The alternatives heading depends on whether any section came before it, so the order of
		// the sections above matters.
		if (subOrMissingRequirements.size() > 0) {
			if (sb.length() == 0) {
				sb.append(header);
				sb.append("任何一个:\n");
			} else {
				sb.append(header);
				sb.append("或者:\n");
			}
			for (int i = 0; i < subOrMissingRequirements.size(); i++) {
				if (i != 0) {
					sb.append(header);
					sb.append("或\n");
				}
				sb.append(subOrMissingRequirements.get(i).toString(ingredientList, context, layer + 1));
				sb.append('\n');
			}
		}
		// Every section ends in a newline; the last one is dropped, and an empty result yields an
		// empty string.
		if (sb.length() == 0) {
			return "";
		}
		return sb.substring(0, sb.length() - 1);
	}

	private String getValuesString(String header, Values values, String title, Context context) {
		StringBuilder sb = new StringBuilder();

		// Only positive amounts are shown, and the title is written once, before the first shown
		// entry; if no amount is positive the section is left out.
		for (Pair<Values.Type, Float> value : values) {
			if (value.second > 0) {
				if (sb.length() == 0) {
					sb.append(header);
					sb.append(title);
					sb.append("\n");
				}
				sb.append(header);
				sb.append(" - ");
				sb.append(value.first.getName(context));
				sb.append(": ");
				sb.append(StringFormatter.formatFloat(value.second));
				sb.append("\n");
			}
		}
		return sb.toString();
	}

	private static String getIngredientListString(String header, List<String> ingredientsList, String title, DbIngredientsList ingredientList) {
		StringBuilder sb = new StringBuilder();
		if (ingredientsList.size() > 0) {
			sb.append(header);
			sb.append(title);
			sb.append("\n");
			for (String ingredient : ingredientsList) {
				sb.append(header);
				sb.append(" - ");
				// Each raw name must be known to ingredientList, because the lookup result is
				// dereferenced directly.
				sb.append(ingredientList.getIngredientByRawName(ingredient).getName());
				sb.append("\n");
			}
		}
		return sb.toString();
	}

	/**
	 * The list getters return new ArrayLists, so changing what they return does not alter this
	 * object; the Values getters return Copy() results.
	 */
	public List<String> getMissingIngredients() {
		return new ArrayList<>(missingIngredients);
	}

	public List<String> getIngredientsToRemove() {
		return new ArrayList<>(ingredientsToRemove);
	}

	public Values getMissingValues() {
		return missingValues.Copy();
	}

	public Values getValuesToRemove() {
		return valuesToRemove.Copy();
	}

	public List<MissingRequirements> getSubOrMissingRequirements() {
		return new ArrayList<>(subOrMissingRequirements);
	}

	/**
	 * True only when there is nothing to add, remove or choose between; OrRequirement uses this to
	 * detect an alternative that is already met.
	 */
	public boolean isEmpty() {
		return missingIngredients.isEmpty() && ingredientsToRemove.isEmpty() && missingValues.isEmpty() && valuesToRemove.isEmpty() && subOrMissingRequirements.isEmpty();
	}
}
