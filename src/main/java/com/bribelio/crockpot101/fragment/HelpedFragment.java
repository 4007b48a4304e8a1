package com.bribelio.crockpot101.fragment;

import androidx.fragment.app.Fragment;

import com.bribelio.crockpot101.Crockpot101App;

/**
 * Fragment with shortcuts to the hosting activity's application and system services.
 */
public abstract class HelpedFragment extends Fragment
{
	public Crockpot101App getApplication()
	{
		return (Crockpot101App) requireActivity().getApplication();
	}

	public Object getSystemService(String name)
	{
		return requireActivity().getSystemService(name);
	}
}
