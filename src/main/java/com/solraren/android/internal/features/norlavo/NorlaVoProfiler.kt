/*
 * Holds one process-wide SessionBuffer, created lazily on first access, that NorlaVoProfilerView
 * reads its samples from.
 */
package com.solraren.android.internal.features.norlavo

import app.buffer.SessionBuffer

internal class NorlaVoProfiler : SessionBuffer(0) {
    internal enum class ProfilerType {
        ANDROID_VIEW_TO_VIEW_LIGHT_PROCESS,
    }

    companion object {
        val instance by lazy { NorlaVoProfiler() }
    }
}
