package gestures;

import com.google.protobuf.Internal;

/** The swipe direction that UnifiedAnalyticsEventsProtos$SwipeEvent stores by its number. */
public interface ByteStringValue extends Internal.EnumLite {
}
