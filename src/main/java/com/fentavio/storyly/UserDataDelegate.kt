/*
 * Notifies the owning StorylyInit's onDataUpdate callback with a UserDataUpdate after every
 * assignment to userData, whether or not the map's contents changed.
 */
package com.fentavio.storyly

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import updates.DataUpdateType

internal class UserDataDelegate(initialValue: Map<String, String>, private val storylyInit: StorylyInit) : ObservableProperty<Map<String, String>>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Map<String, String>, newValue: Map<String, String>) {
        storylyInit.onDataUpdate?.invoke(DataUpdateType.UserDataUpdate)
    }
}
