/*
 * Lets a requirement report display names of what it forbids.
 */
package com.bribelio.crockpot101.model.Recipe;

import android.content.Context;

public interface ForbiddenRequirement {
	String[] getRestrictionsName(Context context);
}
