package io.heap.core.api.plugin.contract

import analytics.model.PaConfig

/** A script runtime that product analytics tells when recording starts and stops. */
interface RuntimeBridge {
    suspend fun onStartRecording(config: PaConfig)

    suspend fun onStopRecording()
}
