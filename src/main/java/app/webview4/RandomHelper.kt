/*
 * Returns random ints below a bound from one Random shared by all instances.
 */
package app.webview4

import java.util.Random

class RandomHelper {
    companion object {
        private val random = Random()
    }

    fun nextRandomInt(bound: Int) = random.nextInt(bound)
}
