/*
 * An ImageSwitcher that shows a version's icons and, when there are several, cycles through them
 * with fades. One static Handler, created by the first instance, runs a single loop every 1200 ms
 * that advances each switcher currently in the shared list. Attaching to a window adds a switcher
 * to that list and detaching removes it. setImageSwitcherToVersion decides, per instance, whether
 * a loop step changes anything.
 */
package com.bribelio.crockpot101.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import com.bribelio.crockpot101.model.VersionDescriptor;

import java.util.ArrayList;
import java.util.List;

public class VersionImageSwitcher extends ImageSwitcher implements ViewSwitcher.ViewFactory {

    private Context context;
    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so the first
     * instance must be built on a thread that has one.
     */
    private static Handler loopHandler;
    private static final int IMAGE_SWITCH_DELAY_MS = 1200;
    private static final int IMAGE_SWITCH_DURATION_MS = 200;
    private static final List<VersionImageSwitcher> objectsToSwitch = new ArrayList<>();
    private List<Integer> iconList = new ArrayList<>();
    /**
     * Position in iconList of the icon now shown.
     */
    private Integer imageIndex = 0;
    private Boolean imageLoopEnabled = false;

    // Shared loop: advances every attached switcher, then reschedules itself
    private static void switchAllSwitchers() {
        for (VersionImageSwitcher switcher : objectsToSwitch) {
            switcher.switchImage();
        }

        if (loopHandler != null) {
            // Drops any pending tick before reposting, so only one loop stays queued.
            loopHandler.removeCallbacksAndMessages(null);
            loopHandler.postDelayed(VersionImageSwitcher::switchAllSwitchers, IMAGE_SWITCH_DELAY_MS);
        }
    }

    public VersionImageSwitcher(Context context) {
        super(context);
        init(context);
    }

    public VersionImageSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        startLooper();
        initializeImageSwitcher();
    }

    private void startLooper() {
        // Only the first instance creates the handler and posts the first tick; later ones join by
        // attaching.
        if (loopHandler == null) {
            loopHandler = new Handler();
            loopHandler.postDelayed(VersionImageSwitcher::switchAllSwitchers, IMAGE_SWITCH_DELAY_MS);
        }
    }

    private void initializeImageSwitcher() {
        setInAnimation(new AlphaAnimation(0f, 1f));
        setOutAnimation(new AlphaAnimation(1f, 0f));
        // setFactory calls makeView to create the switcher's views, so old children are cleared
        // first, and context must already be set by init.
        removeAllViews();
        setFactory(this);
    }

    public void setImageSwitcherToVersion(VersionDescriptor versionDescriptor) {
        // Zero durations make the first icon appear at once. An animation reads its duration only
        // when its first frame is drawn, so switchImage restores the 200 ms fade.
        getInAnimation().setDuration(0);
        getOutAnimation().setDuration(0);

        setVisibility(VISIBLE);
        imageLoopEnabled = false;
        this.iconList = versionDescriptor.getIconList(context);

        // An empty list hides the view, a single icon is shown with no cycling, and more icons
        // start at index 0 and let each tick advance.
        if (iconList.size() == 0) {
            setVisibility(GONE);
        } else if (iconList.size() == 1) {
            setImageResource(iconList.get(0));
        } else {
            imageIndex = 0;
            setImageResource(iconList.get(imageIndex));
            imageLoopEnabled = true;
        }
    }

    private void startLoop() {
        objectsToSwitch.add(this);
    }

    private void endLoop() {
        objectsToSwitch.remove(this);
    }

    public void switchImage() {
        if (imageLoopEnabled) {
            // Example with 3 icons: the index goes 0, 1, 2, 0.
            imageIndex = (imageIndex + 1) % iconList.size();
            getInAnimation().setDuration(IMAGE_SWITCH_DURATION_MS);
            getOutAnimation().setDuration(IMAGE_SWITCH_DURATION_MS);
            setImageResource(iconList.get(imageIndex));
        }
    }

    @Override
    public View makeView() {
        return new ImageView(context);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Joins the shared loop only while attached to a window.
        startLoop();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        endLoop();
    }
}
