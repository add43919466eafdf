package io.heap.core

/** Product analytics' recording options that HeapBridge sets. */
data class Options(
    val enableLifecycleTracking: Boolean = true,
    val enableAdvertiserIdCollection: Boolean = false,
)
