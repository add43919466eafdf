/*
 * Sets a builder's URL from a string through I0_2.l, and declares the response-adapter attribute
 * key with a null type if typeOf throws.
 */
package app.http

import Pl.I0_2
import kotlin.reflect.typeOf

fun HttpRequestBuilder.setUrlString(urlString: String) {
    I0_2.l(url, urlString)
}

internal val responseAdapterAttributeKey: Wl.a_2<ResponseAdapter> = Wl.a_2(
    "ResponseAdapterAttributeKey",
    cm.a_2(ResponseAdapter::class, try { typeOf<ResponseAdapter>() } catch (e: Throwable) { null })
)
