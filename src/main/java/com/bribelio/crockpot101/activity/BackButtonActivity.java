/*
 * Offers each back press to the registered fragments, newest first, and falls back to the default
 * activity behavior only when no visible fragment consumes it.
 */
package com.bribelio.crockpot101.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.bribelio.crockpot101.fragment.BackButtonFragment;

import java.util.ArrayList;
import java.util.List;

public abstract class BackButtonActivity extends AppCompatActivity {

    private final List<BackButtonFragment> backButtonFragments = new ArrayList<>();

    public void registerFragment(BackButtonFragment fragment) {
        backButtonFragments.add(fragment);
    }

    public void unregisterFragment(BackButtonFragment fragment) {
        backButtonFragments.remove(fragment);
    }

    @Override
    public void onBackPressed() {
        // Walking from the end gives the most recently registered fragment the first chance. A
        // hidden fragment is skipped even if it would handle the press.
        for (int i = backButtonFragments.size() - 1; i >= 0; --i) {
            BackButtonFragment fragment = backButtonFragments.get(i);
            if (fragment.isVisible() && fragment.onBackPressed())
                return;
        }
        super.onBackPressed();
    }
}
