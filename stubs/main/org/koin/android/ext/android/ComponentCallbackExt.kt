// Stand-in for koin-android's getKoinScope (koin-android is an AAR; koin-core-jvm is the real
// library): the scope a component resolves from, or the root scope of its Koin.
@file:OptIn(KoinInternalApi::class)

package org.koin.android.ext.android

import android.content.ComponentCallbacks
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.context.GlobalContext
import org.koin.core.scope.Scope

fun ComponentCallbacks.getKoinScope(): Scope = when (this) {
  is KoinScopeComponent -> scope
  is KoinComponent -> getKoin().scopeRegistry.rootScope
  else -> GlobalContext.get().scopeRegistry.rootScope
}
