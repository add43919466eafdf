package session;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Timestamp;

/** The optional timestamps that State$SdkSession and its builder read. */
public interface OptionalTimestamps extends MessageLiteOrBuilder {
    Timestamp getExpirationDate();

    Timestamp getLastEventDate();

    boolean hasExpirationDate();

    boolean hasLastEventDate();
}
