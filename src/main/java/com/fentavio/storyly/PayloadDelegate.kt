/*
 * Forwards each assignment of the nullable payload string to the owning StorylyInit's onDataUpdate
 * callback, tagged as a MomentsIDsData update.
 */
package com.fentavio.storyly

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import updates.DataUpdateType

internal class PayloadDelegate(
    private val storylyInit: StorylyInit
) : ObservableProperty<String?>(null) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: String?,
        newValue: String?
    ) {
        storylyInit.onDataUpdate?.invoke(DataUpdateType.MomentsIDsData)
    }
}
