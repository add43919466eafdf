/*
 * Runs a pending prompt reset on its PromptController: the scheduled flag is cleared, then the
 * listener's onReset is called.
 */
package io.evdezo.prompts;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public final class ResetPromptTask implements Runnable {
    public final PromptController owner;

    public ResetPromptTask(PromptController promptController) {
        this.owner = promptController;
    }

    @Override
    public final void run() {
        // Cleared first, so the flag already reads false while onReset runs.
        owner.isResetScheduled = false;
        owner.listener.onReset();
    }
}
