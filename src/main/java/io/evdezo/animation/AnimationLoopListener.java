/*
 * Loops an animator by calling start() again from onAnimationEnd. The cancelled flag is cleared on
 * each start and set on cancel, so calling cancel() stops the loop.
 */
package io.evdezo.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.newrelic.agent.android.instrumentation.Instrumented;

/**
 * Restarts the animation each time it ends, unless it was cancelled.
 */
@Instrumented
public final class AnimationLoopListener extends AnimatorListenerAdapter {

    public boolean cancelled;

    @Override
    public final void onAnimationStart(Animator animation) {
        cancelled = false;
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Android calls onAnimationCancel before onAnimationEnd, so the flag is already set when
        // this check runs after a cancel.
        if (!cancelled) {
            animation.start();
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        cancelled = true;
    }
}
