/*
 * Tracks activity lifecycle and memory callbacks to tell cold starts, returns to the foreground,
 * rotations and moves to the background apart. Created and saved-state callbacks set flags, and
 * onTrimMemory marks the app as backgrounded. Resume posts work to the decor view, and that work
 * reads and resets the flags and queues tasks on TaskRunner.executor. Each path that reaches the
 * owning module casts this object to HSLBaseModule$ActivityCallbacks, so the concrete subclass
 * must be that type.
 */
package io.evdezo.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;

import com.newrelic.agent.android.instrumentation.Instrumented;

import io.evdezo.core.base.ActivityResumedTask;
import io.evdezo.core.base.ForegroundNotifyTask;
import io.evdezo.core.base.ForegroundStartTask;
import io.evdezo.core.base.HSLBaseModule$ActivityCallbacks;
import io.evdezo.core.base.utils.HSLInternalUtils;
import io.evdezo.core.lifecycle.EvdezoActivityLifecycleManager;
import io.evdezo.core.logger.HSLLogger;
import io.evdezo.tasks.TaskRunner;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

@Instrumented
public abstract class ActivityLifecycleObserver implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {
    /**
     * A weak reference, so holding the last activity does not keep it alive. A cleared reference
     * counts as "no previous activity".
     */
    public WeakReference<Activity> lastActivityRef = null;

    /**
     * Set to true when an activity is created with no live previous activity. It is passed to
     * ForegroundStartTask and reset to false after the first foreground handling.
     */
    public Boolean coldStart = false;
    /**
     * isInBackground starts true, so the first resume runs the foreground tasks. isRotate is set
     * from the saved state and consumed on the next resume.
     */
    public boolean isInBackground = true, isRotate = false;

    @Override
    public final void onActivityCreated(final Activity activity, final Bundle savedInstanceState) {
        HSLLogger.d("onActivityCreated: " + activity.getLocalClassName());
        if (savedInstanceState != null) {
            // The key is written as true in onActivitySaveInstanceState, so a recreated activity
            // sees it. It is removed so the same Bundle does not report a rotation twice.
            isRotate = savedInstanceState.getBoolean("EvdezoSaveInstanceState", false);
            savedInstanceState.remove("EvdezoSaveInstanceState");
        }
        final Reference<Activity> lastActivity = lastActivityRef;
        // Checked before the reference is replaced below, so it sees the previous activity rather
        // than the new one.
        if (lastActivity == null || lastActivity.get() == null) {
            coldStart = Boolean.TRUE;
        }
        lastActivityRef = new WeakReference<>(activity);
    }

    @Override
    public final void onActivityStarted(final Activity activity) {
        HSLLogger.d("onActivityStarted: " + activity.getLocalClassName());
    }

    @Override
    public final void onActivityResumed(final Activity activity) {
        HSLLogger.d("onActivityResumed: " + activity.getLocalClassName());
        WeakReference<Activity> lastActivityRef = this.lastActivityRef;

        // Keeps the existing reference when the same activity resumes again, and replaces it only
        // for a different activity.
        if (lastActivityRef == null || lastActivityRef.get() != activity) {
            this.lastActivityRef = new WeakReference<>(activity);
        }

        // Deferred to the decor view's message queue
        ((ViewGroup) activity.getWindow().getDecorView().getRootView())
                .post(new Runnable() {
                    @Override
                    public void run() {
                        onActivityResumedInternal(activity);
                    }
                });
    }

    @Override
    public final void onActivityPaused(final Activity activity) {
        HSLLogger.d("onActivityPaused: " + activity.getLocalClassName());
        String simpleName = activity.getClass().getSimpleName();
        // Throws ClassCastException here, outside any try, if the subclass is not
        // HSLBaseModule$ActivityCallbacks.
        HSLBaseModule$ActivityCallbacks callbacks = (HSLBaseModule$ActivityCallbacks) this;
        HSLLogger.d("HSLBaseModule: onActivityPaused " + simpleName);
        // The lifecycle manager's onPause runs before ACTIVITY_PAUSED is published with the
        // activity's simple class name.
        EvdezoActivityLifecycleManager.getInstance().onPause();
        callbacks.this$0.getLinkedMessageBroker().publishBlockingEvent("ACTIVITY_PAUSED", simpleName);
    }

    @Override
    public final void onActivityStopped(final Activity activity) {
        HSLLogger.d("onActivityStopped: " + activity.getLocalClassName());
    }

    @Override
    public final void onActivitySaveInstanceState(final Activity activity, final Bundle outState) {
        HSLLogger.d("onActivitySaveInstanceState: " + activity.getLocalClassName());
        // Marks the saved state so that onActivityCreated can treat the next creation from it as a
        // rotation.
        outState.putBoolean("EvdezoSaveInstanceState", true);
    }

    @Override
    public final void onActivityDestroyed(final Activity activity) {
        HSLLogger.d("onActivityDestroyed: " + activity.getLocalClassName());
    }

    @Override
    public final void onTrimMemory(final int level) {
        // Only TRIM_MEMORY_UI_HIDDEN and TRIM_MEMORY_COMPLETE mark the app as backgrounded; every
        // other level returns at once.
        switch (level) {
            case TRIM_MEMORY_UI_HIDDEN:
            case TRIM_MEMORY_COMPLETE:
                break;
            default:
                return;
        }

        // The flag is set first, so the next resume runs the foreground tasks even if publishing
        // or saving the timestamp below throws. Such errors are logged and swallowed.
        try {
            isInBackground = true;
            HSLBaseModule$ActivityCallbacks callbacks = (HSLBaseModule$ActivityCallbacks) this;
            callbacks.this$0.getLinkedMessageBroker().publishBlockingEvent("APPLICATION_DID_MOVE_TO_BACKGROUND", null);
            HSLLogger.i("App did move to background");
            HSLInternalUtils.setLastBackgroundTs(callbacks.this$0.moduleModel.app.getApplicationContext());
        } catch (Throwable ex) {
            HSLLogger.printStackTraceMin(ex, "Error in onTrimMemory");
        }
    }

    @Override
    public final void onConfigurationChanged(final Configuration newConfig) {

    }

    @Override
    public final void onLowMemory() {

    }

    private void onActivityResumedInternal(final Activity activity) {
        if (activity == null) {
            HSLLogger.d("onActivityResumedInternal: Activity is null");
            return;
        }

        String activityName = activity.getLocalClassName();
        // The callbacks are always the module's own subclass, which carries the owning module
        HSLBaseModule$ActivityCallbacks callbacks = (HSLBaseModule$ActivityCallbacks) this;
        // The resume task is queued before any foreground tasks, so an executor that runs tasks in
        // order sees the resume first.
        TaskRunner.executor.execute(new ActivityResumedTask(callbacks, activityName));

        HSLLogger.d("onActivityResumedInternal: isInBackground = " + isInBackground);
        // Reads coldStart into a local before queuing the task, then clears it, so only the first
        // foreground handling after a cold start reports it as cold.
        if (isInBackground) {
            Boolean wasColdStart = coldStart;
            TaskRunner.executor.execute(new ForegroundStartTask(callbacks, wasColdStart));
            HSLLogger.i("App did move to foreground called");
            TaskRunner.executor.execute(new ForegroundNotifyTask(callbacks));
            coldStart = Boolean.FALSE;
        }

        HSLLogger.d("onActivityResumedInternal: isRotate = " + isRotate);
        // The rotation event is published once, and the flag is cleared so a later resume without
        // a new saved state does not repeat it.
        if (isRotate) {
            callbacks.this$0.getLinkedMessageBroker().publishBlockingEvent("ACTIVITY_ROTATED", null);
            isRotate = false;
        }
    }

}
