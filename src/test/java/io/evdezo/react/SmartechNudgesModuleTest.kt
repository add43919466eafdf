/*
 * Drives the module registered as SmartechNudges through its JS-facing calls and checks what lands
 * in the SDK. The checks cover user attributes per user id, the data and per-vendor counts of
 * logged events, and config values converted to React maps and arrays. They also cover screen
 * tracking, a toast, the app font, and events passed to JS by the tracker listener. Calls that
 * answer through a Callback are read with result, which sees only callbacks that ran before the
 * call returned. These asserts therefore depend on the module answering synchronously.
 */
package io.evdezo.react

import ae.elnetia.android.MainApplication
import android.content.Context
import android.os.Looper
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.JavaOnlyArray
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import io.evdezo.Evdezo
import io.evdezo.core.filters.HSLFiltersInternal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import host.HostRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(HostRunner::class)
class SmartechNudgesModuleTest {
  private val app get() = RuntimeEnvironment.getApplication() as MainApplication
  /**
   * Looked up by name on every access; the cast throws if that name is bound to another module
   * class.
   */
  private val module get() = app.reactHost.nativeModules["SmartechNudges"] as SmartechNudgesModule
  private val user get() = HSLFiltersInternal.getInstance()

  /** Runs [call] with a callback and gives back the callback's first argument. */
  private fun <T> result(call: (Callback) -> Unit): T {
    var value: Any? = null
    call { args -> value = args[0] }
    // Unchecked, so a wrong T fails only where the caller first uses the value as that type.
    @Suppress("UNCHECKED_CAST")
    return value as T
  }

  /**
   * Logs under vendor firebase with no properties unless told otherwise, and returns the event
   * data the module hands to the callback.
   */
  private fun log(name: String, vendor: String = "firebase", props: ReadableMap = JavaOnlyMap()): ReadableMap =
    result { module.logEvent(name, vendor, props, it) }

  @Test
  fun userAttributesStayWithTheirUserUntilCleared() {
    module.setUserId("u1")
    module.putStringAttribute("city", "Dubai")
    module.setUserProperty("plan", "gold")
    // Under u2 the city set for u1 is not visible, and switching back to u1 shows it again, so
    // attributes are kept per user id.
    module.setUserId("u2")
    assertNull(user.getAttribute("city", false))
    module.setUserId("u1")
    assertEquals("Dubai", user.getAttribute("city", false))
    // setUserProperty ends up in the same public attributes that putStringAttribute fills.
    assertEquals("gold", user.getAttribute("plan", false))

    module.clear()
    // clear() moves uniqueId off u1, and setting u1 again afterwards finds its attributes gone.
    assertNotEquals("u1", user.uniqueId)
    module.setUserId("u1")
    assertNull(user.getAttribute("city", false))
  }

  @Test
  fun loggedEventCarriesScreenAndUserAndIsCountedPerVendor() {
    module.setUserId("u1")
    module.onSetScreen("Home")
    // The returned data merges the given sku with screen_name from onSetScreen and user_id from
    // setUserId.
    val data = log("add_to_cart", props = JavaOnlyMap().apply { putString("sku", "A1") })
    assertEquals("A1", data.getString("sku"))
    assertEquals("Home", data.getString("screen_name"))
    assertEquals("u1", data.getString("user_id"))

    log("add_to_cart")
    log("app_open", "smartech")
    val maps: ReadableMap = result { module.getInteractionMaps(it) }
    // add_to_cart was logged twice under firebase (the two calls above) and app_open once under
    // smartech, and the counts come back as doubles.
    assertEquals(2.0, maps.getMap("firebase")!!.getDouble("add_to_cart"), 0.0)
    assertEquals(1.0, maps.getMap("smartech")!!.getDouble("app_open"), 0.0)
  }

  @Test
  fun configGivesDefaultUntilAValueIsStored() {
    // Before the configs JSON is stored, the default given here is returned.
    assertEquals("Welcome", result<String> { module.getString("title", "Welcome", it) })
    app.getSharedPreferences("_EVDEZO_CONFIGS_SP", Context.MODE_PRIVATE).edit()
      .putString("configs", """{"title":"Sale","theme":{"dark":true},"tabs":["a","b"]}""").commit()
    assertEquals("Sale", result<String> { module.getString("title", "Welcome", it) })
    // Nested JSON is converted: an object to a ReadableMap, and the array below to a ReadableArray
    // of its strings.
    val theme: ReadableMap = result { module.getJSONObject("theme", JavaOnlyMap(), it) }
    assertEquals(true, theme.getBoolean("dark"))
    val tabs: ReadableArray = result { module.getList("tabs", JavaOnlyArray(), it) }
    assertEquals(listOf("a", "b"), tabs.toArrayList())
  }

  @Test
  fun screenAndUiCalls() {
    module.onSetScreen("Cart")
    module.onUnsetScreen()
    // After onUnsetScreen, a newly logged event carries no screen_name.
    assertNull(log("view").getString("screen_name"))
    assertFalse(module.onBackButtonPressed())

    module.showToast("Saved", true)
    // Runs what is queued on the main looper, so a toast shown from a posted task is recorded
    // before the check.
    shadowOf(Looper.getMainLooper()).idle()
    assertEquals("Saved", ShadowToast.getTextOfLatestToast())

    // dejavu_sans must resolve to a typeface, giving a non-null value to compare against after the
    // unknown name.
    module.setAppFont("dejavu_sans")
    val font = Evdezo.getTypeface()
    assertNotNull(font)
    module.setAppFont("no_such_font")
    assertEquals("an unknown font keeps the one in use", font, Evdezo.getTypeface())
  }

  @Test
  fun trackerListenerHandsEventsToJsUntilDeregistered() {
    val events = mutableListOf<Pair<String, Any?>>()
    // The lambda records every name and data pair it is handed, in order.
    app.reactHost.currentReactContext.jsEventListener = { name, data -> events += name to data }
    module.registerEvdezoTrackerListener()
    log("add_to_cart", props = JavaOnlyMap().apply { putDouble("price", 12.5) })
    // single() fails unless exactly one event arrived, so this log call must send just the tracker
    // event.
    val (name, data) = events.single()
    assertEquals(EvdezoTrackerRn.TRACKER_EVENT, name)
    data as ReadableMap
    assertEquals("add_to_cart", data.getString("eventName"))
    assertEquals("firebase", data.getString("vendor"))
    assertEquals(12.5, data.getMap("properties")!!.getDouble("price"), 0.0)

    module.deRegisterListener()
    log("checkout")
    // Still one entry: after deRegisterListener, the checkout event is not recorded.
    assertEquals(1, events.size)
  }
}
