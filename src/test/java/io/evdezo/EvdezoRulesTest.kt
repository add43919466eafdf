/*
 * Checks two SDK rules on the app's own MainApplication. First, attributes in the user store from
 * HSLFiltersInternal are overwritten whatever their type, and the private flag keeps them in
 * separate stores. Second, EvdezoConfigs returns the caller's default when the stored configs JSON
 * lacks the key or holds another type there. The before-hook looks the module up so the SDK has
 * its context before any test call.
 */
package io.evdezo

import ae.elnetia.android.MainApplication
import android.content.Context
import io.evdezo.core.filters.HSLFiltersInternal
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import host.HostRunner
import org.robolectric.RuntimeEnvironment

@RunWith(HostRunner::class)
class EvdezoRulesTest {
  private val app get() = RuntimeEnvironment.getApplication() as MainApplication
  /**
   * Read through a getter, so every use calls getInstance again instead of holding one result for
   * the test class.
   */
  private val user get() = HSLFiltersInternal.getInstance()

  @Before
  fun startSdk() {
    // Building the module hands the SDK its context.
    app.reactHost.nativeModules["SmartechNudges"]
  }

  @Test
  fun attributesKeepTheirTypeAndANewValueReplacesAnyType() {
    // 31.0 is a Double and assertEquals compares boxed values with equals, so a stored Integer 31
    // would not match here.
    user.putAttribute("age", 31.0, false)
    assertEquals(31.0, user.getAttribute("age", false))
    user.putAttribute("premium", true, false)
    assertEquals(true, user.getAttribute("premium", false))
    user.putAttribute("age", "31", false)
    assertEquals("31", user.getAttribute("age", false))
  }

  @Test
  fun privateAttributesAreKeptApartButClearedWithThePublicOnes() {
    user.setUserId("u1")
    user.putAttribute("email", "a@example.org", true)
    user.putAttribute("email", "public", false)
    assertEquals("a@example.org", user.getAttribute("email", true))
    assertEquals("public", user.getAttribute("email", false))

    // clearAttribute takes no private flag, and the two asserts below show it removes the key from
    // both the private and the public store.
    user.clearAttribute("email")
    assertNull(user.getAttribute("email", true))
    assertNull(user.getAttribute("email", false))

    user.putAttribute("score", 4.5, true)
    // After clear(), setting the same id again does not bring back the private score, so clear()
    // drops that user's stored attributes.
    user.clear()
    user.setUserId("u1")
    assertNull(user.getAttribute("score", true))
  }

  @Test
  fun configOfAnotherTypeOrMissingGivesTheDefault() {
    // commit() writes synchronously, so the EvdezoConfigs reads below already see this JSON.
    app.getSharedPreferences("_EVDEZO_CONFIGS_SP", Context.MODE_PRIVATE).edit()
      .putString("configs", """{"discount":5,"title":"Sale","on":false,"slots":[1],"none":null}""").commit()
    // The JSON integer 5 is read back as 5.0, and the delta of 0.0 demands that exact value.
    assertEquals(5.0, EvdezoConfigs.getDouble("discount", 0.1), 0.0)
    assertEquals(0.1, EvdezoConfigs.getDouble("title", 0.1), 0.0)
    assertEquals("d", EvdezoConfigs.getString("discount", "d"))
    // A JSON null counts as absent and yields the default, not null or the text null.
    assertEquals("d", EvdezoConfigs.getString("none", "d"))
    assertEquals(false, EvdezoConfigs.getBoolean("on", true))
    assertEquals(true, EvdezoConfigs.getBoolean("missing", true))
    val default = JSONObject()
    // JSONObject keeps Object.equals, so this passes only if the very default instance comes back
    // when the stored value is an array.
    assertEquals(default, EvdezoConfigs.getJSONObject("slots", default))
    assertEquals(1, EvdezoConfigs.getJSONArray("slots", JSONArray()).getInt(0))
  }
}
