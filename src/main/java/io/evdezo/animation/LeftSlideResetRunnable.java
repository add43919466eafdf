/*
 * End action that animateSlide runs after jumping the view off the left edge. It animates
 * translationX back to zero, which slides the prompt right into place.
 */
package io.evdezo.animation;

import android.view.View;
import android.widget.RelativeLayout;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public final class LeftSlideResetRunnable implements Runnable {

    public final PromptAnimator owner;

    public final View view;

    public LeftSlideResetRunnable(PromptAnimator owner, RelativeLayout view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void run() {
        // owner.duration is read when run() executes, not when this object is built.
        view.animate().translationX(0).setDuration(
            owner.duration
        ).start();
    }
}
