/*
 * Cleans frame durations in place, then sums them into per-frame start offsets and a total length.
 */
package animation.frame

internal class FrameTimings {
    // Durations shorter than 11 ms are replaced by 100 ms.
    fun normalizeFrameDurations(frameDurationMs: IntArray) {
        val minMeaningful = 11
        for (i in frameDurationMs.indices) {
            if (frameDurationMs[i] < minMeaningful) frameDurationMs[i] = 100
        }
    }

    /**
     * Starts are running sums of earlier durations: [100, 50, 30] gives [0, 100, 150].
     */
    fun computeFrameStartTimes(frameDurationsMs: IntArray): IntArray {
        val starts = IntArray(frameDurationsMs.size)
        var t = 0
        for (i in frameDurationsMs.indices) {
            starts[i] = t
            t += frameDurationsMs[i]
        }
        return starts
    }

    /**
     * An empty array gives 0.
     */
    fun totalDuration(frameDurationMs: IntArray): Int {
        var sum = 0
        for (ms in frameDurationMs) sum += ms
        return sum
    }

    companion object
}
