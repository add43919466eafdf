// Stand-in for androidx.activity's ActivityResultContract: how an input becomes an Intent and a
// result becomes an output.
package androidx.activity.result.contract

import android.content.Context
import android.content.Intent

abstract class ActivityResultContract<I, O> {
  abstract fun createIntent(context: Context, input: I): Intent

  abstract fun parseResult(resultCode: Int, intent: Intent?): O

  /** An output known without starting anything, or null. */
  open fun getSynchronousResult(context: Context, input: I): SynchronousResult<O>? = null

  class SynchronousResult<T>(val value: T)
}
