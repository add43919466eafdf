/*
 * Declares the screen orientation values of a protobuf enum with their wire numbers, mapping
 * numbers to values and back.
 */
package analyticsenums;

import com.google.protobuf.Internal;

/** Proto enum of the analytics messages; numbers in declaration order. */
public enum ScreenOrientation implements Internal.EnumLite {
    SCREEN_ORIENTATION_UNKNOWN(0),
    SCREEN_ORIENTATION_PORTRAIT(1),
    SCREEN_ORIENTATION_LANDSCAPE(2),
    UNRECOGNIZED(-1);

    private final int value;

    ScreenOrientation(int value) {
        this.value = value;
    }

    @Override
    public int getNumber() {
        // UNRECOGNIZED has no wire number of its own, so asking for one throws.
        if (this == UNRECOGNIZED) throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        return value;
    }

    public static ScreenOrientation forNumber(int value) {
        // forNumber(2) gives LANDSCAPE; -1 or any unlisted number gives null.
        for (ScreenOrientation v : values()) if (v != UNRECOGNIZED && v.value == value) return v;
        return null;
    }
}
