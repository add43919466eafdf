/*
 * Drives the payment module's screens and Google Pay from the React host. Each render call opens a
 * screen that Screens tracks, and the test reads the URL its WebView loaded. The test then sends a
 * navigate or back directive and checks how the promise settles. idle runs the main looper and
 * steps Screens until a condition holds. call and navigate reset answer first, so a null answer
 * means the promise has not settled.
 */
package com.peldalio.sdk.android

import ae.elnetia.android.MainApplication
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.facebook.react.bridge.JavaOnlyArray
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.PromiseImpl
import com.google.android.gms.wallet.GooglePayAnswers
import com.peldalio.reactnativesdk.PeldaLioModule
import com.peldalio.sdk.android.card.CardResultContract
import com.peldalio.sdk.android.card.CardStatus
import com.peldalio.sdk.android.utils.extensions.extractMhDataStatus
import com.peldalio.sdk.android.vault.CardForm
import com.peldalio.sdk.android.vault.CardFormBuilder
import com.peldalio.sdk.android.vault.CardInputFieldState
import com.peldalio.sdk.android.vault.SecureTextField
import com.peldalio.shared.datasource.network.model.vault.Brand
import com.peldalio.shared.securevault.fields.FieldType
import com.peldalio.TestGateway
import host.Screens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import host.HostRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.PrintStream
import java.util.concurrent.CopyOnWriteArrayList

/** PeldaLio's screens and Google Pay through the module, with the gateway stand-in. */
@RunWith(HostRunner::class)
class PeldaLioScreensTest {
  private val app get() = RuntimeEnvironment.getApplication() as MainApplication
  private val module get() = app.reactHost.nativeModules["PeldaLio"] as PeldaLioModule
  /**
   * Each test instance launches its own MainActivity, which Screens gets as its front activity.
   */
  private val front = Robolectric.buildActivity(ae.elnetia.android.MainActivity::class.java).setup().get()
  private val screens = Screens(RuntimeEnvironment.getApplication(), PrintStream(java.io.OutputStream.nullOutputStream())).also { it.front = { front } }
  private var answer: String? = null

  @After
  fun resetGooglePay() {
    GooglePayAnswers.readyToPay = false
    GooglePayAnswers.paymentDataJson = null
  }

  /** Runs the main looper and the screens until the last promise settles or a few seconds pass. */
  private fun idle(until: () -> Boolean = { answer != null }) {
    val end = System.currentTimeMillis() + 5_000
    // A do-while, so the looper and Screens get at least one pass before the condition or the 5 s
    // limit is checked.
    do {
      shadowOf(Looper.getMainLooper()).idle()
      // Steps Screens for as long as step() returns true, and runs the looper after each step.
      while (screens.step()) shadowOf(Looper.getMainLooper()).idle()
      if (until()) return
      Thread.sleep(10)
    } while (System.currentTimeMillis() < end)
  }

  private fun promise(): Promise {
    answer = null
    return PromiseImpl({ answer = "resolve ${it.firstOrNull()}" }, { answer = "reject ${it[0]}" })
  }

  private fun call(block: (Promise) -> Unit): String? {
    block(promise())
    // Render calls leave their promise open while a screen is shown, so call also stops waiting
    // once a screen is on top.
    idle { answer != null || screens.top != null }
    return answer
  }

  /**
   * Searches the top screen's view tree depth first for the first WebView and reads the last URL
   * loaded into it; gives null if no screen is on top.
   */
  private fun shownUrl() = screens.top?.let { webView(it.window.decorView) }?.let { shadowOf(it).lastLoadedUrl }

  private fun webView(view: View): WebView? = view as? WebView
    ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) } }

  private fun navigate(url: String): String? {
    answer = null
    screens.directive("@navigate $url")
    idle()
    return answer
  }

  /**
   * URL-safe Base64 without line breaks, so the JSON fits in a query parameter as is.
   */
  private fun mhData(json: String) = Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)

  @Test
  fun renderFormShowsTheEmbedAndItsRedirectResolvesWithTheIntent() {
    call { module.renderForm("pi_card", "payment", JavaOnlyMap(), it) }
    // The embed URL is built from the gateway base URL, the flow and the intent id, with language,
    // agent and sdk flags.
    assertEquals("$gatewayUrl/embed/payment/pi_card?lang=en&agent=android&sdk=true", shownUrl())
    val result = navigate("https://merchant.example/return?mh_data=${mhData("""{"status":"SUCCESSFUL"}""")}")
    assertTrue(result, result!!.startsWith("resolve ") && "\"id\":\"pi_card\"" in result)
    assertNull(screens.top)

    call { module.renderURL("https://pay.example/checkout", "pi_card", "payment", JavaOnlyMap(), it) }
    assertEquals("https://pay.example/checkout", shownUrl())
    // Going back with no redirect rejects with the cancel message.
    screens.directive("@back")
    idle()
    assertEquals("reject Could not get intent details, User cancelled or something went wrong", answer)
  }

  @Test
  fun bankAccountEmbedSettlesWithTheStatusOfItsRedirect() {
    call { module.renderCreateBankAccountTokenEmbed("ba_1", it) }
    assertEquals("$gatewayUrl/embed/bankaccount/ba_1?lang=en&sdk=true&agent=android", shownUrl())
    // A lower-case status on the embed page resolves as the upper-case status text, quoted as
    // JSON.
    assertEquals("resolve \"SUCCESSFUL\"", navigate("https://embed.peldalio.com/embed/bankaccount/ba_1?status=successful"))
  }

  @Test
  fun statusCountsOnlyOnTheEmbedPageElseMhDataDoesAndUnknownStatusIsPending() {
    call { module.renderCreateBankAccountTokenEmbed("ba_2", it) }
    // A status query on a page other than the embed page is ignored, so the promise stays open;
    // mh_data then decides, and its failed status overrides status=successful.
    assertNull(navigate("https://merchant.example/return?status=successful"))
    assertEquals("resolve \"FAILED\"", navigate("https://merchant.example/return?status=successful&mh_data=${mhData("""{"status":"failed"}""")}"))
    call { module.renderCreateBankAccountTokenEmbed("ba_3", it) }
    assertEquals("resolve \"PENDING_APPROVAL\"", navigate("https://embed.peldalio.com/embed/bankaccount/ba_3?status=in_review"))
  }

  @Test
  fun mhDataStatusIsReadFromUrlSafeBase64Json() {
    fun status(mh: String) = Uri.parse("https://merchant.example/r?mh_data=$mh").extractMhDataStatus()
    assertEquals("SUCCESSFUL", status(mhData("""{"status":"SUCCESSFUL","id":"pi_1"}""")))
    // A status is returned as it is, with no case change; an empty or absent status, text that
    // isn't Base64 and an empty parameter all give null.
    assertEquals("ok?", status(mhData("""{"status":"ok?"}""")))
    assertNull(status(mhData("""{"status":""}""")))
    assertNull(status(mhData("""{"id":"pi_1"}""")))
    assertNull(status("not*base64"))
    assertNull(status(""))
  }

  @Test
  fun cardScreenReturnsTheCardStatusThroughItsContract() {
    var result: CardStatus? = null
    val launcher = front.registerForActivityResult(CardResultContract()) { result = it }
    launcher.launch("ci_1")
    idle { screens.top != null }
    assertEquals("$gatewayUrl/embed/card/ci_1?lang=en&sdk=true&agent=android", shownUrl())
    navigate("https://merchant.example/return?mh_data=${mhData("""{"status":"done"}""")}")
    idle { result != null }
    // ci_1 is successful once a card was saved on it (another test may have), unknown before.
    assertTrue("$result", result is CardStatus.Success || result === CardStatus.Unknown)
  }

  /**
   * Hosts one Compose SecureTextField for the card number and reads the form from the companion;
   * form must be set before the activity is built, or onCreate fails on form!!.
   */
  class FieldActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      setContent { SecureTextField(cardForm = form!!, type = FieldType.CARD_NUMBER) }
    }

    companion object {
      var form: CardForm? = null
    }
  }

  @Test
  fun cardNumberFieldIsValidatedAndFormattedAsTheUserTypes() {
    call { module.setPublicKey("pk_test_example", it) }
    val states = ArrayList<CardInputFieldState>()
    val brands = CopyOnWriteArrayList<Brand>()
    FieldActivity.form = CardFormBuilder().setCardNumberField { states.add(it) }
      .setCardBrandChangeListener { brands.add(it.brand) }.build()
    // The field is found as the first EditText in the activity's view tree.
    val field = Robolectric.buildActivity(FieldActivity::class.java).setup().get().window.decorView.let { edit(it)!! }
    field.requestFocus()
    assertEquals(true, states.last().isOnFocused)
    // 4111111111111112 fails the Luhn check, so the last reported state is invalid.
    field.setText("4111111111111112")
    shadowOf(Looper.getMainLooper()).idle()
    assertEquals(false, states.last().isValid)
    field.setText("4111111111111111")
    shadowOf(Looper.getMainLooper()).idle()
    assertEquals(true, states.last().isValid)
    assertEquals("4111 1111 1111 1111", field.text.toString())
    // The brand may be reported after the field states, so the test waits for VISA before
    // asserting.
    idle { Brand.VISA in brands }
    assertTrue("$brands", Brand.VISA in brands)
  }

  private fun edit(view: View): EditText? = view as? EditText
    ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { edit(g.getChildAt(it)) } }

  @Test
  fun googlePayIsNotReadyAndCancelledUnlessSetAndASheetPaymentIsSubmitted() {
    val none = JavaOnlyArray()
    call { module.setPublicKey("pk_test_example", it) }
    // With GooglePayAnswers.readyToPay left false, isGooglePayReady resolves false; setting it
    // flips the answer.
    assertEquals("resolve false", call { module.isGooglePayReady(none, none, it) })
    GooglePayAnswers.readyToPay = true
    assertEquals("resolve true", call { module.isGooglePayReady(none, none, it) })
    call { module.presentForGooglePay("pi_receipt", "EGP", "EG", 45.0, "gw", "gwm", "m_1", "Shop", it) }
    idle()
    // No payment data was set, so the sheet ends as cancelled.
    assertEquals("reject Google Pay payment was cancelled by the user", answer)
    GooglePayAnswers.paymentDataJson = """{"email":"mona@example.org","paymentMethodData":{"tokenizationData":{"token":"gp_token_1"}}}"""
    call { module.proceedWithGooglePay("pi_receipt", "EGP", 45.0, "EG", "gw", "gwm", "m_1", "Shop", none, none, it) }
    idle()
    // With payment data holding a token, proceedWithGooglePay resolves with the intent's JSON.
    assertTrue(answer, answer!!.startsWith("resolve ") && "\"id\":\"pi_receipt\"" in answer!!)
  }

  companion object {
    /**
     * Reading TestGateway.url starts the gateway server once and gives the base URL that the embed
     * URLs begin with.
     */
    private val gatewayUrl: String = TestGateway.url
  }
}
