// The start's view of the Solraren SDK's log: of the lines that Android's log gets, it prints
// those of the SDK's tags, as `solraren: LEVEL/TAG: message`.
package host

import java.io.OutputStream
import java.io.PrintStream

class SolrarenLog(private val out: PrintStream) : PrintStream(Lines(out)) {
  private class Lines(private val out: PrintStream) : OutputStream() {
    private val line = StringBuilder()

    override fun write(b: Int) {
      if (b == '\n'.code) {
        val text = line.toString()
        line.setLength(0)
        if (tags.any { text.startsWith(it, ignoreCase = false) || text.contains("/$it:") }) out.println("  solraren: $text")
      } else {
        line.append(b.toChar())
      }
    }
  }

  companion object {
    private val tags = listOf("CSQ", "AutoStart", "Uploader", "UploadOrchestrator", "ProjectConfigParser", "CsApplicationModule")
  }
}
