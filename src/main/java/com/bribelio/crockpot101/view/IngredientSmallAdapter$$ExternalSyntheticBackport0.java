/*
 * Declares an empty final class with no fields or methods.
 */
package com.bribelio.crockpot101.view;

public final class IngredientSmallAdapter$$ExternalSyntheticBackport0 {}
