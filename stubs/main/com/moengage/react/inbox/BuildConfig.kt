// Stand-in for the BuildConfig that the inbox module's Gradle build generates: the app builds
// the new architecture's module (MoEReactInbox on NativeMoEngageInboxSpec).
package com.moengage.react.inbox

object BuildConfig {
    const val IS_NEW_ARCHITECTURE_ENABLED = true
}
