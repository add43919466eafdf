/*
 * Lets a composable run an action for each callback emitted by a flow; collection restarts only
 * when the key value changes.
 */
package com.peldalio.sdk.android.utils.extensions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.peldalio.sdk.android.base.BaseCallback
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

@Composable
fun <T : BaseCallback> Flow<T>.consume(
    key: String = "side-effects_key",
    action: (T) -> Unit
) {
    LaunchedEffect(key1 = key) {
        onEach { action(it) }.collect()
    }
}
