/*
 * Events go in through setEvent, which emits them on a shared flow; the collector started in init
 * hands each one to handleEvents. Handlers change the Compose state through setState and queue
 * one-time effects through setEffect, which the screen collects from effect.
 */
package com.peldalio.sdk.android.base

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Screen view model: one state that the screen reads, events that the screen sends in, and
 * one-time effects that the screen consumes.
 */
abstract class BaseViewModel<UiState : BaseState, Event : BaseListener, Effect : BaseCallback> : ViewModel() {

    abstract fun setInitialState(): UiState

    abstract fun handleEvents(event: Event): Any

    /**
     * Called during base-class construction, before subclass properties are initialised, so an
     * override must not read the subclass's own fields.
     */
    private val _viewState: MutableState<UiState> = mutableStateOf(setInitialState())
    val viewState: State<UiState> = _viewState

    protected val currentState: UiState
        get() = _viewState.value

    private val _event = MutableSharedFlow<Event>()

    /**
     * A rendezvous channel: each effect reaches one collector once, and send waits until the
     * screen takes it.
     */
    private val _effect = Channel<Effect>()
    val effect: Flow<Effect> = _effect.receiveAsFlow()

    init {
        viewModelScope.launch {
            _event.collect { handleEvents(it) }
        }
    }

    fun setEvent(event: Event) {
        viewModelScope.launch { _event.emit(event) }
    }

    protected fun setState(reducer: UiState.() -> UiState) {
        _viewState.value = currentState.reducer()
    }

    protected fun setEffect(builder: () -> Effect) {
        // The builder runs now, so the effect captures current values even though the send happens
        // later.
        val effectValue = builder()
        viewModelScope.launch { _effect.send(effectValue) }
    }

    protected fun execute(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(block = block)
}
