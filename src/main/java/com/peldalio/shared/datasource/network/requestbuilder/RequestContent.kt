/*
 * Represents one request part as a sealed case: a typed body kept with its string form, or a keyed
 * header, query or path value.
 */
package com.peldalio.shared.datasource.network.requestbuilder

sealed class RequestContent {
    class Body<T>(val value: T, val bodyString: String) : RequestContent()
    class Header(val key: String, val value: String) : RequestContent()
    class Query(val key: String, val value: String) : RequestContent()
    class Path(val key: String, val value: String) : RequestContent()
}
