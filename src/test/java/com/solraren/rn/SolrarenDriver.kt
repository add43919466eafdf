package com.solraren.rn

import ae.elnetia.android.MainActivity
import android.app.Application
import android.os.Looper
import com.facebook.react.ReactApplication
import host.JsDriver
import host.SolrarenServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream

/**
 * The app started as the start does it, with the Solraren stand-in serving the example config:
 * runs calls through the JS-side driver and waits for what the stand-in takes.
 */
class SolrarenDriver {
  val output = ByteArrayOutputStream()
  private val out = PrintStream(output, true)
  val server = SolrarenServer(Json.parseToJsonElement(File("stubs/solraren-example/solraren-data.json").readText()).jsonObject, out)
  val application: Application = RuntimeEnvironment.getApplication()

  init {
    System.setProperty("solraren.config", server.start().url + "/android/config/")
    System.setProperty("solraren.analytics", server.url + "/")
    Robolectric.buildActivity(MainActivity::class.java).setup()
  }

  val host get() = (application as ReactApplication).reactHost

  private val driver by lazy { JsDriver(host, application, out, waitMillis = 2000) }

  /** Runs the calls and returns what the driver printed for them. */
  fun run(vararg lines: String): String {
    val before = output.size()
    driver.run(lines.toList())
    return output.toString().substring(before)
  }

  /** The event lines of the uploads taken so far. */
  fun uploaded(): List<String> = synchronized(server.uploads) { server.uploads.flatten() }

  /** Runs the main looper until an uploaded event line contains [text] (uploads go every 15 s). */
  fun waitForUpload(text: String, millis: Long = 40_000): Boolean {
    val end = System.currentTimeMillis() + millis
    while (uploaded().none { text in it } && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle()
      Thread.sleep(50)
    }
    return uploaded().any { text in it }
  }

  fun stop() = server.stop()
}
