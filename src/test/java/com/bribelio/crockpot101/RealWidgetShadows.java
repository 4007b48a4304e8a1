package com.bribelio.crockpot101;

import android.widget.TabHost;
import android.widget.ViewAnimator;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Host set-up, not a stand-in. Robolectric's own shadows of TabHost and ViewAnimator replace the
 * real tab and image switching with recorders: getTabWidget() is null inside a fragment, and an
 * ImageSwitcher puts each new image on the view it then hides. These shadows implement nothing,
 * so the framework's real classes run (registered in robolectric.properties).
 */
public class RealWidgetShadows {

    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    @Implements(ViewAnimator.class)
    public static class RealViewAnimator extends ShadowViewGroup {
    }
}
