/*
 * Builds the shared property value and page URL messages that other messages embed. Each builder
 * starts its fields empty or null, and writing skips an empty or null string, so unset fields add
 * no bytes.
 */
package io.heap.core.common.proto

import com.google.protobuf.CodedOutputStream

/** Product analytics' shared messages: a property value (a string) and a page URL. */
object CommonProtos {
    class Value private constructor(val string: String) : LiteMessage() {
        /**
         * An empty string writes nothing, so a Value built without setString serializes to zero
         * bytes.
         */
        override fun write(out: CodedOutputStream) = out.string(1, string)

        override fun toString() = string

        class Builder {
            private var string = ""

            fun setString(value: String) = apply { string = value }

            fun build() = Value(string)
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    object PageviewInfo {
        /**
         * Fields 1 to 4 are host, path, query and fragment; any left unset is not written.
         */
        class Url private constructor(val host: String?, val path: String?, val query: String?, val fragment: String?) : LiteMessage() {
            override fun write(out: CodedOutputStream) {
                out.string(1, host)
                out.string(2, path)
                out.string(3, query)
                out.string(4, fragment)
            }

            class Builder {
                private var host: String? = null
                private var path: String? = null
                private var query: String? = null
                private var fragment: String? = null

                fun setHost(value: String) = apply { host = value }
                fun setPath(value: String) = apply { path = value }
                fun setQuery(value: String) = apply { query = value }
                fun setFragment(value: String) = apply { fragment = value }
                fun build() = Url(host, path, query, fragment)
            }

            companion object {
                @JvmStatic
                fun newBuilder() = Builder()
            }
        }
    }
}
