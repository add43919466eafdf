package io.heap.core.common.proto

import com.google.protobuf.CodedOutputStream
import com.google.protobuf.Timestamp

/**
 * Product analytics' upload messages, in the protobuf wire format: each writes its fields in
 * order, a field left unset is not written.
 */
abstract class LiteMessage {
    protected abstract fun write(out: CodedOutputStream)

    fun toByteArray(): ByteArray {
        val bytes = java.io.ByteArrayOutputStream()
        val out = CodedOutputStream.newInstance(bytes)
        write(out)
        out.flush()
        return bytes.toByteArray()
    }

    protected fun CodedOutputStream.string(field: Int, value: String?) {
        if (!value.isNullOrEmpty()) writeString(field, value)
    }

    protected fun CodedOutputStream.message(field: Int, value: LiteMessage?) {
        if (value != null) writeByteArray(field, value.toByteArray())
    }

    protected fun CodedOutputStream.timestamp(field: Int, value: Timestamp?) {
        if (value != null) writeMessage(field, value)
    }

    /** A map<string, Value> field: one entry message (key 1, value 2) a pair. */
    protected fun CodedOutputStream.valueMap(field: Int, values: Map<String, CommonProtos.Value>) {
        values.forEach { (key, value) ->
            writeByteArray(field, MapEntry(key, value).toByteArray())
        }
    }

    private class MapEntry(val key: String, val value: CommonProtos.Value) : LiteMessage() {
        override fun write(out: CodedOutputStream) {
            out.string(1, key)
            out.message(2, value)
        }
    }
}
