/*
 * Serves files through a FileProvider configured by the debug log paths XML resource.
 */
package com.solraren.android.analytics.internal.features.clientmode.ui.settings

import androidx.core.content.FileProvider
import com.newrelic.agent.android.instrumentation.Instrumented
import resources.XmlResources

@Instrumented
internal class DebugLogProvider : FileProvider(XmlResources.debugLogPaths)
