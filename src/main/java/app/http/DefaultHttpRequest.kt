/*
 * Exposes a call and its HttpRequestData as an HttpRequest. Method, URL, headers, attributes and
 * body are read from the data once at construction, while the coroutine context is fetched from
 * the call on each access.
 */
package app.http

import Pl.V0_2
import Pl.d0_2
import Pl.o0_2
import kotlin.coroutines.CoroutineContext

open class DefaultHttpRequest(override val call: zl.b_2, data: HttpRequestData): HttpRequest {

    override val coroutineContext: CoroutineContext
        get() = call.coroutineContext

    override val method: o0_2 = data.method
    override val url: V0_2 = data.url
    private val body: Sl.d_2 = data.body
    override val headers: d0_2 = data.headers
    override val attributes: Wl.b_2 = data.attributes
}
