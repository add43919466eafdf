package report.payload

import com.moengage.core.internal.model.data.BatchIdentifiers

/**
 * True when at least one of the five accessors is non-null; stops at the first.
 */
fun BatchIdentifiers.hasAnyIdentifier(): Boolean {
    return c() != null ||
        f() != null ||
        d() != null ||
        e() != null ||
        b() != null
}
