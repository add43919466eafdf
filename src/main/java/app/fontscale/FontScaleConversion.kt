package app.fontscale

/**
 * Converts text sizes between SP and DP.
 */
interface FontScaleConversion {
    fun spToDp(sp: Float): Float

    fun dpToSp(dp: Float): Float
}
