/*
 * Factory that builds a new SdkSession on every invocation.
 */
package app.webview

import session.SdkSession

internal object SessionFactory : () -> SdkSession {
    override operator fun invoke(): SdkSession {
        return SdkSession()
    }
}
