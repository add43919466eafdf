/*
 * Keeps only captured items whose json y value is strictly below yLimit.
 */
package app.snapshot.crop

import app.capture.CapturedItem

internal class YOffsetPredicate(private val yLimit : Int) : (CapturedItem) -> Boolean {
    override fun invoke(jsonView: CapturedItem): Boolean {
        return jsonView.json.getInt("y") < yLimit
    }

}
