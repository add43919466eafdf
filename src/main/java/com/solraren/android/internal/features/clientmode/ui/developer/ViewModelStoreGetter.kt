/*
 * Wraps a ComponentActivity as a no-argument function returning its ViewModelStore, read on each
 * call.
 */
package com.solraren.android.internal.features.clientmode.ui.developer

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreGetter(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
