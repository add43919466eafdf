/*
 * Holds one request's URL, method, headers, body, execution context and attributes. Lookups go
 * through the map stored under i_2.a().
 */
package app.http

import Bl.h_2
import Bl.i_2
import Pl.V0_2
import Pl.d0_2
import Pl.o0_2
import Sn.C0_2
import Wl.b_2

class HttpRequestData(
    val url: V0_2,
    val method: o0_2,
    val headers: d0_2,
    val body: Sl.d_2,
    val executionContext: C0_2,
    val attributes: b_2
) {
    /**
     * Null when no map is stored under i_2.a() or the key is absent.
     */
    fun getAttribute(key: h_2<*>): Any? = attributes.a(i_2.a())?.get(key)

    /**
     * Empty set when no map is stored.
     */
    val attributeKeys: Set<h_2<*>> = attributes.a(i_2.a())?.keys ?: emptySet()

    override fun toString(): String = "HttpRequestData(url=$url, method=$method)"
}
