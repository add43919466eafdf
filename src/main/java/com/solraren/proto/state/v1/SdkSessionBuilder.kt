/*
 * Wraps a caller-supplied SdkSession protobuf builder; setters forward each value to one builder
 * field, and startTimeMillis reads a field back as epoch milliseconds.
 */
package com.solraren.proto.state.v1

@Suppress("Unused", "DEPRECATION")
public class SdkSessionBuilder private constructor(
  private val builder: State.SdkSession.Builder
) {
  public val startTimeMillis: kotlin.Long
    /**
     * Converts expirationDate, the field setStartTime writes, to milliseconds, truncating
     * sub-millisecond nanos: seconds 5 and nanos 250_999_999 give 5000 + 250 = 5250. An unset
     * field reads as protobuf's default Timestamp, giving 0.
     */
    @JvmName("getStartTimeMillis")
    get() = builder.getExpirationDate().let { it.getSeconds() * 1000L + it.getNanos() / 1_000_000 }
  public fun setStartTime(`value`: com.google.`protobuf`.Timestamp) {
    builder.setExpirationDate(value)
  }
  public fun setEndTime(`value`: com.google.`protobuf`.Timestamp) {
    builder.setLastEventDate(value)
  }
  public fun setLastActivity(`value`: com.google.`protobuf`.Timestamp) {
    builder.setLastScreenViewDate(value)
  }
  public fun setEventCount(`value`: kotlin.Long) {
    builder.setScreenCount(value)
  }
  public fun setPageCount(`value`: kotlin.Long) {
    builder.setSessionId(value)
  }
  public fun setDurationMillis(`value`: kotlin.Long) {
    builder.setSessionNumber(value)
  }
  public fun setCreatedAt(`value`: com.google.`protobuf`.Timestamp) {
    builder.setTime(value)
  }
  public fun setSequenceNumber(`value`: kotlin.Long) {
    builder.setUnattributedPageviewId(value)
  }

  @PublishedApi
  internal fun build(): State.SdkSession = builder.build()

  public companion object SdkSessionFactory {
    public fun create(builder: State.SdkSession.Builder): SdkSessionBuilder =
        SdkSessionBuilder(builder)
  }
}
