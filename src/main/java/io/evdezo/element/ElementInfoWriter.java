/*
 * Records a view's on-screen geometry into a JSON object as dp values, then adds its resource
 * entry name when one exists, and logs the result. The position comes from the view's location in
 * its window and is wrapped in a ScreenPosition. With a null view only "x" and "y" are written,
 * from a ScreenPosition built with no location. A CoreJSONException from any put stops the writes
 * and is printed, so the object may be left with only some keys.
 */
package io.evdezo.element;

import android.view.View;

import com.newrelic.agent.android.instrumentation.Instrumented;

import io.evdezo.core.json.CoreJSONException;
import io.evdezo.core.json.CoreJSONObject;
import io.evdezo.core.logger.HSLLogger;
import io.evdezo.core.logger.LogGroup;
import io.evdezo.core.utils.HSLUtils;
import io.evdezo.position.ScreenPosition;

@Instrumented
public final class ElementInfoWriter {

    public static void write(View view, CoreJSONObject coreJSONObject) {
        ScreenPosition screenPosition;

        try {
            if (view != null) {
                int[] location = new int[2];
                // Fills location with the view's left and top in window pixels, which
                // ScreenPosition takes as x and y.
                view.getLocationInWindow(location);
                screenPosition = new ScreenPosition(location);
            } else {
                screenPosition = new ScreenPosition(null);
            }
            // px -> dp
            coreJSONObject.put("x", HSLUtils.pxToDp(screenPosition.x));
            coreJSONObject.put("y", HSLUtils.pxToDp(screenPosition.y));
            if (view == null) {
                // A null view has no size or id, so nothing after the coordinates is written.
                return;
            }
            coreJSONObject.put("h", HSLUtils.pxToDp(view.getHeight()));
            coreJSONObject.put("w", HSLUtils.pxToDp(view.getWidth()));

            int id = view.getId();
            // Views without an id have nothing to resolve, so the lookup is skipped.
            if (id != View.NO_ID) {
                try {
                    String resourceEntryName = view.getContext().getResources().getResourceEntryName(id);
                    if (resourceEntryName != null && !resourceEntryName.isEmpty()) {
                        coreJSONObject.put("vid", resourceEntryName);
                    }
                } catch (Throwable ignored) {
                }
            }
            HSLLogger.d("Element: " + view.getClass().getName() + " -> " + coreJSONObject, LogGroup.PT);
        } catch (CoreJSONException e) {
            HSLLogger.printStackTrace(e);
        }
    }
}
