// Stand-in for Play services' Task API (an AAR): a result that completes once, with listeners
// run on the main thread (or the executor given). kotlinx-coroutines-play-services' await() is
// the real library, working on this Task.
package com.google.android.gms.tasks

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

fun interface OnSuccessListener<in T> {
  fun onSuccess(result: T)
}

fun interface OnFailureListener {
  fun onFailure(e: Exception)
}

fun interface OnCompleteListener<T> {
  fun onComplete(task: Task<T>)
}

abstract class Task<T> {
  abstract val isComplete: Boolean
  abstract val isSuccessful: Boolean
  abstract val isCanceled: Boolean
  abstract val result: T
  abstract val exception: Exception?

  abstract fun addOnSuccessListener(listener: OnSuccessListener<in T>): Task<T>
  abstract fun addOnFailureListener(listener: OnFailureListener): Task<T>
  abstract fun addOnCompleteListener(executor: Executor, listener: OnCompleteListener<T>): Task<T>
}

/** Makes a Task and completes it. */
class TaskCompletionSource<T> {
  private val main = Executor { Handler(Looper.getMainLooper()).post(it) }
  private val done = ArrayList<Pair<Executor, OnCompleteListener<T>>>()
  private var completed = false
  private var value: T? = null
  private var failure: Exception? = null

  val task: Task<T> = object : Task<T>() {
    override val isComplete get() = synchronized(done) { completed }
    override val isSuccessful get() = isComplete && failure == null
    // This is always false because this stub's source has no way to cancel, whereas Play services'
    // TaskCompletionSource built with a CancellationToken cancels its task when the token is
    // cancelled, and isCanceled then reads true.
    override val isCanceled get() = false

    @Suppress("UNCHECKED_CAST")
    override val result: T
      get() {
        check(isComplete) { "Task is not yet complete" }
        failure?.let { throw RuntimeExecutionException(it) }
        return value as T
      }
    override val exception: Exception? get() = failure

    override fun addOnSuccessListener(listener: OnSuccessListener<in T>) =
      addOnCompleteListener(main) { if (it.isSuccessful) listener.onSuccess(it.result) }

    override fun addOnFailureListener(listener: OnFailureListener) =
      addOnCompleteListener(main) { t -> t.exception?.let { listener.onFailure(it) } }

    override fun addOnCompleteListener(executor: Executor, listener: OnCompleteListener<T>): Task<T> {
      val now = synchronized(done) { if (!completed) done.add(executor to listener); completed }
      if (now) executor.execute { listener.onComplete(this) }
      return this
    }
  }

  fun setResult(result: T) = complete { value = result }

  fun setException(e: Exception) = complete { failure = e }

  private fun complete(set: () -> Unit) {
    val listeners = synchronized(done) {
      check(!completed) { "Task is already complete" }
      set()
      completed = true
      done.toList().also { done.clear() }
    }
    listeners.forEach { (executor, listener) -> executor.execute { listener.onComplete(task) } }
  }
}

class RuntimeExecutionException(cause: Throwable) : RuntimeException(cause)
