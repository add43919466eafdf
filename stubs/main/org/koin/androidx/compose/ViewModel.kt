// Stand-in for koin-androidx-compose's koinViewModel (an AAR): the view model of the activity
// whose content is composing, from the running Koin's root scope.
@file:OptIn(KoinInternalApi::class)

package org.koin.androidx.compose

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@Composable
inline fun <reified T : ViewModel> koinViewModel(
  qualifier: Qualifier? = null,
  key: String? = null,
  noinline parameters: ParametersDefinition? = null
): T {
  val owner = LocalContext.current as ComponentActivity
  return resolveViewModel(
    T::class, owner.viewModelStore, key, owner.defaultViewModelCreationExtras, qualifier,
    GlobalContext.get().scopeRegistry.rootScope, parameters
  )
}
