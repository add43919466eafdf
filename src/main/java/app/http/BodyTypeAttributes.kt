/*
 * Declares the body-type attribute key, using a null type whenever typeOf throws.
 */
package app.http

import kotlin.reflect.typeOf

internal val bodyTypeAttributeKey: Wl.a_2<cm.a_2> = Wl.a_2(
    "BodyTypeAttributeKey",
    cm.a_2(cm.a_2::class, try { typeOf<cm.a_2>() } catch (e: Throwable) { null })
)
