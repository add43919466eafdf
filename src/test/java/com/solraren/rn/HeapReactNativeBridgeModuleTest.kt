/*
 * Drives HeapReactNativeBridgeModule through SolrarenDriver's JS-side call lines and checks three
 * outputs: what the driver prints (events sent to JS, resolves and rejects), what the module logs,
 * and what Heap holds in pendingMessages. The first test walks a session from listener
 * registration through recording start, the script's answers and stop. The second checks each
 * rejection code, including one reached by calling the module directly with arguments whose
 * conversion throws.
 */
package com.solraren.rn

import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.PromiseImpl
import com.facebook.react.bridge.ReadableMap
import host.HostRunner
import io.heap.core.Heap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLog

/** HeapReactNativeBridgeModule as the JS side calls it: Heap's calls by name, and the runtime's invocations of JS. */
@RunWith(HostRunner::class)
class HeapReactNativeBridgeModuleTest {
  /**
   * JUnit creates a new instance for each test, so each test gets its own driver, server and
   * started activity, and stop() shuts that server down afterwards.
   */
  private val app = SolrarenDriver()

  @After
  fun stop() = app.stop()

  /**
   * Polls the captured log every 20 ms for up to 2 s, because the module's log lines may arrive
   * after the driver returns; the final any() decides the result, so a line that lands right at
   * the deadline still counts.
   */
  private fun logged(text: String): Boolean {
    val end = System.currentTimeMillis() + 2000
    while (ShadowLog.getLogs().none { text in it.msg } && System.currentTimeMillis() < end) Thread.sleep(20)
    return ShadowLog.getLogs().any { text in it.msg }
  }

  @Test
  fun callsReachHeapAndInvocationsOfJsGetTheirAnswers() {
    // The escaped dollar keeps $callbackId as literal text for the driver instead of a Kotlin
    // string template. startRecording with envId 4242 must come first: it sets the environment
    // that getEnvironmentId resolves and that the later track carries.
    val printed = app.run(
      "HeapReactNativeBridgeModule.addListener [\"invocation\"]",
      "HeapReactNativeBridgeModule.handleInvocation [\"startRecording\", {\"envId\": \"4242\"}]",
      "HeapReactNativeBridgeModule.handleResult [\"\$callbackId\", {\"ready\": true}, null]",
      "HeapReactNativeBridgeModule.handleInvocation [\"getEnvironmentId\", {}]",
      "HeapReactNativeBridgeModule.handleInvocation [\"addEventProperties\", {\"properties\": {\"plan\": \"gold\"}}]",
      "HeapReactNativeBridgeModule.handleInvocation [\"track\", {\"event\": \"cart_viewed\", \"properties\": {\"items\": 2}}]",
      "HeapReactNativeBridgeModule.handleInvocation [\"clearEventProperties\", {}]",
      "HeapReactNativeBridgeModule.handleInvocation [\"stopRecording\", {}]",
      "HeapReactNativeBridgeModule.handleResult [\"\$callbackId\", null, \"gone\"]",
      "HeapReactNativeBridgeModule.removeListeners [1]",
    )
    assertTrue(printed, "event invocation: {\"type\":\"invocation\",\"method\":\"onStartRecording\",\"arguments\":{\"environmentId\":\"4242\"},\"callbackId\":" in printed)
    assertTrue(printed, "event invocation: {\"type\":\"invocation\",\"method\":\"onStopRecording\",\"callbackId\":" in printed)
    assertTrue(printed, "resolve: \"4242\"" in printed)
    // The first handleResult answers onStartRecording with a value, the second answers
    // onStopRecording with only an error, and each reaches the log in its own form.
    assertTrue(logged("The script answered onStartRecording: {ready=true}"))
    assertTrue(logged("The script answered onStopRecording with the error gone"))
    // plan=gold was added as an event property before track and merged with the event's own
    // items=2; clearEventProperties ran only afterwards, so it leaves this message alone.
    val track = Heap.pendingMessages.last { it.name == "cart_viewed" }
    assertEquals(mapOf("plan" to "gold", "items" to 2), track.properties)
    assertEquals("4242", track.environmentId)
  }

  @Test
  fun failuresRejectWithTheirCodes() {
    val printed = app.run(
      "HeapReactNativeBridgeModule.handleInvocation [\"flyToTheMoon\", {}]",
      "HeapReactNativeBridgeModule.handleInvocation [\"track\", {\"event\": 7}]",
      "HeapReactNativeBridgeModule.handleInvocation [\"startRecording\", {\"envId\": \"\"}]",
      "HeapReactNativeBridgeModule.handleInvocation [\"addUserProperties\", {\"properties\": \"tier\"}]",
      "HeapReactNativeBridgeModule.handleInvocation [\"addEventProperties\", {\"properties\": {\"coupon\": null}}]",
      "HeapReactNativeBridgeModule.handleInvocation [\"clearEventProperties\", {}]",
    )
    // One code per failing line, in order: an unknown method gives NOT_IMPLEMENTED, while a number
    // as event name, an empty envId, a string as properties and a null property value each give
    // BAD_ARGS; the sixth line succeeds, so five codes appear.
    assertEquals(printed, listOf("NOT_IMPLEMENTED", "BAD_ARGS", "BAD_ARGS", "BAD_ARGS", "BAD_ARGS"), Regex("reject: (\\w+)").findAll(printed).map { it.groupValues[1] }.toList())
    assertTrue(printed, printed.trimEnd().endsWith("resolve: null"))

    // Arguments that the host cannot read: any other failure rejects as UNKNOWN.
    val unreadable = object : ReadableMap by JavaOnlyMap() {
      // Throwing from toHashMap makes the module fail while reading its arguments, before any Heap
      // call.
      override fun toHashMap(): HashMap<String, Any?> = throw IllegalStateException("unreadable")
    }
    val codes = mutableListOf<Any?>()
    // Taken from the host directly, because a ReadableMap that throws cannot be written as a
    // script line.
    val module = app.host.nativeModules["HeapReactNativeBridgeModule"] as HeapReactNativeBridgeModule
    // The resolve callback records "resolved" and the reject callback its first argument, so a
    // list of exactly "UNKNOWN" means one rejection and no resolve.
    module.handleInvocation("track", unreadable, PromiseImpl({ codes += "resolved" }, { codes += it[0] }))
    assertEquals(listOf("UNKNOWN"), codes)
  }
}
