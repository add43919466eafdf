/*
 * A Supplier whose invoke clears StatusMapper's cache and always returns null.
 */
package app.action;

import vm.Supplier;

public final class ClearCacheAction implements Supplier {
    @Override
    public final Object invoke() {
        StatusMapper.clearCache();
        return null;
    }
}
