// Stand-in for androidx.work's Data (work-runtime is an AAR): a worker's input values by key.
package androidx.work

class Data(private val values: Map<String, Any?>) {
  fun getBoolean(key: String, defaultValue: Boolean): Boolean = values[key] as? Boolean ?: defaultValue
}

fun workDataOf(vararg pairs: Pair<String, Any?>): Data = Data(mapOf(*pairs))
