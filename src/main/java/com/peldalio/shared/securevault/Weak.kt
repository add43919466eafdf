/*
 * Holds a value only through a WeakReference, so get returns null once the referent has been
 * collected.
 */
package com.peldalio.shared.securevault

import com.newrelic.agent.android.instrumentation.Instrumented

import java.lang.ref.WeakReference

@Instrumented
class Weak<T : Any>(referred: T) {
    private val weakRef = WeakReference(referred)
    fun get(): T? = weakRef.get()
}
