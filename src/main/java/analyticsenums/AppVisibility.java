/*
 * Declares the app-visibility values of a protobuf enum with their wire numbers, mapping numbers
 * to values and back for protobuf-lite.
 */
package analyticsenums;

import com.google.protobuf.Internal;

/** Proto enum of the analytics messages; numbers in declaration order. */
public enum AppVisibility implements Internal.EnumLite {
    APP_VISIBILITY_UNKNOWN_UNSPECIFIED(0),
    APP_VISIBILITY_FOREGROUNDED(1),
    APP_VISIBILITY_BACKGROUNDED(2),
    UNRECOGNIZED(-1);

    private final int value;

    AppVisibility(int value) {
        this.value = value;
    }

    @Override
    public int getNumber() {
        // UNRECOGNIZED has no wire number of its own, so asking for one throws.
        if (this == UNRECOGNIZED) throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        return value;
    }

    public static AppVisibility forNumber(int value) {
        // The search skips UNRECOGNIZED, so forNumber(-1) gives null, as does any unknown number
        // such as 7.
        for (AppVisibility v : values()) if (v != UNRECOGNIZED && v.value == value) return v;
        return null;
    }
}
