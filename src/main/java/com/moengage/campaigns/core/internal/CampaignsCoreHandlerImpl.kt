/*
 * Implements the CoreHandler callbacks for the campaigns module. It reports module info, passes
 * intents to the UniversalLinkClickHandler for the given SDK instance, and migrates data with a
 * DatabaseMigrator from the previous to the current database. During setup it registers a
 * CampaignsObserver with CoreNotifier.
 */
package com.moengage.campaigns.core.internal

import android.content.Context
import androidx.annotation.Keep
import com.moengage.core.internal.model.ModuleInfo
import com.newrelic.agent.android.instrumentation.Instrumented
import handler.CoreHandler
import intent.IntentMetaData
import migration.DatabaseMigrator
import core.notifier.CoreNotifier
import observer.CampaignsObserver
import sdk.SdkInstance
import storage.SqlDatabase
import app.ulink.UniversalLinkClickHandler

@Keep
@Instrumented
internal class CampaignsCoreHandlerImpl : CoreHandler {

    private val tag = "CAMPAIGNS_CORE_1.4.0_CampaignsCoreHandlerImpl"

    override fun getModuleInfo(): List<ModuleInfo> {
        return listOf(ModuleInfo("campaigns-core", "1.4.0", true))
    }

    override fun handleIntent(context: Context, sdkInstance: SdkInstance, intentMetaData: IntentMetaData) {
        UniversalLinkClickHandler.getInstance(sdkInstance).handleIntent(context, intentMetaData)
    }

    override fun migrateDatabase(
        sdkInstance: SdkInstance,
        previousDbAdapter: SqlDatabase,
        currentDbAdapter: SqlDatabase
    ) {
        DatabaseMigrator(
            sdkInstance = sdkInstance,
            previousDatabase = previousDbAdapter,
            currentDatabase = currentDbAdapter
        ).migrate()
    }

    override fun setup(context: Context, sdkInstance: SdkInstance) {
        try {
            sdkInstance.logger.log { "$tag setup(): " }
            // The same observer instance is registered three times, so it gets user, general and
            // state notifications for this SDK instance.
            val campaignsObserver = CampaignsObserver(context, sdkInstance)
            CoreNotifier.addUserObserver(sdkInstance, campaignsObserver)
            CoreNotifier.addObserver(sdkInstance, campaignsObserver)
            CoreNotifier.addStateObserver(sdkInstance, campaignsObserver)
        } catch (t: Throwable) {
            // A failure while building or registering the observer is logged at level 1 and not
            // rethrown, so setup never throws.
            sdkInstance.logger.log(1, t) { "$tag setup(): " }
        }
    }
}
