/*
 * Relays bottom sheet slide and state events to a PromptController, keeping its isExpanded and
 * isBottomSheetShowing flags current. Expansion notifies the controller's listener before the flag
 * is set, and hiding clears the flags.
 */
package io.evdezo.prompts;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.Objects;

@Instrumented
public final class BottomSheetListener extends BottomSheetBehavior.BottomSheetCallback {
    public final PromptController owner;

    public BottomSheetListener(PromptController promptController) {
        this.owner = promptController;
    }

    @Override
    public final void onSlide(View view, float slideOffset) {
        // Each slide callback only logs.
        owner.log("btm sheet moved");
    }

    @Override
    public final void onStateChanged(View view, int newState) {
        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            PromptController promptController = owner;
            // The listener gets isExpanded as it was before this expansion, false if the sheet was
            // last hidden, and the flag is set to true only afterwards.
            promptController.listener.onExpanded(promptController.isExpanded);
            owner.isExpanded = true;
        } else if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            owner.isExpanded = false;
            // Only the sheet tagged "evdezo_bottom_sheet" clears isBottomSheetShowing. Hiding any
            // other sheet resets only isExpanded.
            if (Objects.equals(view.getTag(), "evdezo_bottom_sheet")) {
                owner.isBottomSheetShowing = false;
            }
        }

    }
}
