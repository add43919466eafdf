/*
 * Forwards SDK lifecycle, event, push, data-clear and migration callbacks to an optional
 * InAppHandler, which is created by reflection when the object is first initialised. If that
 * creation fails, handler stays null, every forwarding call becomes a no-op, and isModuleLoaded
 * reports false. Only onEventTracked and onPushReceived also require the instance's feature flag
 * and InAppValidator approval before forwarding.
 */
package app.prilaro

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.moengage.core.internal.model.Event
import com.moengage.inapp.internal.InAppHandlerImpl
import logging.Logger
import sdk.model.SdkInstance
import sdk.model.StatusMapper
import sdk.storage.SqlDatabase
import sdk.validation.InAppValidator

object PrilaRo {

    private var handler: InAppHandler?

    init {
        handler = null
        // This runs once, when the object is first used; handler is set to null first because the
        // property has no initialiser of its own.
        loadInAppHandler()
    }

    private fun isInAppEnabled(sdkInstance: SdkInstance): Boolean {
        // All three conditions must hold; the handler check comes first, so the feature and
        // validator checks are skipped when no handler was loaded.
        return handler != null && sdkInstance.initConfig.featureStatus.isFeatureEnabled() &&
            InAppValidator.isInAppAllowed(sdkInstance)
    }

    private fun loadInAppHandler() {
        try {
            // Class.newInstance uses the no-argument constructor; any Throwable, including a
            // failed cast, is caught and only logged, which leaves handler null.
            handler = InAppHandlerImpl::class.java.newInstance() as InAppHandler
        } catch (th: Throwable) {
            Logger.log { "Core_PrilaRo loadInAppHandler() : InApp Module not present " }
        }
    }

    fun setup(context: Context, sdkInstance: SdkInstance) {
        handler?.setup(context, sdkInstance)
    }

    fun onAppForeground(context: Context) {
        handler?.setupOnAppForeground(context)
    }

    fun onEventTracked(context: Context, action: Event, sdkInstance: SdkInstance) {
        if (!isInAppEnabled(sdkInstance)) {
            return
        }
        handler?.g(context, sdkInstance, action)
    }

    fun onPushReceived(context: Context, pushPayload: Bundle, sdkInstance: SdkInstance) {
        if (!isInAppEnabled(sdkInstance)) {
            return
        }

        handler?.i(context, sdkInstance, pushPayload)
    }

    fun onDataCleared(
        context: Context,
        sdkInstance: SdkInstance,
        dataClearRequestTriggerPoint: StatusMapper,
    ) {
        // Unlike the event and push callbacks, the data-clear, migration and activity callbacks
        // skip isInAppEnabled and depend only on handler being present.
        handler?.b(context, sdkInstance, dataClearRequestTriggerPoint)
    }

    fun onDataClearRequest(
        context: Context,
        sdkInstance: SdkInstance,
        dataClearRequestTriggerPoint: StatusMapper,
    ) {
        handler?.e(context, sdkInstance, dataClearRequestTriggerPoint)
    }

    fun onDatabaseMigration(
        context: Context, unencryptedSdkInstance: SdkInstance,
        encryptedSdkInstance: SdkInstance, unencryptedDbAdapter: SqlDatabase, encryptedDbAdapter: SqlDatabase,
    ) {
        handler?.onDatabaseMigration(
            context,
            unencryptedSdkInstance,
            encryptedSdkInstance,
            unencryptedDbAdapter,
            encryptedDbAdapter,
        )
    }

    fun onActivityCreated(activity: Activity) {
        handler?.f(activity)
    }

    fun onActivityStarted(activity: Activity) {
        handler?.c(activity)
    }

    fun onActivityResumed(activity: Activity) {
        handler?.d(activity)
    }

    fun onActivityPaused(activity: Activity) {
        handler?.h(activity)
    }

    fun onActivityStopped(activity: Activity) {
        handler?.a(activity)
    }

    fun getModuleInfo(): List<Any> {
        // When no handler was loaded, this returns an empty list.
        return handler?.getModuleInfo() ?: emptyList()
    }

    fun isModuleLoaded(): Boolean = handler != null
}
