/*
 * Wraps the Event protobuf builder, the envelope that carries a recording payload. Callers first
 * build a payload message, for example through another wrapper's build method, and pass it to the
 * matching setter. They then call build to get the Event. Each setter assigns the whole
 * submessage, replacing any value set earlier for that field. The builder is the wrapper's only
 * state, so all setters and build act on the same instance.
 */
package com.solraren.proto.norlavo.v1

internal class EventWrapper private constructor(private val builder: SessionRecordingV1.Event.Builder) {

    companion object {
        fun wrap(builder: SessionRecordingV1.Event.Builder): EventWrapper {
            return EventWrapper(builder)
        }
    }

    /**
     * Can be called more than once; each result reflects the fields set up to that point.
     */
    fun build(): SessionRecordingV1.Event {
        return builder.build()
    }

    fun setAppStateChange(value: SessionRecordingV1.AppStateChange) {
        builder.appStateChange = value
    }

    /**
     * Takes the AssetHashes message, not a single AssetHash built by AssetHashWrapper.
     */
    fun setAssetHashes(value: SessionRecordingV1.AssetHashes) {
        builder.assetHashes = value
    }

    fun setCrash(value: SessionRecordingV1.Crash) {
        builder.crash = value
    }

    fun setCustomError(value: SessionRecordingV1.CustomError) {
        builder.customError = value
    }

    fun setEndOfScreenView(value: SessionRecordingV1.EndOfScreenView) {
        builder.endOfScreenView = value
    }

    fun setGesture(value: SessionRecordingV1.Gesture) {
        builder.gesture = value
    }

    fun setInsertionMutation(value: SessionRecordingV1.InsertionMutation) {
        builder.insertionMutation = value
    }

    fun setJsError(value: SessionRecordingV1.JsError) {
        builder.jsError = value
    }

    fun setNetworkRequestMetric(value: SessionRecordingV1.NetworkRequestMetric) {
        builder.networkRequestMetric = value
    }

    fun setOnlineAssets(value: SessionRecordingV1.OnlineAssets) {
        builder.onlineAssets = value
    }

    fun setQualitySettingsApplied(value: SessionRecordingV1.QualitySettingsApplied) {
        builder.qualitySettingsApplied = value
    }

    fun setRecordingStart(value: SessionRecordingV1.RecordingStart) {
        builder.recordingStart = value
    }

    fun setRecordingStop(value: SessionRecordingV1.RecordingStop) {
        builder.recordingStop = value
    }

    fun setRemovalMutation(value: SessionRecordingV1.RemovalMutation) {
        builder.removalMutation = value
    }

    fun setScreenView(value: SessionRecordingV1.ScreenView) {
        builder.screenView = value
    }

    fun setStyleMutation(value: SessionRecordingV1.StyleMutation) {
        builder.styleMutation = value
    }

    fun setTouchGesture(value: SessionRecordingV1.TouchGesture) {
        builder.touchGesture = value
    }

    /**
     * Takes the message produced by WebviewEventWrapper.build.
     */
    fun setWebviewEvent(value: SessionRecordingV1.WebviewEvent) {
        builder.webviewEvent = value
    }
}
