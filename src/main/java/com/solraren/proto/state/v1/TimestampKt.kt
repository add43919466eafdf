package com.solraren.proto.state.v1

import com.google.protobuf.Timestamp
import proto.OptionalTimestamps

/**
 * Returns the value of the `startTime` field if set, or `null`.
 */
public val OptionalTimestamps.startTimeOrNull: Timestamp?
  get() {
  // Null only when hasStartTime is false. A set field is returned even if its value is zero.
  return if (hasStartTime()) getStartTime() else null
}

/**
 * Returns the value of the `endTime` field if set, or `null`.
 */
public val OptionalTimestamps.endTimeOrNull: Timestamp?
  get() {
  // The endTime field is checked on its own, so endTime may be null while startTime is set.
  return if (hasEndTime()) getEndTime() else null
}
