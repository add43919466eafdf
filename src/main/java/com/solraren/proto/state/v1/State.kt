// The generated messages of State.proto stand as top-level classes named State$Message;
// Kotlin names them State.Message, as protoc's outer class would hold them.
package com.solraren.proto.state.v1

object State {
    typealias SdkSession = `State$SdkSession`
    typealias SdkState = `State$SdkState`
    typealias SdkUser = `State$SdkUser`
    typealias Value = `State$Value`
}
