package com.bribelio.crockpot101.fragment;

/**
 * Being single-method, it can be implemented with a lambda.
 */
public interface BackButtonOverrider
{
	/**
	 * returning true means we want to override the event,
	 * returning false means we don't want to override the event.
	 */
	boolean backPressOverride();
}
