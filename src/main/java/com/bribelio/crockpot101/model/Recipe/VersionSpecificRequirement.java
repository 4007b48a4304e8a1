/*
 * Applies one requirement for versions that match a stored descriptor, and an optional default
 * requirement otherwise; with no default, non-matching versions pass. filterVersion narrows a
 * version descriptor when the specific requirement is not met, and RecipeDescriptor chains these
 * calls across its requirements.
 */
package com.bribelio.crockpot101.model.Recipe;

import com.bribelio.crockpot101.model.Crockpot;
import com.bribelio.crockpot101.model.VersionDescriptor;

public class VersionSpecificRequirement implements RecipeRequirement {
	private final RecipeRequirement specificRequirement;
	private final RecipeRequirement defaultRequirement;
	private final VersionDescriptor version;

	public VersionSpecificRequirement(RecipeRequirement specificRequirement, VersionDescriptor version) {
		this(specificRequirement, version, null);
	}

	public VersionSpecificRequirement(RecipeRequirement specificRequirement, VersionDescriptor version, RecipeRequirement defaultRequirement) {
		this.specificRequirement = specificRequirement;
		this.version = version;
		this.defaultRequirement = defaultRequirement;
	}

	@Override
	public boolean correspond(Crockpot crockpot, VersionDescriptor version) {
		// With no version given, any branch may satisfy it: the specific requirement, an absent
		// default, or the default itself.
		if (version == null) {
			return specificRequirement.correspond(crockpot, null) || defaultRequirement == null || defaultRequirement.correspond(crockpot, null);
		}
		if (this.version.match(version)) {
			return specificRequirement.correspond(crockpot, version);
		}
		return defaultRequirement == null || defaultRequirement.correspond(crockpot, version);
	}

	@Override
	public MissingRequirements getMissingRequirements(Crockpot crockpot, VersionDescriptor version) {
		if (this.version.match(version)) {
			return specificRequirement.getMissingRequirements(crockpot, version);
		}
		// With no default, nothing is required outside the matching versions.
		if (defaultRequirement == null) {
			return new MissingRequirements();
		}
		return defaultRequirement.getMissingRequirements(crockpot, version);
	}

	public VersionDescriptor filterVersion(Crockpot crockpot, VersionDescriptor version) {
		// If the specific requirement fails, the stored versions are taken away through minus;
		// version must be non-null here because minus is called on it.
		if (specificRequirement.correspond(crockpot, version)) {
			return version;
		}
		return version.minus(this.version);
	}
}
