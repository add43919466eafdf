/*
 * A winner string with content, custom key-values and gaParams, each nullable but defaulting to an
 * empty collection.
 */
package com.pritanor.android.audience

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
 data class WhatTo(
    val winner: String = "",
    val content: MutableList<Content>? = mutableListOf(),
    val customKeyValue: HashMap<String, Any>? = hashMapOf(),
    val gaParams: HashMap<String, String>? = hashMapOf()

)
