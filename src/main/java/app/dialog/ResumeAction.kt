/*
 * Turns a continuation into an action that resumes its coroutine with Unit.
 */
package app.dialog

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ResumeAction(private val continuation: Continuation<Unit>) : () -> Unit {
    override fun invoke() {
        continuation.resume(Unit)
    }
}
