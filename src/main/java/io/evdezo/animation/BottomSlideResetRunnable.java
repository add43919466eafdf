/*
 * End action that animateSlide runs after jumping the view below the screen. It animates
 * translationY back to zero, which slides the prompt up into its laid-out place.
 */
package io.evdezo.animation;

import android.view.View;
import android.widget.RelativeLayout;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public final class BottomSlideResetRunnable implements Runnable {

    public final PromptAnimator owner;

    public final View view;

    public BottomSlideResetRunnable(PromptAnimator owner, RelativeLayout view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void run() {
        // owner.duration is read when run() executes, not when this object is built.
        view.animate().translationY(0).setDuration(
            owner.duration
        ).start();
    }
}
