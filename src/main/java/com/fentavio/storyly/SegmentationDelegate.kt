/*
 * Notifies the owning StorylyInit's onDataUpdate callback with a StorylyData update after every
 * assignment to segmentation, even when the new value equals the old.
 */
package com.fentavio.storyly

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import updates.DataUpdateType

internal class SegmentationDelegate(initialValue: StorylySegmentation, private val storylyInit: StorylyInit) : ObservableProperty<StorylySegmentation>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: StorylySegmentation, newValue: StorylySegmentation) {
        storylyInit.onDataUpdate?.invoke(DataUpdateType.StorylyData)
    }
}
