/*
 * Runs an action after an animation by adding an end listener to the animator. The listener is
 * never removed, so the action runs at every end, cancels included.
 */
package com.bribelio.crockpot101.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class AnimationUtils {

    /**
     * Runs the action once the animator ends.
     */
    public static void setActionAfter(Animator animator, Runnable action) {
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                action.run();
            }
        });
    }
}
