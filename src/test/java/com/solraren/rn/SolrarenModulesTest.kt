/*
 * Runs SolrarenModule, CSEventEmitterModule and ErrorAnalysisModule from script lines through
 * SolrarenDriver, then checks the event lines the server received, what the driver printed and the
 * emitter's listener count. Uploads happen asynchronously, so each check on uploaded events first
 * waits for the last expected event with waitForUpload, which idles the main looper while it
 * polls.
 */
package com.solraren.rn

import com.solraren.rn.eventEmitter.CSEventEmitterModuleImpl
import host.HostRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The three Solraren modules as the JS side calls them, before any switch of SolrarenModule's bridge. */
@RunWith(HostRunner::class)
class SolrarenModulesTest {
  /**
   * A fresh driver for each test instance, stopped after each test.
   */
  private val app = SolrarenDriver()

  @After
  fun stop() = app.stop()

  @Test
  fun solrarenModuleCallsAreRecordedAndUploadedNothingWhileOptedOut() {
    // Calls between optOut and optIn, and between stopTracking and resumeTracking, must not
    // upload; the calls around them must.
    app.run(
      "SolrarenModule.sendUserIdentifier [\"user@example.org\"]",
      // JS numbers narrow as the module's comments say: the float amount, the id truncated.
      "SolrarenModule.sendTransaction [\"EUR\", 123456789.0, 2.9]",
      "SolrarenModule.sendTransactionWithStringCurrency [\"usd\", 5.5, \"order-7\"]",
      "SolrarenModule.sendDynamicStringVar [\"plan\", \"gold\"]",
      "SolrarenModule.sendDynamicIntVar [\"big\", 3e10]",
      "SolrarenModule.sendDynamicIntVar [\"small\", -2.9]",
      "SolrarenModule.monitorError [{\"message\": \"TypeError: x\", \"lineNumber\": 3}]",
      "SolrarenModule.optOut",
      "SolrarenModule.sendDynamicStringVar [\"plan\", \"silver\"]",
      "SolrarenModule.optIn",
      "SolrarenModule.stopTracking",
      "SolrarenModule.sendDynamicStringVar [\"plan\", \"bronze\"]",
      "SolrarenModule.resumeTracking",
      "SolrarenModule.sendDynamicStringVar [\"plan\", \"platinum\"]",
    )
    // plan=platinum comes from the last call, so waiting for it gives the earlier calls time to be
    // uploaded as well.
    assertTrue(app.output.toString(), app.waitForUpload("plan=platinum"))
    val events = app.uploaded().joinToString("\n")
    assertTrue(events, "USER_IDENTIFIER" in events)
    // 123456789.0 narrowed to a Float becomes 123456792, printed 1.23456792E8, and the id 2.9
    // truncates to 2; EUR is expected to go out as 978.
    assertTrue(events, "TRANSACTION value=1.23456792E8 currency=978 id=2" in events)
    assertTrue(events, "TRANSACTION value=5.5 currency=840 id=order-7" in events)
    // 3e10 is above Int.MAX_VALUE, so it saturates to 2147483647; -2.9 truncates toward zero to
    // -2, not -3.
    assertTrue(events, "big=2147483647" in events && "small=-2" in events && "plan=gold" in events)
    assertTrue(events, "JAVASCRIPT_ERROR message=TypeError: x" in events)
    // silver was sent while opted out and bronze while tracking was stopped.
    assertFalse(events, "plan=silver" in events || "plan=bronze" in events)
  }

  @Test
  fun constantsHoldEveryCurrencyKeyTheSpecDeclares() {
    // getConstants must build without throwing, and its printed map runs from the EUR key to the
    // ZWL key.
    val printed = app.run("SolrarenModule.getConstants")
    assertFalse(printed, "exception" in printed)
    assertTrue(printed, "\"CURRENCY_EUR\":\"EUR\"" in printed && "\"CURRENCY_ZWL\":\"ZWL\"" in printed)
    // SdkInstance's map has 181 entries and no CURRENCY_UNK key.
    assertEquals(181, SdkInstance.getConstants().size)
    assertFalse("CURRENCY_UNK" in SdkInstance.getConstants())
  }

  @Test
  fun emitterSendsTheSessionToJsOnlyWhileListenersAreCounted() {
    // The listener is added before setOnNorlaVoLinkChange because the emitter sends nothing while
    // its listener count is zero.
    val printed = app.run(
      "CSEventEmitterModule.addListener [\"onNorlaVoLinkChange\"]",
      "SolrarenModule.setOnNorlaVoLinkChange",
    )
    assertTrue(printed, "event onNorlaVoLinkChange: {\"projectId\":\"4021\"" in printed)

    // A separate emitter on the same React context, tested directly so its count starts at zero.
    val emitter = CSEventEmitterModuleImpl(app.host.currentReactContext)
    repeat(3) { emitter.addListener("a") }
    // 2.7.toInt() is 2, so three listeners drop to one.
    emitter.removeListeners(2.7.toInt())
    assertEquals(1, emitter.listenerCount)
    emitter.removeListener("a")
    // Removing more listeners than are counted leaves the count at zero, not negative.
    emitter.removeListeners(5)
    assertEquals(0, emitter.listenerCount)
    var sent = 0
    app.host.currentReactContext.jsEventListener = { _, _ -> sent++ }
    // Sent while the count is zero, so jsEventListener is not called; only the send after
    // addListener reaches it.
    emitter.sendEvent("x", null)
    emitter.addListener("x")
    emitter.sendEvent("x", null)
    assertEquals(1, sent)
  }

  @Test
  fun errorAnalysisRecordsJsErrorsThatNoPatternFilters() {
    val printed = app.run(
      "ErrorAnalysisModule.setURLMaskingPatterns [[\"secret\", \"^app://admin\"]]",
      "ErrorAnalysisModule.reportJavascriptError [{\"message\": \"ReferenceError: y\", \"pageUrl\": \"app://home\"}]",
      "ErrorAnalysisModule.reportJavascriptError [{\"message\": \"a secret leaked\", \"pageUrl\": \"app://home\"}]",
      "ErrorAnalysisModule.reportJavascriptError [{\"message\": \"boom\", \"pageUrl\": \"app://admin/users\"}]",
      "ErrorAnalysisModule.triggerNativeCrash",
      "ErrorAnalysisModule.setURLMaskingPatterns [[]]",
    )
    // Each report resolves whether it was recorded: true for the first, false for the two filtered
    // ones.
    assertEquals(printed, listOf("true", "false", "false"), Regex("resolve: (\\w+)").findAll(printed).map { it.groupValues[1] }.toList())
    // triggerNativeCrash throws a RuntimeException, which the driver prints as an exception line.
    assertTrue(printed, "exception: java.lang.RuntimeException: This is purposely triggered native crash." in printed)
    assertTrue(app.output.toString(), app.waitForUpload("JAVASCRIPT_ERROR message=ReferenceError: y"))
    // Checked once the unfiltered report has arrived: neither filtered report is among the
    // uploads.
    assertFalse(app.uploaded().any { "secret" in it || "boom" in it })
  }
}
