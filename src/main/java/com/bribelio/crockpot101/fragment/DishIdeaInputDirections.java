/*
 * Carries three arrays from the dish idea input screen to the output screen as one navigation
 * action. The static factory builds the action, the setters replace single arrays, and
 * getArguments copies what is stored into a Bundle under the same keys for the navigation
 * component. The constructor stores all three keys and rejects null arrays with
 * IllegalArgumentException, as every setter does, so every key stays present and non-null.
 */
package com.bribelio.crockpot101.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bribelio.crockpot101.R;

import java.util.Arrays;
import java.util.HashMap;

public class DishIdeaInputDirections {
  /**
   * Private, so outside code obtains actions only through the static factory.
   */
  private DishIdeaInputDirections() {
  }

  @NonNull
  public static ActionNavDishIdeaInputToNavDishIdeaOutput actionNavDishIdeaInputToNavDishIdeaOutput(
      @NonNull int[] dishIndexes, @NonNull int[] ingredientIndexes,
      @NonNull float[] priorityList) {
    // The arrays go into the map as references, without copying.
    return new ActionNavDishIdeaInputToNavDishIdeaOutput(dishIndexes, ingredientIndexes, priorityList);
  }

  public static class ActionNavDishIdeaInputToNavDishIdeaOutput implements NavDirections {
    /**
     * A raw map keyed by argument name; getArguments and the getters cast each value back to the
     * array type stored under that key, so keys and types must stay in step.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionNavDishIdeaInputToNavDishIdeaOutput(@NonNull int[] dishIndexes,
        @NonNull int[] ingredientIndexes, @NonNull float[] priorityList) {
      // Checks run in argument order, so a null first array throws before any later array is
      // stored.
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

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionNavDishIdeaInputToNavDishIdeaOutput setDishIndexes(@NonNull int[] dishIndexes) {
      if (dishIndexes == null) {
        throw new IllegalArgumentException("Argument \"dishIndexes\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("dishIndexes", dishIndexes);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionNavDishIdeaInputToNavDishIdeaOutput setIngredientIndexes(
        @NonNull int[] ingredientIndexes) {
      if (ingredientIndexes == null) {
        throw new IllegalArgumentException("Argument \"ingredientIndexes\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("ingredientIndexes", ingredientIndexes);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionNavDishIdeaInputToNavDishIdeaOutput setPriorityList(
        @NonNull float[] priorityList) {
      if (priorityList == null) {
        throw new IllegalArgumentException("Argument \"priorityList\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("priorityList", priorityList);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A key missing from the map is simply left out of the bundle.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("dishIndexes")) {
        int[] dishIndexes = (int[]) arguments.get("dishIndexes");
        __outBundle.putIntArray("dishIndexes", dishIndexes);
      }
      if (arguments.containsKey("ingredientIndexes")) {
        int[] ingredientIndexes = (int[]) arguments.get("ingredientIndexes");
        __outBundle.putIntArray("ingredientIndexes", ingredientIndexes);
      }
      if (arguments.containsKey("priorityList")) {
        float[] priorityList = (float[]) arguments.get("priorityList");
        __outBundle.putFloatArray("priorityList", priorityList);
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public int[] getDishIndexes() {
      return (int[]) arguments.get("dishIndexes");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public int[] getIngredientIndexes() {
      return (int[]) arguments.get("ingredientIndexes");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public float[] getPriorityList() {
      return (float[]) arguments.get("priorityList");
    }

    @Override
    public int getActionId() {
      // Resource id of the navigation action that leads to the output destination.
      return R.id.action_nav_dish_idea_input_to_nav_dish_idea_output;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNavDishIdeaInputToNavDishIdeaOutput that = (ActionNavDishIdeaInputToNavDishIdeaOutput) object;
      if (arguments.containsKey("dishIndexes") != that.arguments.containsKey("dishIndexes")) {
        return false;
      }
      // Arrays are compared with equals, which means by reference, so two actions holding equal
      // contents in distinct arrays are unequal.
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Hashes the array contents; equal actions share the same arrays and therefore the same
      // hash. The repeated multiply by 31 mixes the fields in order.
      result = 31 * result + (Arrays.hashCode(getDishIndexes()));
      result = 31 * result + (Arrays.hashCode(getIngredientIndexes()));
      result = 31 * result + (Arrays.hashCode(getPriorityList()));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The arrays print as their type and identity hash, not their elements.
      return "ActionNavDishIdeaInputToNavDishIdeaOutput(actionId=" + getActionId() + "){"
          + "dishIndexes=" + getDishIndexes()
          + ", ingredientIndexes=" + getIngredientIndexes()
          + ", priorityList=" + getPriorityList()
          + "}";
    }
  }
}
