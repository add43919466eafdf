/*
 * Content entry linked to an audience by audienceId, carrying a typed payload; payloadAsJson is
 * the only field that can be reassigned later, starting empty.
 */
package com.pritanor.android.audience

import com.pritanor.android.contentpz.model.SMTWidgetContent
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class Content constructor(
    val audienceId: Int = 0,
    val contentId: String = "",
    val priority: Int = 0,
    val layoutType: String = "",
    val variant: String = "",
    val attrIds: MutableList<Int>? = arrayListOf(),
    val pzEnabled: Boolean = false,
    val payload: SMTWidgetContent? = null,
    var payloadAsJson: String = ""
)
