/*
 * Declares the network connection values of a protobuf enum, from 0 for UNSPECIFIED up to 6 for
 * 5G, and maps wire numbers to values and back.
 */
package analyticsenums;

import com.google.protobuf.Internal;

/** Proto enum of the analytics messages; numbers in declaration order. */
public enum NetworkConnectionType implements Internal.EnumLite {
    NETWORK_CONNECTION_TYPE_UNSPECIFIED(0),
    NETWORK_CONNECTION_TYPE_OFFLINE(1),
    NETWORK_CONNECTION_TYPE_WIFI(2),
    NETWORK_CONNECTION_TYPE_2G(3),
    NETWORK_CONNECTION_TYPE_3G(4),
    NETWORK_CONNECTION_TYPE_4G(5),
    NETWORK_CONNECTION_TYPE_5G(6),
    UNRECOGNIZED(-1);

    private final int value;

    NetworkConnectionType(int value) {
        this.value = value;
    }

    @Override
    public int getNumber() {
        // UNRECOGNIZED has no wire number of its own, so asking for one throws.
        if (this == UNRECOGNIZED) throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        return value;
    }

    public static NetworkConnectionType forNumber(int value) {
        // For example, forNumber(3) returns NETWORK_CONNECTION_TYPE_2G, while -1 or 9 return null.
        for (NetworkConnectionType v : values()) if (v != UNRECOGNIZED && v.value == value) return v;
        return null;
    }
}
