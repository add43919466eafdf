/*
 * Supplies the owner's cached value, building it from the factory when absent and storing it on
 * the owner.
 */
package app.solraren.init

import cache.CachedValue
import cache.ValueFactory

internal class CachedValueProvider(
    owner: AppBarController,
    factory: ValueFactory
) : () -> CachedValue {

    private val factory = factory
    private val owner = owner

    override fun invoke(): CachedValue {
        var value = owner.cachedValue
        if (value != null) {
            return value
        }
        // Rechecks under the owner's lock so racing callers get one factory result.
        return synchronized(owner) {
            value = owner.cachedValue
            if (value == null) {
                value = factory()
                owner.cachedValue = value
            }
            return value!!
        }
    }
}
