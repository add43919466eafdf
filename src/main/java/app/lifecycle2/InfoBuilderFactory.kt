/*
 * Function form of the provider; every call delegates to create().
 */
package app.lifecycle2

import services.InfoBuilder

internal class InfoBuilderFactory(
    private val provider: InfoBuilder.InfoBuilderProvider,
) : () -> InfoBuilder {
    override fun invoke(): InfoBuilder = provider.create()
}
