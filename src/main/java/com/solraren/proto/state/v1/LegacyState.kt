// The generated messages of LegacyState.proto stand as top-level classes named LegacyState$Message;
// Kotlin names them LegacyState.Message, as protoc's outer class would hold them.
package com.solraren.proto.state.v1

object LegacyState {
    typealias LegacyHeapSdkState = `LegacyState$LegacyHeapSdkState`
}
