// Stand-in for the JS side of React Native: runs a calls file against the modules that the running
// application's ReactHost registers, and prints what each call gives.
// A line is `Module.method [json, args]`; `#` starts a comment; a line starting with `@` acts on
// the screen in front (see Screens). `"$callbackId"` in a call's arguments stands for the callback id
// of the last event that carried one (waiting for such an event first), as JS answers a native
// invocation.
package host

import android.app.Application
import android.os.Looper
import android.widget.Toast
import com.facebook.react.ReactHost
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.JavaOnlyArray
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.PromiseImpl
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.PrintStream
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

class JsDriver(
  private val host: ReactHost,
  private val application: Application,
  private val out: PrintStream,
  private val waitMillis: Long = 5000
) {
  /** The activities that calls start, launched as screens. */
  val screens = Screens(application, out).also { it.front = { host.currentActivity } }

  /** Lines of the calls file that are not calls: the hook lets the host act on them. */
  var directive: (String) -> Boolean = screens::directive

  /** Promise settlements and callbacks so far. */
  @Volatile
  private var answers = 0

  @Volatile
  private var callbackId: String? = null

  init {
    host.currentReactContext.jsEventListener = { name, data ->
      out.println("  event $name: ${json(data)}")
      (data as? ReadableMap)?.takeIf { it.hasKey("callbackId") }?.let { callbackId = it.getString("callbackId") }
    }
  }

  fun run(lines: List<String>) {
    for (raw in lines) {
      val line = raw.substringBefore('#').trim()
      if (line.isEmpty()) continue
      out.println("> $line")
      if (directive(line)) {
        val before = answers
        settle { answers != before }
        continue
      }
      try {
        call(line)
      } catch (e: Exception) {
        out.println("  error: ${e.message}")
      }
      printToasts()
    }
  }

  private var toasts = 0

  private fun printToasts() {
    if (ShadowToast.shownToastCount() == toasts) return
    toasts = ShadowToast.shownToastCount()
    val long = ShadowToast.getLatestToast().duration == Toast.LENGTH_LONG
    out.println("  toast: ${json(ShadowToast.getTextOfLatestToast())} (${if (long) "long" else "short"})")
  }

  private fun call(text: String) {
    var line = text
    if ("\$callbackId" in line) {
      settle { callbackId != null }
      line = line.replace("\$callbackId", callbackId ?: throw IllegalStateException("no event carried a callback id"))
      callbackId = null
    }
    val target = line.substringBefore(' ').trim()
    val args = line.substringAfter(' ', "").trim().let { if (it.isEmpty()) JSONArray() else JSONArray(it) }
    val moduleName = target.substringBefore('.')
    val methodName = target.substringAfter('.', "")
    val module = host.nativeModules[moduleName] ?: throw IllegalArgumentException("unknown module $moduleName")
    val methods = module.javaClass.methods.filter { it.name == methodName && isReactMethod(module.javaClass, it) }
    val method = methods.firstOrNull { dataParams(it) == args.length() } ?: methods.firstOrNull()
      ?: throw IllegalArgumentException("unknown method $moduleName.$methodName")
    var settled = method.parameterTypes.none { it == Promise::class.java || it == Callback::class.java }
    val launchedBefore = screens.launched
    var next = 0
    val values = method.parameterTypes.map { type ->
      when (type) {
        Promise::class.java -> PromiseImpl(
          { v -> out.println("  resolve: ${json(v.firstOrNull())}"); settled = true; answers++ },
          { v -> out.println("  reject: ${v[0]} ${v[1]}"); settled = true; answers++ }
        )
        Callback::class.java -> Callback { v -> out.println("  callback: ${json(v.toList())}"); settled = true; answers++ }
        else -> convert(if (next < args.length()) args.opt(next++) else null, type)
      }
    }
    val result = try {
      method.invoke(module, *values.toTypedArray())
    } catch (e: InvocationTargetException) {
      out.println("  exception: ${e.targetException}")
      return
    }
    if (method.returnType != Void.TYPE) out.println("  returned: ${json(result)}")
    // A screen left open waits for the user: its promise settles on a later line.
    if (!settle { settled || (screens.launched > launchedBefore && screens.top?.isFinishing == false) }) {
      out.println("  (not settled after ${waitMillis} ms)")
    }
  }

  /**
   * Runs the main looper and the screens until [done] or the wait is over; other threads get time
   * in between.
   */
  private fun settle(done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + waitMillis
    while (true) {
      shadowOf(Looper.getMainLooper()).idle()
      while (screens.step()) {
        shadowOf(Looper.getMainLooper()).idle()
        screens.printTop()
      }
      if (done()) return true
      if (System.currentTimeMillis() > end) return false
      Thread.sleep(10)
    }
  }

  /**
   * As React Native does for a module with a spec: the annotation may stand on the spec's method.
   * `getConstants` gives the constants that JS reads on the module.
   */
  private fun isReactMethod(type: Class<*>, m: Method) = m.name == "getConstants" && m.parameterCount == 0 || generateSequence(type) { it.superclass }.any { c ->
    runCatching { c.getDeclaredMethod(m.name, *m.parameterTypes) }.getOrNull()?.isAnnotationPresent(ReactMethod::class.java) == true
  }

  private fun dataParams(m: Method) = m.parameterTypes.count { it != Promise::class.java && it != Callback::class.java }

  companion object {
    fun convert(value: Any?, type: Class<*>): Any? {
      val v = if (value == JSONObject.NULL) null else value
      return when (type) {
        Int::class.javaPrimitiveType, Int::class.javaObjectType -> (v as Number?)?.toInt() ?: 0
        Double::class.javaPrimitiveType, Double::class.javaObjectType -> (v as Number?)?.toDouble() ?: 0.0
        Float::class.javaPrimitiveType, Float::class.javaObjectType -> (v as Number?)?.toFloat() ?: 0f
        Long::class.javaPrimitiveType, Long::class.javaObjectType -> (v as Number?)?.toLong() ?: 0L
        Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType -> v as Boolean? ?: false
        String::class.java -> v?.toString()
        else -> when (v) {
          is JSONObject -> toMap(v)
          is JSONArray -> toArray(v)
          else -> v
        }
      }
    }

    fun toMap(o: JSONObject): ReadableMap = JavaOnlyMap().also { m ->
      o.keys().forEach { k -> m.values[k] = plainReact(o.opt(k)) }
    }

    fun toArray(a: JSONArray): ReadableArray = JavaOnlyArray().also { l ->
      for (i in 0 until a.length()) l.values.add(plainReact(a.opt(i)))
    }

    private fun plainReact(v: Any?): Any? = when (v) {
      JSONObject.NULL -> null
      is JSONObject -> toMap(v)
      is JSONArray -> toArray(v)
      else -> v
    }

    fun json(v: Any?): String = when (v) {
      null -> "null"
      is JavaOnlyMap -> json(v.values)
      is JavaOnlyArray -> json(v.values)
      is Map<*, *> -> v.entries.joinToString(",", "{", "}") { JSONObject.quote(it.key.toString()) + ":" + json(it.value) }
      is Collection<*> -> v.joinToString(",", "[", "]") { json(it) }
      is Array<*> -> json(v.toList())
      is String -> JSONObject.quote(v)
      is Number, is Boolean -> v.toString()
      is Throwable -> JSONObject.quote(v.toString())
      else -> JSONObject.quote(v.toString())
    }
  }
}
