/*
 * Forwards user calls from JS to the shared HSLFiltersInternal instance; the put methods differ
 * only in value type and in the private flag, which picks the public or the private attribute set
 * of the current user.
 */
package io.evdezo.react

import com.facebook.react.bridge.ReactApplicationContext
import io.evdezo.core.filters.HSLFiltersInternal

/**
 * The user and the user's attributes, for JS.
 */
class EvdezoUserRn(reactContext: ReactApplicationContext) {
  companion object {
    private val user: HSLFiltersInternal
      get() = HSLFiltersInternal.getInstance()

    fun setUserId(id: String) = user.setUserId(id)

    fun putStringAttribute(key: String, value: String) = user.putAttribute(key, value, false)

    fun putDoubleAttribute(key: String, value: Double) = user.putAttribute(key, value, false)

    fun putBooleanAttribute(key: String, value: Boolean) = user.putAttribute(key, value, false)

    fun putPrivateStringAttribute(key: String, value: String) = user.putAttribute(key, value, true)

    fun putPrivateDoubleAttribute(key: String, value: Double) = user.putAttribute(key, value, true)

    fun putPrivateBooleanAttribute(key: String, value: Boolean) = user.putAttribute(key, value, true)

    fun clearAttribute(key: String) = user.clearAttribute(key)

    /**
     * Afterwards the device id is the current user again, so attributes stored earlier for the
     * device come back.
     */
    fun clear() = user.clear()
  }
}
