/*
 * Adapts a Barcode to the BarcodeResult interface, passing text, count, points and format straight
 * through to the wrapped Barcode. Only getBoundingBox does work of its own, deriving an
 * axis-aligned Rect from the corner points.
 */
package scan.result;

import android.graphics.Point;
import android.graphics.Rect;

import Ve.BarcodeResult;
import fd.Barcode;

public final class BarcodeResultAdapter implements BarcodeResult {
    private final Barcode result;

    public BarcodeResultAdapter(Barcode barcode) {
        this.result = barcode;
    }

    @Override
    public final Rect getBoundingBox() {
        Barcode barcode = this.result;
        // The points are fetched once and reused for the whole scan.
        Point[] points = barcode.getPoints();
        if (points != null) {
            // Starting from the opposite extremes means the first point sets all four edges; for
            // points (2,5), (8,1) and (4,9) the result is left 2, top 1, right 8, bottom 9.
            int left = Integer.MAX_VALUE;
            int top = Integer.MAX_VALUE;
            int right = Integer.MIN_VALUE;
            int bottom = Integer.MIN_VALUE;
            int i = 0;
            while (i < points.length) {
                Point p = points[i];
                left = Math.min(left, p.x);
                right = Math.max(right, p.x);
                top = Math.min(top, p.y);
                bottom = Math.max(bottom, p.y);
                i++;
            }
            // An empty but non-null array skips the loop and yields left and top at
            // Integer.MAX_VALUE and right and bottom at Integer.MIN_VALUE.
            return new Rect(left, top, right, bottom);
        }
        // Null points give a null box rather than an empty Rect.
        return null;
    }

    @Override
    public final String getText() {
        return this.result.getText();
    }

    @Override
    public final int getCount() {
        return this.result.getCount();
    }

    @Override
    public final Point[] getPoints() {
        return this.result.getPoints();
    }

    @Override
    public final int getFormat() {
        return this.result.getFormat();
    }
}
