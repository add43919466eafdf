/*
 * Process-wide singleton that tracks nudges across SDK instances: a list of nudge metadata per
 * key, views per campaign id on TV devices, and a single lastShownNudge. addLastShownNudge and
 * removeLastShownNudge edit the list stored under the key returned by d_2.a.S().
 * getAllVisibleInAppForInstance reads that same key together with lastShownNudge and keeps only
 * entries whose instanceId matches the caller's instance.
 */
package app.galvetec

import android.content.Context
import android.view.View
import com.moengage.inapp.internal.d_2
import inapp.nudge.NudgeConfigMeta
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import platform.PlatformUtils
import logging.Logger
import sdk.model.SdkInstance

object InAppGlobalCache {
    // key --> activityName
    val nudgesByActivity: ConcurrentHashMap<String, MutableList<NudgeConfigMeta>> =
        ConcurrentHashMap()

    // key -> campaignId
    val visibleCampaignViews: MutableMap<String, View> =
        Collections.synchronizedMap(mutableMapOf())

    var lastShownNudge: NudgeConfigMeta? = null

    fun cacheVisibleCampaignViewInRequired(
        sdkInstance: SdkInstance,
        context: Context,
        campaignId: String,
        view: View,
    ) {
        sdkInstance.logger.log { "InApp_9.9.1_InAppGlobalCache cacheVisibleCampaignViewInRequired() : " }
        // Views are cached only on TV devices; on any other platform the method logs and returns
        // without touching visibleCampaignViews.
        if (!PlatformUtils.isTv(context)) {
            sdkInstance.logger
                .log { "InApp_9.9.1_InAppGlobalCache cacheVisibleCampaignViewInRequired() : platform type is not tv" }
            return
        }
        visibleCampaignViews[campaignId] = view
    }

    fun addLastShownNudge(nudgeConfigMeta: NudgeConfigMeta) {
        val activityName = d_2.a.S()
        Logger.log {
            buildAddNudgeLog(activityName, nudgeConfigMeta)
        }

        // getOrPut creates the list the first time a key is seen, so no key has to be registered
        // beforehand.
        nudgesByActivity.getOrPut(activityName) { mutableListOf() }.add(nudgeConfigMeta)
    }

    fun getAllVisibleInAppForInstance(sdkInstance: SdkInstance): Map<String, NudgeConfigMeta> {
        sdkInstance.logger.log { "InApp_9.9.1_InAppGlobalCache getAllVisibleInAppForInstance() : " }
        // The map is keyed by campaignId, so when one campaign appears both as lastShownNudge and
        // in the list, the list entry is added later and replaces it.
        val visibleCampaigns = mutableMapOf<String, NudgeConfigMeta>()
        lastShownNudge?.let {
            if (it.instanceId == sdkInstance.instanceMeta.instanceId) {
                visibleCampaigns += it.campaignId to it
            }
        }
        val activityName = d_2.a.S()
        nudgesByActivity[activityName]?.forEach {
            if (it.instanceId == sdkInstance.instanceMeta.instanceId) {
                visibleCampaigns += it.campaignId to it
            }
        }
        sdkInstance.logger.log {
            "InApp_9.9.1_InAppGlobalCache getAllVisibleInAppForInstance() : visible campaigns $visibleCampaigns"
        }
        return visibleCampaigns
    }

    fun removeLastShownNudge(nudgeConfigMeta: NudgeConfigMeta) {
        val activityName = d_2.a.S()
        Logger.log {
            buildRemoveNudgeLog(activityName, nudgeConfigMeta)
        }

        // Removes the first element equal to nudgeConfigMeta; if the key has no list or the nudge
        // is absent, nothing changes.
        nudgesByActivity[activityName]?.remove(nudgeConfigMeta)
    }

    private fun buildAddNudgeLog(activityName: String, nudgeConfigMeta: NudgeConfigMeta): String =
        "InApp_9.9.1_InAppGlobalCache addLastShownNudge() : Added Last Shown Nudge to cache, Activity: $activityName , Nudge: $nudgeConfigMeta"

    private fun buildRemoveNudgeLog(activityName: String, nudgeConfigMeta: NudgeConfigMeta): String =
        "InApp_9.9.1_InAppGlobalCache removeLastShownNudge() : Removed Last Shown Nudge from cache, Activity: $activityName , Nudge: $nudgeConfigMeta"
}
