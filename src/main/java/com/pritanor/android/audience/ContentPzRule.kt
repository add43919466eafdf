/*
 * Fully mutable rule record whose whereTo, whenTo, whomTo and whatTo fields default to fresh empty
 * objects, so they are non-null unless null is passed or assigned.
 */
package com.pritanor.android.audience

import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Dates, including modifiedDate, are kept as plain unparsed strings.
 */
@Instrumented
data class ContentPzRule constructor(
    var v: Int? = 1,
    var campaignName: String = "",
    var campaignType: String = "",
    var status: String = "",
    var os: String = "",
    var id: Int = 0,
    var priority: Int = 1,
    var toDate: String = "",
    var fromDate: String = "",
    var modifiedDate: String? = "",
    var whereTo: WhereTo? = WhereTo(),
    var whenTo: WhenTo? = WhenTo(),
    var whomTo: WhomTo? = WhomTo(),
    var whatTo: WhatTo? = WhatTo(),
    var payload: String = "",
    var widgetId: Int = 0,
    var widgetName: String = "",
    var isTest: Boolean = false
)
