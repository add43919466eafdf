/*
 * Fills a BatchHeader builder with the context shared by one batch: application, device,
 * environment, library, screenview, session, user, batch id and send time. Each setter writes
 * through to the wrapped builder. Event types are appended through an extension declared on the
 * read-only list view. build produces the message from whatever the builder holds at that moment.
 */
package com.solraren.proto.unifiedanalytics.ingest.v1

import com.google.protobuf.Timestamp
import collections.readonly.EventTypeList

class BatchHeaderDsl private constructor(private val builder: UnifiedAnalyticsEnvelopeProtos.BatchHeader.BatchHeaderBuilder) {
    fun setApplication(value: UnifiedAnalyticsCommonProtos.ApplicationInfo) {
        builder.setApplicationInfo(value)
    }

    fun setBatchId(`value`: String) {
        builder.setBatchIdentifier(value)
    }

    fun setDevice(value: UnifiedAnalyticsCommonProtos.DeviceInfo) {
        builder.setDeviceInfo(value)
    }

    fun setEnvironment(value: UnifiedAnalyticsCommonProtos.EnvironmentInfo) {
        builder.setEnvironmentInfo(value)
    }

    fun setLibrary(value: UnifiedAnalyticsCommonProtos.LibraryInfo) {
        // Library info is written to the builder's base library field.
        builder.setBaseLibrary(value)
    }

    fun setScreenview(`value`: UnifiedAnalyticsContextProtos.ScreenviewInfo) {
        builder.setBatchScreenviewInfo(value)
    }

    fun setSentAt(value: Timestamp) {
        builder.setBatchSendTime(value)
    }

    fun setSession(value: UnifiedAnalyticsContextProtos.SessionInfo) {
        builder.setSessionInfo(value)
    }

    fun setUser(value: UnifiedAnalyticsContextProtos.UserInfo) {
        builder.setUserInfo(value)
    }

    val eventTypes: EventTypeList
        get() = EventTypeList(builder.eventTypesList)

    /**
     * Declared as an extension inside this class, so it can only be called where a BatchHeaderDsl
     * is in scope, as in eventTypes.addAllEventTypes(values). The receiver list itself is not
     * used, and the values go directly to the builder.
     */
    fun EventTypeList.addAllEventTypes(values: Iterable<UnifiedAnalyticsEventsProtos.EventType>) {
        builder.addAllEventTypes(values)
    }

        fun build(): UnifiedAnalyticsEnvelopeProtos.BatchHeader {
        return builder.build()
    }

    companion object Builder {
        @JvmSynthetic
        fun create(builder: UnifiedAnalyticsEnvelopeProtos.BatchHeader.BatchHeaderBuilder) =
            BatchHeaderDsl(builder)
    }
}
