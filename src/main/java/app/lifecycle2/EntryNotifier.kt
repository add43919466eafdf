/*
 * Sends one custom event per map entry through the coordinator's SDK operations. The environment
 * id and user id are passed as strings.
 */
package app.lifecycle2

import analytics.model.SdkUser

internal class EntryNotifier(
    private val entries: Map<String, String>,
    private val coordinator: SdkCoordinator,
    private val environment: SdkUser.PaEnvironment,
    private val user: SdkUser,
) : () -> Unit {
    private fun notifyEntries() {
        // Each key is the page and each value is the query string. An empty map sends nothing.
        entries.forEach { (page, queryString) ->
            coordinator.sdkOperationsOf()
                .trackCustomEvent(
                    environment.environmentId.toString(),
                    user.javascriptCompatibleUserId.toString(),
                    page,
                    queryString,
                )
        }
    }

    override fun invoke() {
        notifyEntries()
    }
}
