/*
 * Tries each resolver in the order given and returns the first non-null result. It returns null
 * when all of them return null or none were passed.
 */
package gesture.target

import app.gesture.GestureTarget
import gesture.result.GestureResult

class CompositeTargetResolver(vararg val resolvers: TargetResolver) : TargetResolver {
    override fun resolve(gestureTarget: GestureTarget, x: Int, y: Int): GestureResult? {
        for (resolver in resolvers) {
            val result = resolver.resolve(gestureTarget, x, y)

            if (result != null) {
                return result
            }
        }

        return null
    }
}
