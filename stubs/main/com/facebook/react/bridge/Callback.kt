// Stand-in for React Native's Callback.
package com.facebook.react.bridge

fun interface Callback {
  fun invoke(vararg args: Any?)
}
