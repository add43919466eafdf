/*
 * Empty type; PromptAnimator casts its callback to DismissHandler when a dismissal ends.
 */
package io.evdezo.animation;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public interface AnimationCallback {
}
