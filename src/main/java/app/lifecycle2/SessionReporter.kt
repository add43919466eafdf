/*
 * When run as a no-argument task, passes the user's identity to sdkOperations.identify, with the
 * environment id and user id as strings; does nothing if identity is null.
 */
package app.lifecycle2

import analytics.model.SdkUser
import analytics.model.SdkUser.PaEnvironment

internal class SessionReporter(
  private val user: SdkUser,
  private val sdkCoordinator: SdkCoordinator,
  private val environment: PaEnvironment
) : () -> Unit {
  override fun invoke() {
    user.identity?.let { identity ->
      sdkCoordinator.sdkOperations.identify(
        paEnvId = environment.environmentId.toString(),
        heapUserId = user.javascriptCompatibleUserId.toString(),
        identity = identity
      )
    }
  }
}
