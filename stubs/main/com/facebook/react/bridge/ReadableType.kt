// Stand-in for React Native's ReadableType.
package com.facebook.react.bridge

enum class ReadableType { Null, Boolean, Number, String, Map, Array;

  companion object {
    /**
     * React Native's ReadableType has no such lookup.
     */
    @JvmStatic
    fun of(value: Any?): ReadableType = when (value) {
      null -> Null
      is kotlin.Boolean -> Boolean
      is kotlin.Number -> Number
      is CharSequence -> String
      is ReadableMap -> Map
      is ReadableArray -> Array
      else -> throw IllegalArgumentException("Not a React value: ${value.javaClass.name}")
    }
  }
}
