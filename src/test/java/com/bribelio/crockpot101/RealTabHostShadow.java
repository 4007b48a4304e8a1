package com.bribelio.crockpot101;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Host set-up, not a stand-in: Robolectric's own TabHost shadow replaces the real tab switching
 * with a recorder whose getTabWidget() is null inside a fragment. These shadows implement nothing,
 * so the framework's real TabHost and TabSpec run (registered in robolectric.properties).
 */
@Implements(TabHost.class)
public class RealTabHostShadow extends ShadowViewGroup {

    /** Lets the real TabSpec keep its indicator and content. */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpecShadow {
    }
}
