/*
 * Exposes the upload coordinator provider as a function that delegates each call to create().
 */
package app.lifecycle2

import services.UploadCoordinator

internal class UploadCoordinatorFactory(
    private val provider: UploadCoordinator.UploadCoordinatorProvider,
) : () -> UploadCoordinator {
    override fun invoke(): UploadCoordinator = provider.create()
}
