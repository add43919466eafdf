package telemetry

/** Product analytics' autocapture switches that the options turn on. */
object Telemetry {
    @Volatile
    var viewCaptureEnabled = false
        private set

    fun enableViewCapture() {
        viewCaptureEnabled = true
    }
}
