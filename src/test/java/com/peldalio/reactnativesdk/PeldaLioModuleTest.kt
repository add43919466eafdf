/*
 * Calls the PeldaLioModule methods from the React host against the gateway server that TestGateway
 * starts with the example data. It checks the values and errors their promises settle with. settle
 * turns each asynchronous promise into a (resolved, text) pair, and map turns JSON text into the
 * map type the module methods take. The module keeps its key, version and card form settings in
 * PeldaLioStore across tests. Tests that need a public key therefore set it themselves, since
 * another test clears it.
 */
package com.peldalio.reactnativesdk

import ae.elnetia.android.MainApplication
import android.os.Looper
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.PromiseImpl
import com.peldalio.shared.di.PeldaLioStore
import com.peldalio.TestGateway
import host.JsDriver
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import host.HostRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The PeldaLio jobs through the module, against the gateway stand-in with the example data. */
@RunWith(HostRunner::class)
class PeldaLioModuleTest {
  /**
   * Looked up on each use, so every test gets the module the React host holds at that time.
   */
  private val module get() = (RuntimeEnvironment.getApplication() as MainApplication).reactHost.nativeModules["PeldaLio"] as PeldaLioModule

  /** Runs one promise call to its end: (resolved, value) or (false, "code message"). */
  private fun settle(call: (Promise) -> Unit): Pair<Boolean, String> {
    val latch = CountDownLatch(1)
    var out = false to ""
    // Resolve keeps the first argument's text, or "null" if none is passed; reject keeps its first
    // two arguments joined by a space.
    call(PromiseImpl({ out = true to it.firstOrNull().toString(); latch.countDown() }, { out = false to "${it[0]} ${it[1]}"; latch.countDown() }))
    val end = System.currentTimeMillis() + 10_000
    // Waits 10 ms at a time and runs the main looper between waits so posted work can settle the
    // promise; after 10 s it gives up, and out keeps (false, "").
    while (!latch.await(10, TimeUnit.MILLISECONDS) && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idle()
    return out
  }

  private fun map(json: String) = JsDriver.toMap(JSONObject(json))

  @Test
  fun setupSendsVersionHeaderAndKey() {
    settle { module.setVersionName("9.9.9", it) }
    settle { module.setPublicKey("pk_test_example", it) }
    assertEquals(true to "Success", settle { module.setCardFormConfiguration(map("""{"isCardHolderNameRequired": false}"""), it) })
    val (ok, methods) = settle { module.getMethods("", "", "EGP", "300", "cus_1", "", "", null, it) }
    assertTrue(methods, ok && "\"id\":\"WALLET\"" in methods && "\"id\":\"ct_1\"" in methods)
    // The version set first shows up as the x-sdk-cp-version header on the payment methods request
    // the server logs.
    assertTrue(log.toString(), "POST /api/v1.4/accounts/payment_methods/ [x-sdk-cp-version 9.9.9]" in log.toString())
  }

  @Test
  fun chosenMethodIsStoredAndUnknownIntentIsRejected() {
    val (ok, result) = settle { module.proceedWithMethod("pi_wallet", "payment", "WALLET", "paymentMethod", map("{}"), false, map("{}"), it) }
    assertTrue(result, ok && "\"state\":{\"type\":\"form_fields\"" in result)
    // The method chosen above is now part of the intent's details.
    assertTrue(settle { module.getIntentDetails("pi_wallet", "payment", it) }.second.startsWith("{\"selected_method\":\"WALLET\""))
    val (found, error) = settle { module.getIntentDetails("pi_nope", "payment", it) }
    assertEquals(false, found)
    // The reject code is the error message, and the reject message is the error serialized to
    // JSON, whose type field holds a quoted string.
    assertEquals("Intent pi_nope not found. " +
      """{"message":"Intent pi_nope not found.","errors":[{"key":"intent","message":"Not found."}],"type":"\"network\""}""", error)
  }

  @Test
  fun installmentPlansAreSpreadOverTheAmount() {
    settle { module.setPublicKey("pk_test_example", it) }
    val plans = JSONArray(settle { module.getInstallmentPlans(300.0, "EGP", "411111", it) }.second)
    assertEquals(listOf("100.00 EGP", "52.50 EGP"), (0 until plans.length()).map { plans.getJSONObject(it).getJSONObject("amount").getString("display_value") })
    assertTrue(settle { module.selectInstallmentPlan("pi_card", map("""{"id": "ip_3", "issuerCode": "BANKX"}"""), it) }.first)
  }

  @Test
  fun selectedSubscriptionPlanIsSubscribed() {
    settle { module.setPublicKey("pk_test_example", it) }
    val (ok, intent) = settle { module.selectSubscriptionPlan("pg_gold", "cus_9", "plan_yearly", it) }
    assertTrue(intent, ok && "\"currency\":\"EGP\"" in intent)
    val plans = JSONArray(settle { module.getSubscriptionPlans("pg_gold", "cus_9", it) }.second)
    assertEquals(listOf(false, true), (0 until plans.length()).map { plans.getJSONObject(it).getBoolean("already_subscribed") })
  }

  @Test
  fun cardVaultNeedsKeyThenTokenizesTheForm() {
    // Clears the stored key so binLookupWithCardData rejects before any request is made.
    PeldaLioStore.setPublicKey(null)
    assertEquals(false to "publicApiKey on PeldaLio instance is required to generate a token! " +
      """{"message":"publicApiKey on PeldaLio instance is required to generate a token!","errors":[],"type":"\"network\""}""",
      settle { module.binLookupWithCardData(map("""{"first_six_digits": "411111"}"""), it) })
    settle { module.setPublicKey("pk_test_example", it) }
    settle { module.setCardFormConfiguration(map("""{"isCardHolderNameRequired": false}"""), it) }
    listOf("card_number" to "4111111111111111", "expiry_month" to "12", "expiry_year" to "39", "cvv" to "123")
      .forEach { (field, value) -> settle { module.updateCardField(field, value, it) } }
    assertTrue(settle { module.isValidCardForm(it) }.second.startsWith("{\"isValid\":true"))
    // collectCardForm returns the card data as JSON, which is then passed back into
    // createCardToken.
    val card = JSONObject(settle { module.collectCardForm(null, it) }.second)
    assertEquals("411111" to "1111", card.getString("first_six_digits") to card.getString("last_four_digits"))
    val (ok, state) = settle { module.createCardToken("ci_1", map(card.toString()), it) }
    assertEquals(true to "{\"type\":\"card_intent_successful\"}", ok to state)
  }

  companion object {
    /**
     * Reading TestGateway.url makes sure TestGateway has started its server and set the
     * peldalio.gateway property; log then holds the lines that server writes.
     */
    private val log = TestGateway.log.also { TestGateway.url }
  }
}
