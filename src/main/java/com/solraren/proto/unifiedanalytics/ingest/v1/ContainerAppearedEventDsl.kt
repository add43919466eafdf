/*
 * Wraps a ContainerAppearedEvent builder supplied by the caller, so its field can be set through a
 * setter and the finished message obtained from build. The builder reference is stored as given,
 * so the caller who passed it to create sees every change, and build reflects all setter calls
 * made before it.
 */
package com.solraren.proto.unifiedanalytics.ingest.v1

public class ContainerAppearedEventDsl private constructor(
  private val builder: UnifiedAnalyticsEventsProtos.ContainerAppearedEvent.ContainerAppearedEventBuilder
) {
  /**
   * Returns an immutable instance of ContainerAppearedEvent
   */
  public fun build(): UnifiedAnalyticsEventsProtos.ContainerAppearedEvent = builder.build()

  @JvmName("setContainerId")
  public fun setContainerId(`value`: String) {
    builder.setComponentName(value)
  }

  public companion object Factory {
    /**
     * This is the only way to get an instance, because the constructor is private, and each call
     * makes a new wrapper around the given builder.
     */
    public fun create(builder: UnifiedAnalyticsEventsProtos.ContainerAppearedEvent.ContainerAppearedEventBuilder):
        ContainerAppearedEventDsl = ContainerAppearedEventDsl(builder)
  }
}
