/*
 * A TabHost that builds three tabs from the child views with ids tab1, tab2 and tab3, and slides
 * tab content sideways on each switch. initTabs must run after the layout is inflated, so that
 * findViewById can resolve those children. The constructors register onTabChanged as the tab
 * listener. onTabChanged compares the new tab index with the last one it recorded to choose the
 * slide direction, then stores the new index. The animation objects are static, so every instance
 * shares them.
 */
package com.bribelio.crockpot101.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TabHost;

import com.bribelio.crockpot101.R;

import java.util.Arrays;
import java.util.List;

public class SimulatorTabHost extends TabHost {

    /**
     * Duration in milliseconds, applied to each shared animation before every switch.
     */
    private static final int ANIMATION_DURATION = 300;

    /**
     * Index last recorded by onTabChanged. It starts at 0, matching the first tab added.
     */
    private int currentTab = 0;

    /**
     * Values are fractions of the parent's width: +1f starts a full width to the right and 0f ends
     * in place, while Y stays fixed.
     */
    private static final Animation inFromRightAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, +1f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f);
    private static final Animation inFromLeftAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f);
    private static final Animation outToLeftAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f);
    private static final Animation outToRightAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, +1f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f);
    /**
     * These two move vertically by twice the view's own height. They are reset and timed with the
     * rest, but onTabChanged starts neither.
     */
    private static final Animation selectionBarIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, +2f, Animation.RELATIVE_TO_SELF, 0f);
    private static final Animation selectionBarOut = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, +2f);

    /**
     * Lets onTabChanged reset and time all six animations in one loop.
     */
    private static final List<Animation> animations = Arrays.asList(inFromLeftAnimation, inFromRightAnimation, outToLeftAnimation, outToRightAnimation, selectionBarIn, selectionBarOut);

    public SimulatorTabHost(Context context) {
        super(context);
        init();
    }

    public SimulatorTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOnTabChangedListener(this::onTabChanged);
        setSoundEffectsEnabled(false);
    }

    public void initTabs() {
        setup();
        String[] tabLabels = {"食材", "结果", "建议"};
        // Each id must exist in the inflated layout, or getId below fails on null.
        View[] tabContents = {findViewById(R.id.tab1), findViewById(R.id.tab2), findViewById(R.id.tab3)};
        for (int i = 0; i < tabLabels.length; i++) {
            // The label is also the tab tag, so labels should stay distinct.
            TabHost.TabSpec tab = this.newTabSpec(tabLabels[i]);
            tab.setIndicator(tabLabels[i]);
            tab.setContent(tabContents[i].getId());
            addTab(tab);
        }
        // Sizes every tab indicator to the widest one.
        getTabWidget().setMeasureWithLargestChildEnabled(true);
    }

    public void onTabChanged(String tabId) {
        // Reselecting the tab already recorded does nothing.
        if (currentTab != getCurrentTab()) {
            // Content children are looked up by tab index, which assumes their order matches the
            // order the tabs were added.
            View currentView = getTabContentView().getChildAt(getCurrentTab());
            View previousView = getTabContentView().getChildAt(currentTab);

            // Stops any slide still running from a quick earlier switch, so the new pair starts
            // from a clean state.
            currentView.clearAnimation();
            previousView.clearAnimation();

            for (Animation a : animations) {
                // reset rewinds each shared animation so it can start again from its first frame.
                a.reset();
                a.setDuration(ANIMATION_DURATION);
            }

            // Example: going from 0 to 2, the new view enters from the right and the old one
            // leaves to the left; going from 2 to 1 reverses both directions.
            if (getCurrentTab() > currentTab) {
                currentView.startAnimation(inFromRightAnimation);
                previousView.startAnimation(outToLeftAnimation);
            } else {
                currentView.startAnimation(inFromLeftAnimation);
                previousView.startAnimation(outToRightAnimation);
            }

            currentTab = getCurrentTab();
        }
    }
}
