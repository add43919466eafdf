package app.fontscale

import kotlin.math.abs
import kotlin.math.sign

/**
 * A pair of arrays that together define the conversion from one unit to another (ie, SP to DP).
 *
 * Conversion is done using a simple linear interpolation.  `fromSpValues` provides the reference
 * units, and `toDpValues` provides the corresponding operand unit.
 *
 * Both arrays must be of equal length and nonempty. They are looked up by binary search, so they
 * must be sorted ascending.
 *
 * The reference values do not need to be integral, so you can compute the conversions directly and
 * store them here, rather than treating this class as a lookup table.
 *
 * If a reference value is above the highest reference value available, the ratio of the highest
 * pair will be extrapolated indefinitely.  If a reference conversion is below the lowest available
 * conversion, the 0,0 -> `thisLowestFrom`,`thisLowestTo` ratio will be used.
 *
 * Negative values are converted by their magnitude and keep their sign.
 */
class FontScaleConverter(
    private val fromSpValues: FloatArray,
    private val toDpValues: FloatArray,
) : FontScaleConversion {

    /**
     * Works on magnitudes and reapplies the sign, so -12 maps to minus the result for 12. A value
     * of 0 always gives 0, because sign(0) is 0.
     */
    companion object {
        private fun interpolate(value: Float, fromArr: FloatArray, toArr: FloatArray): Float {
            val absValue = abs(value)
            val signumValue = sign(value)
            // binarySearch requires fromArr sorted ascending. An exact hit returns its index; a
            // miss returns -(insertion point) - 1.
            val rawExactSearchIndex = fromArr.binarySearch(absValue)
            if (rawExactSearchIndex >= 0) {
                // exact match, no interpolation needed
                return signumValue * toArr[rawExactSearchIndex]
            }
            // index of the largest reference value below the given one (-1 if there is none)
            val leftIndex = -rawExactSearchIndex - 1 - 1

            val maxIndex = fromArr.size - 1
            // Past the last entry, leftIndex equals maxIndex. Example: with [1, 2, 4] and value 5,
            // leftIndex is 2.
            if (leftIndex >= maxIndex) {
                // if given above top index, use the high conversion ratio
                val highFrom = fromArr[fromArr.size - 1]
                val highTo = toArr[fromArr.size - 1]
                return if (highFrom == 0f) {
                    0f // avoid infinity, just none
                } else {
                    // Uses value, not absValue, so the sign carries through the ratio without
                    // signumValue.
                    value * (highTo / highFrom)
                }
            }
            // either interpolate between the neighbours, or from the virtual 0,0 to our lowest
            val startFrom: Float
            val endFrom: Float
            val startTo: Float
            val endTo: Float
            // A value below fromArr[0] is inserted at 0, which gives leftIndex -1.
            if (leftIndex == -1) {
                // use the virtual 0,0 to lowestFrom,lowestTo ratio
                startFrom = 0f
                endFrom = fromArr[0]
                startTo = 0f
                endTo = toArr[0]
            } else {
                startFrom = fromArr[leftIndex]
                endFrom = fromArr[leftIndex + 1]
                startTo = toArr[leftIndex]
                endTo = toArr[leftIndex + 1]
            }
            // do linear interpolation
            val absResult = RangeMath.mapRange(startTo, endTo, startFrom, endFrom, absValue)
            // apply the sign
            return signumValue * absResult
        }
    }

    /**
     * Interpolation indexes both arrays by the same position, so equal nonzero lengths are checked
     * up front. Sort order is not checked.
     */
    init {
        require(
            fromSpValues.isNotEmpty() &&
                fromSpValues.size == toDpValues.size
        ) { "Array lengths must match and be nonzero" }
    }

    override fun spToDp(sp: Float): Float {
        return interpolate(sp, fromSpValues, toDpValues)
    }

    override fun dpToSp(dp: Float): Float {
        return interpolate(dp, toDpValues, fromSpValues)
    }

    /**
     * Equality compares array contents, not references, so two converters built from equal arrays
     * are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null) {
            return false
        }
        if (other !is FontScaleConverter) {
            return false
        }
        return fromSpValues.contentEquals(other.fromSpValues) &&
            toDpValues.contentEquals(other.toDpValues)
    }

    /**
     * Hashes the same contents equals compares, so equal converters hash alike.
     */
    override fun hashCode(): Int {
        var result = fromSpValues.contentHashCode()
        result = 31 * result + toDpValues.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "FontScaleConverter{" + "fromSpValues=" + fromSpValues.contentToString() +
            ", toDpValues=" + toDpValues.contentToString() + '}'
    }
}
