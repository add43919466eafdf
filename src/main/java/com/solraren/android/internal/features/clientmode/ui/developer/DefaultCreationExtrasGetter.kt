/*
 * Wraps a ComponentActivity as a no-argument function returning its default ViewModel creation
 * extras on each call.
 */
package com.solraren.android.internal.features.clientmode.ui.developer

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class DefaultCreationExtrasGetter(private val activity: ComponentActivity) :
    () -> CreationExtras {
    override fun invoke(): CreationExtras = activity.defaultViewModelCreationExtras
}
