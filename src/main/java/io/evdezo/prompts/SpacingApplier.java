/*
 * Applies "spacing" values from a JSON payload to a view as padding or as margins. Padding values
 * are dp with an optional "px" suffix; margin values go through SpacingParser.
 */
package io.evdezo.prompts;

import android.view.View;
import android.view.ViewGroup;

import com.newrelic.agent.android.instrumentation.Instrumented;

import io.evdezo.core.json.CoreJSONObject;
import io.evdezo.core.utils.HSLUtils;
import io.evdezo.spacing.SpacingParser;

@Instrumented
public final class SpacingApplier {
    public static SpacingApplier instance = null;

    /**
     * Lazily creates one shared instance, checking again inside the lock so two racing threads do
     * not both create one.
     */
    public static SpacingApplier getInstance() {
        if (instance == null) {
            synchronized (SpacingApplier.class) {
                if (instance == null) {
                    instance = new SpacingApplier();
                }
            }
        }
        return instance;
    }

    // "spacing" is given as "top right bottom left"
    public static void applyPadding(View view, CoreJSONObject coreJSONObject) {
        int left;
        int top;
        int right;
        int bottom;
        if (coreJSONObject.has("spacing")) {
            // For "4px 8px 12px 16px" the suffixes are stripped and the split yields top 4, right
            // 8, bottom 12 and left 16.
            String[] spacings = coreJSONObject.optString("spacing").replaceAll("px", "").split(" ");
            // Any count other than four, including extra spaces that add empty tokens, leaves the
            // padding unchanged; a non-numeric token throws NumberFormatException from the parsing
            // below.
            if (spacings.length == 4) {
                left = HSLUtils.dpToPx(Integer.parseInt(spacings[3]));
                top = HSLUtils.dpToPx(Integer.parseInt(spacings[0]));
                right = HSLUtils.dpToPx(Integer.parseInt(spacings[1]));
                bottom = HSLUtils.dpToPx(Integer.parseInt(spacings[2]));
                // The four dp values are converted to pixels before setPadding, which takes left,
                // top, right, bottom.
                view.setPadding(left, top, right, bottom);
            }
        }
    }

    public static void applyMargins(CoreJSONObject payload, View view, int topMargin, int bottomMargin) {
        int leftMargin = 0;
        int rightMargin = 0;
        String[] commaSeparatedDimen = payload.optString("spacing").split(" ");
        // With four tokens all margins come from the payload, discarding the topMargin and
        // bottomMargin passed in; otherwise those arguments are used and left and right stay 0.
        if (commaSeparatedDimen.length == 4) {
            topMargin = SpacingParser.parse(commaSeparatedDimen[0]);
            rightMargin = SpacingParser.parse(commaSeparatedDimen[1]);
            bottomMargin = SpacingParser.parse(commaSeparatedDimen[2]);
            leftMargin = SpacingParser.parse(commaSeparatedDimen[3]);
        }

        // The layout params must be MarginLayoutParams, or this cast throws ClassCastException.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.leftMargin = leftMargin;
        params.topMargin = topMargin;
        params.rightMargin = rightMargin;
        params.bottomMargin = bottomMargin;
        // Setting the params back on the view makes it lay out again with the new margins.
        view.setLayoutParams(params);
    }
}
