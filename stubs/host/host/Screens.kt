// Stand-in for Android's activity manager under Robolectric, for the start and the tests: it
// launches the activities that were started, prints what each shows (texts, fields, the URL its
// WebView loads), acts for the user on the screen in front (`@navigate URL`, `@back`), and hands a
// finished activity's result to the activity that started it.
package host

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowActivity
import java.io.PrintStream

class Screens(private val application: Application, private val out: PrintStream) {
  private class Screen(val controller: ActivityController<out Activity>, val starter: Activity?, val requestCode: Int) {
    val activity: Activity get() = controller.get()
  }

  private val open = ArrayList<Screen>()
  private val handledSenders = HashSet<ShadowActivity.IntentSenderRequest>()

  /** Activities the host knows: the one in front when the driver started, and the open screens. */
  var front: () -> Activity? = { null }

  val top: Activity? get() = open.lastOrNull()?.activity

  /** Screens launched so far. */
  var launched = 0
    private set

  /**
   * Launches what was started and delivers the results of finished screens; prints started
   * intents. Returns true when anything happened.
   */
  fun step(): Boolean {
    var changed = false
    val starters = (listOfNotNull(front()) + open.map { it.activity }).distinct()
    val forResult = starters.flatMap { starter ->
      generateSequence { shadowOf(starter).nextStartedActivityForResult }.map { Triple(it.intent, starter, it.requestCode) }.toList()
    }
    val started = generateSequence { shadowOf(application).nextStartedActivity }.toList()
    started.forEach { out.println("  started activity: ${it.toUri(0)}") }
    forResult.forEach { (intent, starter, code) -> launch(intent, starter, code); changed = true }
    // An IntentSender started for a result (a PendingIntent's activity).
    val leftOver = started.filter { s -> forResult.none { it.first.filterEquals(s) } && s.component != null }
    for (intent in leftOver) {
      val sender = starters.firstNotNullOfOrNull { a -> shadowOf(a).lastIntentSenderRequest?.takeIf { it !in handledSenders }?.let { a to it } }
        ?: continue
      handledSenders.add(sender.second)
      launch(intent, sender.first, sender.second.requestCode)
      changed = true
    }
    for (screen in open.toList()) {
      if (!screen.activity.isFinishing) continue
      open.remove(screen)
      val shadow = shadowOf(screen.activity)
      out.println("  finished: ${screen.activity.javaClass.name} result ${shadow.resultCode}")
      screen.controller.pause().stop().destroy()
      screen.starter?.let { shadowOf(it).callOnActivityResult(screen.requestCode, shadow.resultCode, shadow.resultIntent) }
      changed = true
    }
    return changed
  }

  /** Prints what the screen in front shows. */
  fun printTop() {
    val activity = top ?: return
    out.println("  screen: ${activity.javaClass.name}")
    describe(activity.window.decorView).forEach { out.println("    $it") }
  }

  /** `@navigate URL`: the page in front goes to URL. `@back`: the user presses back. */
  fun directive(line: String): Boolean {
    val activity = top
    when {
      line.startsWith("@navigate ") -> {
        val url = line.removePrefix("@navigate ").trim()
        val webView = activity?.let { findWebView(it.window.decorView) } ?: run { out.println("  no web page open"); return true }
        webView.loadUrl(url)
        shadowOf(webView).webViewClient.onPageStarted(webView, url, null)
        shadowOf(webView).webViewClient.onPageFinished(webView, url)
      }
      line == "@back" -> activity?.onBackPressed() ?: out.println("  no screen open")
      else -> return false
    }
    return true
  }

  private fun launch(intent: Intent, starter: Activity?, requestCode: Int) {
    val name = intent.component?.className ?: return
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(name) as Class<out Activity>
    open.add(Screen(Robolectric.buildActivity(type, intent).setup(), starter, requestCode))
    launched++
  }

  private fun describe(view: View): List<String> = when (view) {
    is WebView -> listOf("web: ${shadowOf(view).lastLoadedUrl}")
    is EditText -> listOf("field: ${view.text}")
    is Button -> listOf("button: ${view.text}")
    is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotEmpty() }?.let { "text: $it" })
    is ViewGroup -> (0 until view.childCount).flatMap { describe(view.getChildAt(it)) }
    else -> emptyList()
  }

  private fun findWebView(view: View): WebView? = when (view) {
    is WebView -> view
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
    else -> null
  }
}
