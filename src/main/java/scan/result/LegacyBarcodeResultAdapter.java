/*
 * Adapts a LegacyBarcode to the BarcodeResult interface by reading its public fields directly for
 * text, count, points and format. Only getBoundingBox does work of its own, turning the point
 * array into the smallest axis-aligned Rect that contains every point.
 */
package scan.result;

import android.graphics.Point;
import android.graphics.Rect;

import Ve.BarcodeResult;
import fd.LegacyBarcode;

public final class LegacyBarcodeResultAdapter implements BarcodeResult {
    private final LegacyBarcode result;

    public LegacyBarcodeResultAdapter(LegacyBarcode result) {
        this.result = result;
    }

    @Override
    public final Rect getBoundingBox() {
        LegacyBarcode result = this.result;
        // With no points there is no box to derive, so null is returned.
        if (result.points == null) {
            return null;
        }
        int left = Integer.MAX_VALUE;
        int top = Integer.MAX_VALUE;
        int right = Integer.MIN_VALUE;
        int bottom = Integer.MIN_VALUE;
        int i = 0;
        while (true) {
            // The points field is read again on each pass, and the loop only exits through the
            // return once every index has been visited.
            Point[] points = result.points;
            if (i >= points.length) {
                // For points (3,7) and (10,2) the box is left 3, top 2, right 10, bottom 7; an
                // empty array returns left and top at Integer.MAX_VALUE and right and bottom at
                // Integer.MIN_VALUE.
                return new Rect(left, top, right, bottom);
            }
            Point p = points[i];
            left = Math.min(left, p.x);
            right = Math.max(right, p.x);
            top = Math.min(top, p.y);
            bottom = Math.max(bottom, p.y);
            i++;
        }
    }

    @Override
    public final String getText() {
        return result.text;
    }

    @Override
    public final int getCount() {
        return result.count;
    }

    @Override
    public final Point[] getPoints() {
        // Returns the field's own array, so changes a caller makes to it are seen by the next
        // getBoundingBox call.
        return result.points;
    }

    @Override
    public final int getFormat() {
        return result.format;
    }
}
