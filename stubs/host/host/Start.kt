// The start under Robolectric, Android's host here: the application is created from the manifest
// and runs onCreate, the launcher activity opens, then the JS-side driver runs the calls file.
// Run through stubs/start; the calls file comes as -Dcalls=FILE. The payment gateway stand-in
// (Gateway) starts first, with the data file of -Dgateway.data=FILE if given, and the setting
// peldalio.gateway points the PeldaLio SDK at it. With -Dinbox.data=FILE, the inbox messages of
// FILE are stored as the push side would (InboxPush) before the calls run. The Solraren stand-in
// (SolrarenServer) starts too, with the data file of -Dsolraren.data=FILE if given, and the setting
// solraren.config points the Solraren SDK's config download at it. The line `@wait-upload` waits
// (up to 60 s) until the stand-in has taken an upload.
package host

import ae.elnetia.android.MainActivity
import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.facebook.react.ReactApplication
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLog
import org.robolectric.Shadows.shadowOf
import android.os.Looper

import java.io.File
import kotlin.system.exitProcess

@RunWith(HostRunner::class)
class Start {
  @Test
  fun start() {
    val application = RuntimeEnvironment.getApplication()
    ShadowLog.stream = SolrarenLog(System.out)
    Robolectric.buildActivity(MainActivity::class.java).setup()
    val host = (application as ReactApplication).reactHost
    println("started ${application.javaClass.name}; modules: ${host.nativeModules.keys.sorted().joinToString()}")
    System.getProperty("inbox.data")?.let { InboxPush.store(application, File(it), System.out) }
    val driver = JsDriver(host, application, System.out)
    val screens = driver.directive
    driver.directive = { line -> if (line == "@wait-upload") waitForUpload() else screens(line) }
    driver.run(File(System.getProperty("calls")).readLines())
  }

  private fun waitForUpload(): Boolean {
    val end = System.currentTimeMillis() + 60_000
    val before = System.getProperty("solraren.uploads")
    while (System.getProperty("solraren.uploads") == before && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle()
      Thread.sleep(50)
    }
    return true
  }

  companion object {
    @JvmStatic
    fun main(args: Array<String>) {
      val gateway = Gateway.load(System.getProperty("gateway.data")?.let { File(it) }, System.out).start()
      System.setProperty("peldalio.gateway", gateway.url)
      val solraren = SolrarenServer.load(System.getProperty("solraren.data")?.let { File(it) }, System.out).start()
      System.setProperty("solraren.config", solraren.url + "/android/config/")
      System.setProperty("solraren.analytics", solraren.url + "/")
      val result = JUnitCore.runClasses(Start::class.java)
      result.failures.forEach { println(it.trace) }
      gateway.stop()
      solraren.stop()
      exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
  }
}
