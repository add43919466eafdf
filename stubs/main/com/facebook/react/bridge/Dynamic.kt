// Stand-in for React Native's Dynamic: a value of the type JS sent, read as that type.
package com.facebook.react.bridge

interface Dynamic {
  val type: ReadableType
  fun asBoolean(): Boolean
  fun asDouble(): Double
  fun asString(): String?
  fun asArray(): ReadableArray?
  fun asMap(): ReadableMap?
}
