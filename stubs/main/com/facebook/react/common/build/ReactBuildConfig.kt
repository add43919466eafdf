// Stand-in for React Native's ReactBuildConfig: the host runs a debug build.
package com.facebook.react.common.build

object ReactBuildConfig {
  @JvmField val DEBUG: Boolean = true
  @JvmField val IS_INTERNAL_BUILD: Boolean = false
}
