/*
 * Base fragment that registers itself with a hosting BackButtonActivity while attached and
 * unregisters on detach, so that activity can offer back presses to it through onBackPressed.
 */
package com.bribelio.crockpot101.fragment;

import android.app.Activity;

import com.bribelio.crockpot101.activity.BackButtonActivity;

public abstract class BackButtonFragment extends HelpedFragment
{
	private BackButtonActivity linkedActivity = null;

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);

		// Hosts of any other type get no registration, which leaves linkedActivity null so
		// onDetach skips unregistering.
		if(activity instanceof BackButtonActivity)
		{
			linkedActivity = (BackButtonActivity) activity;
			linkedActivity.registerFragment(this);
		}
	}

	@Override
	public void onDetach()
	{
		super.onDetach();

		if(linkedActivity != null)
		{
			linkedActivity.unregisterFragment(this);
			linkedActivity = null;
		}
	}

	/**
	 * The default false means the press is not handled here; subclasses override it to consume
	 * presses.
	 */
	public boolean onBackPressed()
	{
		return false;
	}
}
