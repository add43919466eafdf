// Stand-in for React Native's Promise: PromiseImpl hands what it gets on to its two callbacks,
// once.
package com.facebook.react.bridge

interface Promise {
  fun resolve(value: Any?)
  fun reject(code: String?, message: String?)
  fun reject(code: String?, throwable: Throwable?)
  fun reject(code: String?, message: String?, throwable: Throwable?)
  fun reject(throwable: Throwable)
}

class PromiseImpl(private val resolve: Callback?, private val reject: Callback?) : Promise {
  private var settled = false

  @Synchronized
  private fun settle(): Boolean = !settled.also { settled = true }

  override fun resolve(value: Any?) {
    if (settle()) resolve?.invoke(value)
  }

  override fun reject(code: String?, message: String?) = reject(code, message, null)

  override fun reject(code: String?, throwable: Throwable?) = reject(code, throwable?.message, throwable)

  override fun reject(throwable: Throwable) = reject(null, throwable.message, throwable)

  override fun reject(code: String?, message: String?, throwable: Throwable?) {
    // The callback gets code, message and throwable as three arguments, whereas React Native's
    // PromiseImpl passes one error map.
    if (settle()) reject?.invoke(code ?: "EUNSPECIFIED", message ?: throwable?.message, throwable)
  }
}
