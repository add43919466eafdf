// Stand-in for React Native's ReadableArray/WritableArray: a plain list.
package com.facebook.react.bridge

interface ReadableArray {
  fun size(): Int
  fun isNull(index: Int): Boolean
  fun getBoolean(index: Int): Boolean
  fun getDouble(index: Int): Double
  fun getInt(index: Int): Int
  fun getString(index: Int): String?
  fun getArray(index: Int): ReadableArray?
  fun getMap(index: Int): ReadableMap?
  fun getType(index: Int): ReadableType
  fun toArrayList(): ArrayList<Any?>
}

interface WritableArray : ReadableArray {
  fun pushNull()
  fun pushBoolean(value: Boolean)
  fun pushDouble(value: Double)
  fun pushInt(value: Int)
  fun pushString(value: String?)
  fun pushArray(array: ReadableArray?)
  fun pushMap(map: ReadableMap?)
}

class JavaOnlyArray : WritableArray {
  val values = ArrayList<Any?>()

  override fun size() = values.size
  override fun isNull(index: Int) = values[index] == null
  override fun getBoolean(index: Int) = values[index] as Boolean
  override fun getDouble(index: Int) = (values[index] as Number).toDouble()
  override fun getInt(index: Int) = (values[index] as Number).toInt()
  override fun getString(index: Int) = values[index] as String?
  override fun getArray(index: Int) = values[index] as ReadableArray?
  override fun getMap(index: Int) = values[index] as ReadableMap?
  override fun getType(index: Int) = ReadableType.of(values[index])
  override fun toArrayList(): ArrayList<Any?> = values.mapTo(ArrayList()) { plain(it) }

  override fun pushNull() { values.add(null) }
  override fun pushBoolean(value: Boolean) { values.add(value) }
  override fun pushDouble(value: Double) { values.add(value) }
  override fun pushInt(value: Int) { values.add(value) }
  override fun pushString(value: String?) { values.add(value) }
  override fun pushArray(array: ReadableArray?) { values.add(array) }
  override fun pushMap(map: ReadableMap?) { values.add(map) }

  override fun equals(other: Any?) = other is JavaOnlyArray && other.values == values
  override fun hashCode() = values.hashCode()
  override fun toString() = values.toString()
}
