/*
 * Switches SolrarenModule to the transition bridge with configureProductAnalytics, then drives it
 * from script lines and checks where its calls land: Heap.pendingMessages for product analytics
 * (tracks, identity, properties) and the server's uploads for session events (transactions, screen
 * views, dynamic variables, user identifier). Heap's pending messages outlive a test, so they are
 * cleared before each one. switch() has to run before the calls under test, since before it
 * trackEvent records nothing in Heap.
 */
package com.solraren.rn

import analytics.PrivacyBridge
import android.webkit.WebView
import bridge.WebViewBridge
import com.solraren.rn.csq.masking.CSQMaskedView
import csq.sdk.CsqSdk
import host.HostRunner
import io.heap.core.Heap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/** SolrarenModule after the switch to the transition bridge, as the JS side calls it. */
@RunWith(HostRunner::class)
class SolrarenSwitchTest {
  /**
   * A fresh driver for each test instance.
   */
  private val app = SolrarenDriver()

  /**
   * Unlike the driver, Heap.pendingMessages is shared across tests, so it is emptied before each.
   */
  @Before
  fun clear() = Heap.pendingMessages.clear()

  @After
  fun stop() = app.stop()

  /**
   * Pending Heap messages of one type, in the order they were recorded.
   */
  private fun heap(type: String) = Heap.pendingMessages.filter { it.type == type }

  /**
   * Switches the bridge with environment id 98765 and empty options; each test that checks Heap
   * calls this first.
   */
  private fun switch() = app.run("SolrarenModule.configureProductAnalytics [\"98765\", {}]")

  @Test
  fun configureProductAnalyticsSwitchesTheBridge() {
    // Before the switch, trackEvent produces no Heap message.
    app.run("SolrarenModule.trackEvent [\"before\", {}, null]")
    assertTrue(Heap.pendingMessages.isEmpty())
    switch()
    app.run("SolrarenModule.trackEvent [\"after\", {}, null]")
    assertEquals(listOf("after"), heap("track").map { it.name })
    // The environment id given to configureProductAnalytics is stamped on the track.
    assertEquals("98765", heap("track").single().environmentId)
    // The switch keeps the module's registered name, so JS still reaches it by the same name.
    assertEquals("SolrarenModule", app.host.nativeModules["SolrarenModule"]!!.getName())
  }

  @Test
  fun identityAndConsent() {
    switch()
    // opted_out and paused fall inside optOut/optIn and pauseTracking/resumeTracking and must not
    // be tracked.
    app.run(
      "SolrarenModule.identify [\"customer-17\"]",
      "SolrarenModule.optOut",
      "SolrarenModule.trackEvent [\"opted_out\", {}, null]",
      "SolrarenModule.optIn",
      "SolrarenModule.pauseTracking",
      "SolrarenModule.trackEvent [\"paused\", {}, null]",
      "SolrarenModule.resumeTracking",
      "SolrarenModule.trackEvent [\"identified\", {}, null]",
      "SolrarenModule.resetIdentity",
      "SolrarenModule.trackEvent [\"anonymous\", {}, null]",
      "SolrarenModule.sendUserIdentifier [\"user@example.org\"]",
    )
    assertEquals(listOf("customer-17"), heap("identify").map { it.identity })
    val tracked = heap("track")
    assertEquals(listOf("identified", "anonymous"), tracked.map { it.name })
    // identified carries the identity; after resetIdentity the anonymous track has none and a
    // different user id.
    assertEquals("customer-17", tracked[0].identity)
    assertEquals(null, tracked[1].identity)
    assertTrue(tracked[0].userId != tracked[1].userId)
    // sendUserIdentifier still goes to the session upload after the switch.
    assertTrue(app.output.toString(), app.waitForUpload("USER_IDENTIFIER"))
  }

  @Test
  fun theSdksPauseTrackingStopsTrackingUntilResumed() {
    switch()
    // Pausing through CsqSdk itself, not the module, also holds back the bridge's tracks until
    // resumeTracking.
    CsqSdk.pauseTracking()
    app.run("SolrarenModule.trackEvent [\"paused\", {}, null]")
    CsqSdk.resumeTracking()
    app.run("SolrarenModule.trackEvent [\"resumed\", {}, null]")
    assertEquals(listOf("resumed"), heap("track").map { it.name })
  }

  @Test
  fun eventsAndProperties() {
    switch()
    // Event properties (section, ab) merge into each track with its own properties, and
    // removeEventProperty and clearEventProperties shrink them for later tracks; trackEvent's
    // third argument sets the source.
    app.run(
      "SolrarenModule.addEventProperties [{\"section\": \"shop\", \"ab\": \"b\"}]",
      "SolrarenModule.addUserProperties [{\"tier\": \"gold\"}]",
      "SolrarenModule.trackEvent [\"cart\", {\"sku\": \"A-1\"}, {\"name\": \"react_native\", \"platform\": \"rn\", \"version\": \"1\"}]",
      "SolrarenModule.removeEventProperty [\"ab\"]",
      "SolrarenModule.trackEvent [\"checkout\", {}, null]",
      "SolrarenModule.clearEventProperties",
      "SolrarenModule.trackEvent [\"done\", {}, null]",
      "SolrarenModule.trackScreenView [\"Cart\", [\"promo\"], null]",
      "SolrarenModule.trackTransaction [\"EUR\", 19.5, 1001]",
      "SolrarenModule.trackTransactionWithStringCurrency [\"gbp\", 4.25, \"order-9\"]",
      "SolrarenModule.addDynamicNumberVar [\"visits\", 3.7]",
      "SolrarenModule.addDynamicStringVar [\"plan\", \"gold\"]",
    )
    val tracked = heap("track")
    // cart holds the event properties plus sku, with source react_native from the third argument.
    assertEquals(mapOf("section" to "shop", "ab" to "b", "sku" to "A-1"), tracked[0].properties)
    assertEquals("react_native", tracked[0].source)
    // checkout follows the removal of ab; done, after the clear, has an empty map.
    assertEquals(mapOf("section" to "shop"), tracked[1].properties)
    assertEquals(emptyMap<String, Any?>(), tracked[2].properties)
    // User properties are their own message type and do not merge into tracks.
    assertEquals(mapOf("tier" to "gold"), heap("add_user_properties").single().properties)
    // plan=gold is the last call, so waiting for it gives the earlier session events time to
    // arrive.
    assertTrue(app.output.toString(), app.waitForUpload("plan=gold"))
    val events = app.uploaded().joinToString("\n")
    assertTrue(events, "SCREENVIEW_START screen=Cart" in events)
    // The numeric id 1001 goes out as text, and the lower-case gbp is accepted and goes out as
    // 826.
    assertTrue(events, "TRANSACTION value=19.5 currency=978 id=1001" in events)
    assertTrue(events, "TRANSACTION value=4.25 currency=826 id=order-9" in events)
    // addDynamicNumberVar truncates 3.7 to 3.
    assertTrue(events, "visits=3" in events)
  }

  @Test
  fun productAnalyticsUploadSendsWhatHeapRecordedAndNothingWhileOptedOut() {
    switch()
    app.run(
      "SolrarenModule.identify [\"customer-17\"]",
      "SolrarenModule.addUserProperties [{\"tier\": \"gold\"}]",
      "SolrarenModule.trackEvent [\"cart\", {\"sku\": \"A-1\"}, {\"name\": \"react_native\"}]",
      "SolrarenModule.optOut",
      "SolrarenModule.trackEvent [\"opted_out\", {}, null]",
      "SolrarenModule.optIn",
    )
    // upload() sends Heap's recorded messages to the server and returns whether it succeeded.
    assertTrue(Heap.upload())
    val sent = app.uploaded().joinToString("\n")
    assertTrue(sent, "identify customer-17 user=" in sent)
    assertTrue(sent, "add_user_properties {tier=gold}" in sent)
    // user= is digits and session= any non-blank token, so the regex checks the line's shape, not
    // the generated values.
    assertTrue(sent, Regex("track cart \\{sku=A-1\\} user=\\d+ session=\\S+ identity=customer-17 \\(react_native\\)").containsMatchIn(sent))
    // opted_out was never recorded, so it cannot be sent.
    assertFalse(sent, "opted_out" in sent)
  }

  @Test
  fun recordingAndPages() {
    // A WebView with id 42 as content view lets registerWebView [42] find it by id in the current
    // activity.
    val activity = app.host.currentActivity!!
    val webView = WebView(activity).apply { id = 42 }
    activity.setContentView(webView)
    // Clears earlier output so the failure messages built from app.output show only this test's
    // calls.
    app.output.reset()
    switch()
    // setOnMetadataChange runs after stopNorlaVo, so the metadata it sends reports tracking on and
    // recording off; the dynamic variable sent before startNorlaVo is not uploaded, the one after
    // it is.
    val printed = app.run(
      "CSEventEmitterModule.addListener [\"onMetadataChange\"]",
      "SolrarenModule.setDefaultMasking [false]",
      "SolrarenModule.stopNorlaVo",
      "SolrarenModule.setOnMetadataChange",
      "SolrarenModule.addDynamicStringVar [\"while_paused\", \"x\"]",
      "SolrarenModule.startNorlaVo",
      "SolrarenModule.addDynamicStringVar [\"resumed\", \"y\"]",
      "SolrarenModule.registerWebView [42]",
      "SolrarenModule.setUrlMaskingPatterns [[\"secret\"]]",
      "ErrorAnalysisModule.reportJavascriptError [{\"message\": \"a secret\"}]",
      "SolrarenModule.triggerNativeCrash",
    )
    assertTrue(printed, "\"tracking\":true,\"recording\":false" in printed)
    // registerWebView attaches the bridge to the view found by id; unregisterWebView detaches it.
    assertTrue(WebViewBridge.isAttached(webView))
    app.run("SolrarenModule.unregisterWebView [42]")
    assertFalse(WebViewBridge.isAttached(webView))
    // With default masking off, WebView is not masked, while CSQMaskedView stays masked.
    assertFalse(PrivacyBridge.isMasked(WebView::class.java))
    assertTrue(PrivacyBridge.isMasked(CSQMaskedView::class.java))
    // The error report resolves false because its message matches the secret pattern set just
    // before.
    assertTrue(printed, "resolve: false" in printed)
    assertTrue(printed, "exception: java.lang.RuntimeException: This is purposely triggered native crash." in printed)
    assertTrue(app.output.toString(), app.waitForUpload("resumed=y"))
    assertFalse(app.uploaded().any { "while_paused" in it })
    // After stop, trackEvent records nothing; this test tracked nothing earlier, so the list must
    // be empty.
    app.run("SolrarenModule.stop", "SolrarenModule.trackEvent [\"after_stop\", {}, null]")
    assertTrue(heap("track").isEmpty())
  }
}
