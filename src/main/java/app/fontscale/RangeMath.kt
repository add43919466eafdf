package app.fontscale

internal object RangeMath {
    /**
     * Maps value from the range [fromStart, fromEnd] linearly onto [toStart, toEnd].
     */
    fun mapRange(toStart: Float, toEnd: Float, fromStart: Float, fromEnd: Float, value: Float): Float =
        toStart + (toEnd - toStart) * ((value - fromStart) / (fromEnd - fromStart))
}
