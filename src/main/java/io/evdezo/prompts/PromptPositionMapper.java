/*
 * Converts prompt position names to codes 1 to 5 and back, in the order TOP, BOTTOM, AUTO, LEFT,
 * RIGHT.
 */
package io.evdezo.prompts;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public final class PromptPositionMapper {

    public static int fromName(String name) {
        // A null name throws instead of falling through to the unknown-name case.
        if (name == null)
            throw new NullPointerException("Name is null");

        if (name.equals("TOP")) {
            return 1;
        } else if (name.equals("BOTTOM")) {
            return 2;
        } else if (name.equals("AUTO")) {
            return 3;
        } else if (name.equals("LEFT")) {
            return 4;
        } else if (name.equals("RIGHT")) {
            return 5;
        } else {
            // Names are matched exactly and case-sensitively, so "top" throws here.
            throw new IllegalArgumentException("No enum constant io.evdezo.userjourney.prompts.PromptPosition." + name);
        }
    }

    public static String toName(int idx) {
        if (idx == 1) {
            return "TOP";
        } else if (idx == 2) {
            return "BOTTOM";
        } else if (idx == 3) {
            return "AUTO";
        } else if (idx == 4) {
            return "LEFT";
        } else if (idx == 5) {
            return "RIGHT";
        } else {
            // Unknown codes yield the string "null" rather than throwing, unlike fromName.
            return "null";
        }
    }
}
