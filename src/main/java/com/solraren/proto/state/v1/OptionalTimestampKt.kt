package com.solraren.proto.state.v1

import proto.OptionalTimestampOrBuilder

/**
 * The timestamp if it is set, else null.
 */
public val OptionalTimestampOrBuilder.timestampOrNull: com.google.protobuf.Timestamp?
  get() = if (hasExpirationTimestamp()) expirationTimestamp else null
