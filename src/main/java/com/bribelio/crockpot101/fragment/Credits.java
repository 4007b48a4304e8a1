/*
 * Static fragment whose whole view comes from the layout resource given to the base constructor.
 */
package com.bribelio.crockpot101.fragment;

import androidx.fragment.app.Fragment;

import com.bribelio.crockpot101.R;

/**
 * Shows the credits layout.
 */
public class Credits extends Fragment {
    public Credits() {
        super(R.layout.credits);
    }
}
