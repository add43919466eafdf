package remoteconfig;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Timestamp;

/** The optional expiration that RemoteConfig$ConfigMetadata and its builder read. */
public interface MessageOrBuilder extends MessageLiteOrBuilder {
    Timestamp getExpirationTimestamp();

    boolean hasExpirationTimestamp();
}
