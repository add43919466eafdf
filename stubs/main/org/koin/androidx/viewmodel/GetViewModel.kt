// Stand-in for koin-android's resolveViewModel (an AAR): the view model of that class in the
// store, made by the Koin scope when the store has none (androidx.lifecycle's real
// ViewModelProvider).
package org.koin.androidx.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

fun <T : ViewModel> resolveViewModel(
  vmClass: KClass<T>,
  viewModelStore: ViewModelStore,
  key: String? = null,
  extras: CreationExtras,
  qualifier: Qualifier? = null,
  scope: Scope,
  parameters: ParametersDefinition? = null
): T {
  val factory = object : ViewModelProvider.Factory {
    override fun <VM : ViewModel> create(modelClass: KClass<VM>, extras: CreationExtras): VM =
      scope.get(modelClass, qualifier, parameters)
  }
  val provider = ViewModelProvider.create(viewModelStore, factory, extras)
  val name = listOfNotNull(qualifier?.value, key).joinToString("_")
  return if (name.isEmpty()) provider.get(vmClass) else provider.get("${vmClass.qualifiedName}_$name", vmClass)
}
