/*
 * Contract for one recipe condition: correspond checks it against a crockpot and version, and
 * getMissingRequirements lists what to change to meet it.
 */
package com.bribelio.crockpot101.model.Recipe;

import com.bribelio.crockpot101.model.Crockpot;
import com.bribelio.crockpot101.model.VersionDescriptor;

public interface RecipeRequirement {
	boolean correspond(Crockpot crockpot, VersionDescriptor version);

	MissingRequirements getMissingRequirements(Crockpot crockpot, VersionDescriptor version);
}
