package push

/** Push notification autocapture, as the options turn it on, with whether titles and bodies are kept. */
object UserSettings {
    @Volatile
    var pushCapture: Pair<Boolean, Boolean>? = null
        private set

    fun enablePushCapture(captureTitle: Boolean, captureBody: Boolean) {
        pushCapture = captureTitle to captureBody
    }
}
