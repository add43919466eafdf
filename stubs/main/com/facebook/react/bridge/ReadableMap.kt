// Stand-in for React Native's ReadableMap/WritableMap: a plain ordered map.
package com.facebook.react.bridge

interface ReadableMap {
  fun hasKey(name: String): Boolean
  fun isNull(name: String): Boolean
  fun getBoolean(name: String): Boolean
  fun getDouble(name: String): Double
  fun getInt(name: String): Int
  fun getString(name: String): String?
  fun getArray(name: String): ReadableArray?
  fun getMap(name: String): ReadableMap?
  fun getType(name: String): ReadableType
  fun toHashMap(): HashMap<String, Any?>
}

interface WritableMap : ReadableMap {
  fun putNull(key: String)
  fun putBoolean(key: String, value: Boolean)
  fun putDouble(key: String, value: Double)
  fun putInt(key: String, value: Int)
  fun putString(key: String, value: String?)
  fun putArray(key: String, value: ReadableArray?)
  fun putMap(key: String, value: ReadableMap?)
  fun merge(source: ReadableMap)
}

class JavaOnlyMap : WritableMap {
  val values = LinkedHashMap<String, Any?>()

  private fun value(name: String): Any? {
    if (!values.containsKey(name)) throw NoSuchKeyException(name)
    return values[name]
  }

  override fun hasKey(name: String) = values.containsKey(name)
  override fun isNull(name: String) = values[name] == null
  override fun getBoolean(name: String) = value(name) as Boolean
  override fun getDouble(name: String) = (value(name) as Number).toDouble()
  override fun getInt(name: String) = (value(name) as Number).toInt()
  override fun getString(name: String) = value(name) as String?
  override fun getArray(name: String) = value(name) as ReadableArray?
  override fun getMap(name: String) = value(name) as ReadableMap?
  override fun getType(name: String) = ReadableType.of(values[name])
  override fun toHashMap(): HashMap<String, Any?> = values.mapValuesTo(HashMap()) { plain(it.value) }

  override fun putNull(key: String) { values[key] = null }
  override fun putBoolean(key: String, value: Boolean) { values[key] = value }
  override fun putDouble(key: String, value: Double) { values[key] = value }
  override fun putInt(key: String, value: Int) { values[key] = value }
  override fun putString(key: String, value: String?) { values[key] = value }
  override fun putArray(key: String, value: ReadableArray?) { values[key] = value }
  override fun putMap(key: String, value: ReadableMap?) { values[key] = value }
  override fun merge(source: ReadableMap) { values.putAll((source as JavaOnlyMap).values) }

  override fun equals(other: Any?) = other is JavaOnlyMap && other.values == values
  override fun hashCode() = values.hashCode()
  override fun toString() = values.toString()
}

class NoSuchKeyException(name: String) : RuntimeException("No such key: $name")

internal fun plain(value: Any?): Any? = when (value) {
  is ReadableMap -> value.toHashMap()
  is ReadableArray -> value.toArrayList()
  else -> value
}
