package state

import kotlinx.coroutines.flow.MutableStateFlow

object StateFactory {
    /**
     * The holder starts at initialState and is backed by a MutableStateFlow.
     */
    fun <T> create(initialState: T): StateHolder<T> = object : StateHolder<T> {
        private val flow = MutableStateFlow(initialState)
        override var value: T
            get() = flow.value
            set(value) {
                flow.value = value
            }
    }
}
