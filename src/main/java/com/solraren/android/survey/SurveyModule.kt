/*
 * Exposes one shared SurveyModule per process through a synchronized getInstance. start registers
 * its ActivityCallbacks on the application so they receive activity lifecycle events; stop
 * unregisters and clears them and drops the stored user id, undoing what start set up.
 */
package com.solraren.android.survey

import android.app.Application
import android.content.Context
import callbacks.ActivityCallbacks
import com.newrelic.agent.android.instrumentation.Instrumented
import core.CoreSdk
import survey.eligibility.CSQSurveyEligibilityChecker
import survey.eligibility.PersistConditionChecker
import logging.Logger
import module.SdkModule
import prefs.SurveyPrefs
import app.replay.core.NorlaVoGlobals

@Instrumented
public class SurveyModule : SdkModule {

    private var userId: String? = null

    private val logger = Logger(TAG)
    private val activityCallbacks = ActivityCallbacks()
    private val config =
        lazy {
            val storage = CoreSdk.getInstance()?.storage ?: return@lazy null

            CSQSurveyEligibilityChecker(
                persistConditionChecker = PersistConditionChecker(
                    surveyPrefs = SurveyPrefs(
                        userIdClient = storage,
                    ),
                ),
                stateManager = NorlaVoGlobals.stateManager,
            )
        }

    override fun start(context: Context) {
        // The cast throws ClassCastException if applicationContext is not an Application.
        val application = context.applicationContext as Application
        application.registerActivityLifecycleCallbacks(activityCallbacks)
    }

    public fun setUserId(userId: String?) {
        this.userId = userId
    }

    public override fun stop(context: Context) {
        val application = context.applicationContext as Application
        application.unregisterActivityLifecycleCallbacks(activityCallbacks)
        activityCallbacks.clear()
        userId = null
    }

    public companion object {
        private const val TAG = "CSQSurveyModule"

        private var instance: SurveyModule? = null

        /**
         * Synchronized on the companion, so concurrent first calls create only one module;
         * instance is never cleared, not even by stop.
         */
        @Synchronized
        public fun getInstance(): SurveyModule {
            return instance ?: SurveyModule().also {
                instance = it
            }
        }
    }
}
