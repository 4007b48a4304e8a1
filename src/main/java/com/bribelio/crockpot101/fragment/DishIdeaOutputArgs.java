/*
 * Carries the three arrays that open the dish idea screen: dish indexes, ingredient indexes and a
 * float priority list. fromBundle reads and checks them from an argument Bundle, and toBundle
 * writes them back. Builder assembles a set in code, and build copies its map into a new instance.
 * All three are required and non-null: every path that sets one throws IllegalArgumentException on
 * null, and fromBundle also throws on a missing key.
 */
package com.bribelio.crockpot101.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.Arrays;
import java.util.HashMap;

public class DishIdeaOutputArgs implements NavArgs {
  /**
   * Keyed by argument name and holding the arrays themselves, not copies, so changes to an array
   * after it is stored show through the getters.
   */
  private final HashMap arguments = new HashMap();

  private DishIdeaOutputArgs() {
  }

  private DishIdeaOutputArgs(HashMap argumentsMap) {
    // putAll copies the map entries, so later setter calls on the Builder do not alter this
    // instance; the arrays themselves are still shared.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static DishIdeaOutputArgs fromBundle(Bundle bundle) {
    // bundle is dereferenced at once, so it must not be null. A key holding a null array is
    // rejected just like a missing key, so a returned instance always has all three arrays.
    DishIdeaOutputArgs __result = new DishIdeaOutputArgs();
    // Sets the loader the bundle uses to unparcel its contents before any key is read.
    bundle.setClassLoader(DishIdeaOutputArgs.class.getClassLoader());
    if (bundle.containsKey("dishIndexes")) {
      int[] dishIndexes;
      dishIndexes = bundle.getIntArray("dishIndexes");
      if (dishIndexes == null) {
        throw new IllegalArgumentException("Argument \"dishIndexes\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("dishIndexes", dishIndexes);
    } else {
      throw new IllegalArgumentException("Required argument \"dishIndexes\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("ingredientIndexes")) {
      int[] ingredientIndexes;
      ingredientIndexes = bundle.getIntArray("ingredientIndexes");
      if (ingredientIndexes == null) {
        throw new IllegalArgumentException("Argument \"ingredientIndexes\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("ingredientIndexes", ingredientIndexes);
    } else {
      throw new IllegalArgumentException("Required argument \"ingredientIndexes\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("priorityList")) {
      float[] priorityList;
      priorityList = bundle.getFloatArray("priorityList");
      if (priorityList == null) {
        throw new IllegalArgumentException("Argument \"priorityList\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("priorityList", priorityList);
    } else {
      throw new IllegalArgumentException("Required argument \"priorityList\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int[] getDishIndexes() {
    // Never null: fromBundle and both Builder paths always store all three keys, and no path
    // stores null.
    return (int[]) arguments.get("dishIndexes");
  }

  @SuppressWarnings("unchecked")
  public int[] getIngredientIndexes() {
    return (int[]) arguments.get("ingredientIndexes");
  }

  @SuppressWarnings("unchecked")
  public float[] getPriorityList() {
    return (float[]) arguments.get("priorityList");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    // Each key is written only if present, which holds for every instance made here, so the result
    // reads back through fromBundle.
    Bundle __result = new Bundle();
    if (arguments.containsKey("dishIndexes")) {
      int[] dishIndexes = (int[]) arguments.get("dishIndexes");
      __result.putIntArray("dishIndexes", dishIndexes);
    }
    if (arguments.containsKey("ingredientIndexes")) {
      int[] ingredientIndexes = (int[]) arguments.get("ingredientIndexes");
      __result.putIntArray("ingredientIndexes", ingredientIndexes);
    }
    if (arguments.containsKey("priorityList")) {
      float[] priorityList = (float[]) arguments.get("priorityList");
      __result.putFloatArray("priorityList", priorityList);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    DishIdeaOutputArgs that = (DishIdeaOutputArgs) object;
    // Key presence is compared before values, so an instance lacking a key never equals one
    // holding it.
    if (arguments.containsKey("dishIndexes") != that.arguments.containsKey("dishIndexes")) {
      return false;
    }
    if (getDishIndexes() != null ? !getDishIndexes().equals(that.getDishIndexes()) : that.getDishIndexes() != null) {
      return false;
    }
    if (arguments.containsKey("ingredientIndexes") != that.arguments.containsKey("ingredientIndexes")) {
      return false;
    }
    if (getIngredientIndexes() != null ? !getIngredientIndexes().equals(that.getIngredientIndexes()) : that.getIngredientIndexes() != null) {
      return false;
    }
    if (arguments.containsKey("priorityList") != that.arguments.containsKey("priorityList")) {
      return false;
    }
    if (getPriorityList() != null ? !getPriorityList().equals(that.getPriorityList()) : that.getPriorityList() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starts at 1 and folds in the three arrays in a fixed order with factor 31; Arrays.hashCode
    // hashes array contents.
    result = 31 * result + (Arrays.hashCode(getDishIndexes()));
    result = 31 * result + (Arrays.hashCode(getIngredientIndexes()));
    result = 31 * result + (Arrays.hashCode(getPriorityList()));
    return result;
  }

  @Override
  public String toString() {
    return "DishIdeaOutputArgs{"
        + "dishIndexes=" + getDishIndexes()
        + ", ingredientIndexes=" + getIngredientIndexes()
        + ", priorityList=" + getPriorityList()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's entries so edits here leave the original unchanged; the arrays stay
     * shared.
     */
    public Builder(DishIdeaOutputArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Each argument is checked just before it is stored, so a null later in the list throws after
     * earlier ones are in the map. The Builder is never returned in that state.
     */
    public Builder(int[] dishIndexes, int[] ingredientIndexes, float[] priorityList) {
      if (dishIndexes == null) {
        throw new IllegalArgumentException("Argument \"dishIndexes\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("dishIndexes", dishIndexes);
      if (ingredientIndexes == null) {
        throw new IllegalArgumentException("Argument \"ingredientIndexes\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("ingredientIndexes", ingredientIndexes);
      if (priorityList == null) {
        throw new IllegalArgumentException("Argument \"priorityList\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("priorityList", priorityList);
    }

    public DishIdeaOutputArgs build() {
      // The copying constructor lets this Builder keep changing and build again without affecting
      // results already built.
      DishIdeaOutputArgs result = new DishIdeaOutputArgs(arguments);
      return result;
    }

    /**
     * Returns this so setters can be chained; a null array throws and keeps the previous value.
     */
    @NonNull
    public Builder setDishIndexes(int[] dishIndexes) {
      if (dishIndexes == null) {
        throw new IllegalArgumentException("Argument \"dishIndexes\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("dishIndexes", dishIndexes);
      return this;
    }

    @NonNull
    public Builder setIngredientIndexes(int[] ingredientIndexes) {
      if (ingredientIndexes == null) {
        throw new IllegalArgumentException("Argument \"ingredientIndexes\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("ingredientIndexes", ingredientIndexes);
      return this;
    }

    @NonNull
    public Builder setPriorityList(float[] priorityList) {
      if (priorityList == null) {
        throw new IllegalArgumentException("Argument \"priorityList\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("priorityList", priorityList);
      return this;
    }

    /**
     * Never null, since both constructors fill all three keys and the setters refuse null.
     */
    @SuppressWarnings("unchecked")
    public int[] getDishIndexes() {
      return (int[]) arguments.get("dishIndexes");
    }

    @SuppressWarnings("unchecked")
    public int[] getIngredientIndexes() {
      return (int[]) arguments.get("ingredientIndexes");
    }

    @SuppressWarnings("unchecked")
    public float[] getPriorityList() {
      return (float[]) arguments.get("priorityList");
    }
  }
}
