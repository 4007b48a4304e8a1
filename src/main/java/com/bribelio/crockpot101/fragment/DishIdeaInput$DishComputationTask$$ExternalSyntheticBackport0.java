/*
 * Declares an empty final class with no fields or methods.
 */
package com.bribelio.crockpot101.fragment;

public final class DishIdeaInput$DishComputationTask$$ExternalSyntheticBackport0 {
}
