/*
 * Read access to an SDK state's config metadata and in-app features, each with a presence check.
 */
package com.solraren.proto.state.v1;

import com.google.protobuf.MessageLiteOrBuilder;

public interface SdkStateOrBuilder extends MessageLiteOrBuilder {
    RemoteConfig$ConfigMetadata getConfigMetadata();

    State$SdkState.InAppFeatures getInAppFeatures();

    boolean hasConfigMetadata();

    boolean hasInAppFeatures();
}
