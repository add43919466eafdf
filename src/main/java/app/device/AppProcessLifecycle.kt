package app.device

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * A lazy and safe proxy for the lifecycle of ProcessLifecycleOwner
 *
 * This proxy moves the add / remove observer calls to ProcessLifecycleOwner onto the main thread
 * & any error thrown while adding / removing observers will be caught here and
 * be logged
 */
internal object AppProcessLifecycle : LifecycleOwner {

    private val logger = Logger
    //A failed add / remove of an observer is only logged.
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        logger.warnWithThrowable("SafeProcessLifeCycle Failed to add/remove observer", throwable)
    }

    //Observer calls run on the main thread, the SupervisorJob keeps one failed call from cancelling
    //the scope.
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate + exceptionHandler)

    @Suppress("Deprecated")
    override val lifecycle: Lifecycle = object : Lifecycle() {

        // Runs on the scope, so on the main thread it registers inline; from another thread it
        // returns before the observer is added.
        override fun addObserver(observer: LifecycleObserver) {
            scope.launch {
                delegate.lifecycle.addObserver(observer)
            }
        }

        // Reads the delegate directly, so an add still queued on the main thread is not reflected
        // yet.
        override val currentState: State
            get() = delegate.lifecycle.currentState

        override fun removeObserver(observer: LifecycleObserver) {
            scope.launch {
                delegate.lifecycle.removeObserver(observer)
            }
        }
    }

    /**
     * Fetched on each access, so ProcessLifecycleOwner.get() is not called until first use.
     */
    private val delegate: LifecycleOwner
        get() {
            return ProcessLifecycleOwner.get()
        }

}
