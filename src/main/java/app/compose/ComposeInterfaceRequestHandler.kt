package app.compose

import app.gesture.GestureTarget
import app.gesture.GestureTargetResolver
import app.compose.provider.ComposeInterfaceProvider

internal class ComposeInterfaceRequestHandler(private val composeInterfaceProvider: ComposeInterfaceProvider) :
  GestureTargetResolver {
  /**
   * Only Compose requests touch the provider, and every request, Compose or not, resolves to null.
   */
  override fun resolve(request: GestureTargetResolver.Request): GestureTarget? = when (request) {
    is GestureTargetResolver.Request.ComposeRequest -> {
      // The provider is queried, but no target is resolved for Compose requests.
      composeInterfaceProvider.get()
      null
    }
    else -> null
  }
}
