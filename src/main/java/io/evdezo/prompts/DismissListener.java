/*
 * When a dialog closes, clears the PromptController's expanded and dialog-showing flags, then
 * tells its listener the prompt was dismissed.
 */
package io.evdezo.prompts;

import android.content.DialogInterface;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public final class DismissListener implements DialogInterface.OnDismissListener {
    public final PromptController owner;

    public DismissListener(PromptController promptController) {
        this.owner = promptController;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        owner.isExpanded = false;
        owner.isDialogShowing = false;
        // The flags are reset before the callback, so the listener sees the controller already
        // marked closed.
        owner.listener.onDismissed();
    }
}
