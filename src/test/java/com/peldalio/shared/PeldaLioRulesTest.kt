/*
 * Tests the rules beneath the payment jobs without the app's screens. It covers card number,
 * expiry and CVV formatting and validation, how gateway error bodies and exceptions become
 * MHThrowable, and how the locale is chosen and added to requests. The card checks build
 * formatters, validators, FieldManager and FormValidator directly, and gatewayError feeds a Ktor
 * MockEngine response to handleNetworkException. Tests that change PeldaLioStore or
 * LocalizationManager put the default back in finally, since that state outlives the test.
 */
package com.peldalio.shared

import com.peldalio.reactnativesdk.DataConverter
import com.peldalio.sdk.android.common.locale.SDKLocale
import com.peldalio.sdk.android.common.locale.toLocale
import com.peldalio.shared.datasource.network.base.BaseService
import com.peldalio.shared.datasource.network.handleNetworkException
import com.peldalio.shared.datasource.network.requestbuilder.RequestBuilder
import com.peldalio.shared.di.PeldaLioStore
import com.peldalio.shared.errorhandling.ErrorInfo
import com.peldalio.shared.errorhandling.ErrorType
import com.peldalio.shared.errorhandling.MHThrowable
import com.peldalio.shared.localization.Locale
import com.peldalio.shared.localization.LocalizationManager
import com.peldalio.shared.securevault.collectors.CardBrandManager
import com.peldalio.shared.securevault.collectors.FieldManager
import com.peldalio.shared.securevault.collectors.FormValidator
import com.peldalio.shared.securevault.exceptions.ValidationException
import com.peldalio.shared.securevault.fields.FieldType
import com.peldalio.shared.securevault.formatters.CVVFormatter
import com.peldalio.shared.securevault.formatters.CardNumberFormatter
import com.peldalio.shared.securevault.formatters.ExpireMonthFormatter
import com.peldalio.shared.securevault.models.CardFormConfiguration
import com.peldalio.shared.securevault.validators.CVVValidator
import com.peldalio.shared.securevault.validators.CreditCardValidator
import com.peldalio.shared.securevault.validators.ExpireMonthValidator
import io.ktor.client.HttpClient
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respond
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.headersOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import host.HostRunner
import java.net.SocketTimeoutException
import java.util.Calendar

/** The rules the PeldaLio jobs rest on: the card form's fields, gateway errors and the locale. */
@RunWith(HostRunner::class)
class PeldaLioRulesTest {
  @Test
  fun cardNumberIsGroupedLimitedAndLuhnChecked() {
    val formatter = CardNumberFormatter()
    // Non-digits are dropped, and the 21 digits are cut to 19 and grouped in fours: 4111 1111 1111
    // 1111 123.
    assertEquals("4111 1111 1111 1111 123", formatter.format("4111-1111 1111 1111 12345"))
    assertEquals("4111111111111111", formatter.removeFormat("4111 1111 1111 1111"))
    assertTrue(CreditCardValidator().validate("4111111111111111"))
    // 4111111111111112 fails the Luhn check, and the 12-digit number fails on length.
    assertThrows(ValidationException.LuhnException::class.java) { CreditCardValidator().validate("4111111111111112") }
    assertThrows(ValidationException.LengthException::class.java) { CreditCardValidator().validate("411111111111") }
    // With card number validation turned off in the stored configuration, the failing Luhn number
    // passes; finally restores the default configuration for other tests.
    PeldaLioStore.setCardFormConfiguration(CardFormConfiguration(enableCardNumberValidation = false))
    try {
      assertTrue(CreditCardValidator().validate("4111111111111112"))
    } finally {
      PeldaLioStore.setCardFormConfiguration(CardFormConfiguration())
    }
  }

  @Test
  fun expiryIsPaddedInRangeAndNotInThePast() {
    // 7 is padded to 07, 15 is not a month and becomes 01, and 12 stays as it is.
    assertEquals(listOf("07", "01", "12"), listOf("7", "15", "12").map { ExpireMonthFormatter().format(it) })
    assertThrows(ValidationException.RangeValueValidationException::class.java) { ExpireMonthValidator().validate("13") }
    val now = Calendar.getInstance()
    // One month back; in January this reaches December of the year before, which is still in the
    // past.
    val past = (now.clone() as Calendar).apply { add(Calendar.MONTH, -1) }
    // Fills month and year as two digits, using Calendar's zero-based month plus one and the year
    // modulo 100, then runs FormValidator over all fields.
    fun expiryFields(month: Calendar) = FieldManager().run {
      updateFieldValue(FieldType.EXPIRE_MONTH, "%02d".format(month.get(Calendar.MONTH) + 1), "%02d".format(month.get(Calendar.MONTH) + 1))
      updateFieldValue(FieldType.EXPIRE_YEAR, "%02d".format(month.get(Calendar.YEAR) % 100), "%02d".format(month.get(Calendar.YEAR) % 100))
      FormValidator(this, CardBrandManager()).validateFields().fields
    }
    assertEquals(listOf(true, true), expiryFields(now).let { listOf(it[FieldType.EXPIRE_MONTH]!!.isValid, it[FieldType.EXPIRE_YEAR]!!.isValid) })
    val expired = expiryFields(past)[FieldType.EXPIRE_MONTH]!!
    assertEquals(false to "Expiration date is in the past.", expired.isValid to expired.errorMessage)
    val monthThirteen = FieldManager().run {
      updateFieldValue(FieldType.EXPIRE_MONTH, "13", "13")
      // Month 13 is paired with next year, so only the month range can make it invalid.
      updateFieldValue(FieldType.EXPIRE_YEAR, "%02d".format((now.get(Calendar.YEAR) + 1) % 100), "%02d".format((now.get(Calendar.YEAR) + 1) % 100))
      FormValidator(this, CardBrandManager()).validateFields().fields[FieldType.EXPIRE_MONTH]!!
    }
    assertEquals(false, monthThirteen.isValid)
  }

  @Test
  fun cvvIsThreeOrFourDigits() {
    // Letters and spaces are dropped, and the digits are cut to four.
    assertEquals("1234", CVVFormatter().format("12a34 5"))
    assertTrue(CVVValidator().validate("123") && CVVValidator().validate("1234"))
    assertThrows(ValidationException.LengthException::class.java) { CVVValidator().validate("12") }
    assertThrows(ValidationException.NumericValidationException::class.java) { CVVValidator().validate("12a") }
  }

  /**
   * Builds a ClientRequestException from a MockEngine response with the given status and a JSON
   * content type. It returns the MHThrowable that handleNetworkException throws, and the
   * AssertionError fails the test if nothing is thrown.
   */
  private fun gatewayError(status: HttpStatusCode, body: String): MHThrowable = runBlocking {
    val client = HttpClient(MockEngine { respond(body, status, headersOf("Content-Type", "application/json")) })
    val response = client.get("https://gateway.test/api/v1.4/x/")
    try {
      handleNetworkException(ClientRequestException(response, response.bodyAsText()))
      throw AssertionError("no error")
    } catch (e: MHThrowable) {
      e
    }
  }

  @Test
  fun gatewayErrorBodiesBecomeMHThrowable() {
    val nested = gatewayError(HttpStatusCode.NotFound,
      """{"status": {"code": 404, "message": "Intent pi_1 not found.", "errors": [{"intent": "Not found.", "id": "Bad id."}, "x"]}}""")
    assertEquals("Intent pi_1 not found.", nested.message)
    // From a nested status body, message comes from status.message and errors give one ErrorInfo
    // per key of the object entry; the plain "x" entry adds nothing.
    assertEquals(listOf(ErrorInfo("intent", "Not found."), ErrorInfo("id", "Bad id.")), nested.errors)
    assertEquals(ErrorType.NETWORK, nested.type)
    val flat = gatewayError(HttpStatusCode.BadRequest, """{"cvv": ["Enter a valid CVV.", "Other"], "email": "Invalid", "tries": 3}""")
    assertEquals("Oops, something went wrong. Please try again later.", flat.message)
    // A flat body gives the generic message; each field becomes an ErrorInfo, a list keeps only
    // its first item, and a number is turned into text.
    assertEquals(listOf(ErrorInfo("cvv", "Enter a valid CVV."), ErrorInfo("email", "Invalid"), ErrorInfo("tries", "3")), flat.errors)
    val html = gatewayError(HttpStatusCode.Forbidden, "<html>Forbidden</html>")
    // A body that isn't JSON still gives the generic message and a NETWORK type.
    assertEquals("Oops, something went wrong. Please try again later." to ErrorType.NETWORK, html.message to html.type)
    val timeout = assertThrows(MHThrowable::class.java) { runBlocking { handleNetworkException(SocketTimeoutException("Read timed out")) } }
    // An exception without a response keeps its own message and is typed UNKNOWN.
    assertEquals("Read timed out" to ErrorType.UNKNOWN, timeout.message to timeout.type)
  }

  @Test
  fun localeIsChosenByExactCodeAndSentWithEveryRequest() {
    // Codes match exactly, so upper-case FR and the unknown de fall back to English.
    assertEquals(listOf(SDKLocale.FRENCH, SDKLocale.ARABIC, SDKLocale.ENGLISH, SDKLocale.ENGLISH),
      listOf("fr", "ar", "FR", "de").map { DataConverter.getLocale(it) })
    try {
      LocalizationManager.updateLocale(SDKLocale.FRENCH.toLocale())
      // After switching to French, field labels come in French.
      assertEquals("Numéro de carte", FieldType.CARD_NUMBER.label)
      val service = BaseService(HttpClient(MockEngine { respond("{}") }), "https://gateway.test/api/v1.4/", false)
      val request = service.buildRequest(RequestBuilder().endpoint("client/payments/intents/pi_1/").query("a", "1"), HttpMethod.Get)
      // The locale's code is added as lang after the request's own query parameters.
      assertEquals("https://gateway.test/api/v1.4/client/payments/intents/pi_1/?a=1&lang=fr", request.url.buildString())
    } finally {
      // Set back to English in finally so later tests see the default labels and lang.
      LocalizationManager.updateLocale(Locale.En)
    }
  }
}
