// Stand-in for MoEngage's plugin base (an AAR, not served): the instance a plugin call is for.
package com.moengage.plugin.base.internal.model

class InstanceMeta(private val appId: String) {
    /** The app id. */
    fun a() = appId
}
