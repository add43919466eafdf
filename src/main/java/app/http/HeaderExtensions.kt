/*
 * Header helpers that write values as strings through the builder's a().f. The two generic setters
 * do nothing when the value is null.
 */
package app.http

import Pl.g_2
import Pl.j0_2
import Pl.m0_2

fun m0_2.setContentType(contentType: g_2) {
    a().f(j0_2.c(), contentType.toString())
}

fun m0_2.setHeaderOnBuilder(key: String, value: Any?) {
    value?.let { a().f(key, it.toString()) }
}

fun HttpRequestBuilder.setRequestHeader(key: String, value: Any?) {
    value?.let { a().f(key, it.toString()) }
}
