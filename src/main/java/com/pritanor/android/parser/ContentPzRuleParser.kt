/*
 * Turns the JSON body of a network response into a ContentPzResponse of campaign rules.
 * parseResponse reads two rule arrays and passes each element to parseCampaignRule, which hands
 * its whereTo, whenTo, whomTo and whatTo sections to sub-parsers, and these descend further into
 * audiences, filters, schedules and content items. Each sub-parser catches Throwable, logs it and
 * returns null or a partly filled map, so a broken piece drops only itself, and mapNotNull removes
 * failed list elements. The instance keeps one flag, hasListsOrSegments, which segment-filter
 * parsing sets and parseResponse copies out; the shown code never clears it, so a reused parser
 * keeps it across calls. populateRule refills an existing rule from stored JSON with the same
 * sub-parsers.
 */
package com.pritanor.android.parser

import com.pritanor.android.audience.Audience
import com.pritanor.android.audience.Content
import com.pritanor.android.audience.ContentPzResponse
import com.pritanor.android.audience.ContentPzRule
import com.pritanor.android.audience.Events
import com.pritanor.android.audience.FilterData
import com.pritanor.android.audience.Filters
import com.pritanor.android.audience.InclusionExclusion
import com.pritanor.android.audience.Rule
import com.pritanor.android.audience.Schedule
import com.pritanor.android.audience.Time
import com.pritanor.android.audience.Trigger
import com.pritanor.android.audience.WhatTo
import com.pritanor.android.audience.WhenTo
import com.pritanor.android.audience.WhereTo
import com.pritanor.android.audience.WhomTo
import com.pritanor.android.contentpz.model.SMTWidgetActionButton
import com.pritanor.android.contentpz.model.SMTWidgetContent
import com.pritanor.android.utils.DateUtils
import com.pritanor.android.logger.SMTLogger
import com.pritanor.android.network.SMTHttpRequestClient
import org.json.JSONObject

class ContentPzRuleParser {

    private val tag = ContentPzRuleParser::class.java.simpleName
    /**
     * Set to true the first time parseSegmentFilter sees any non-empty segIds, listIds or udt
     * array, and never set back to false, so once true it stays true for every later parseResponse
     * on this instance.
     */
    private var hasListsOrSegments = false

    /**
     * optInt("audienceId") gives 0 when the key is missing or not numeric. A null "filters" or
     * "events" object still yields non-null sub-objects with empty contents, because those parsers
     * handle null input themselves.
     */
    private fun parseAudience(json: JSONObject): Audience? {
        return try {
            Audience(
                audienceID = json.optInt("audienceId"),
                audiencePriority = json.optInt("priority", 0),
                audienceFilter = parseAudienceFilter(json.optJSONObject("filters")),
                audienceTargetRule = parseTargetRule(json.optJSONObject("events"))
            )
        } catch (ex: Throwable) {
            SMTLogger.printStackTrace(ex)
            null
        }
    }

    /**
     * Builds the rule from flat fields plus the four section parsers, and keeps the whole source
     * JSON as text in the last argument. The constructor arguments are positional, so this order
     * must match ContentPzRule; the end time comes before the start time.
     */
    private fun parseCampaignRule(json: JSONObject): ContentPzRule? {
        return try {
            val version = json.optInt("v", 0)
            val campaignName = json.optString("campaignName", "")
            val campaignType = json.optString("campaignType", "")
            val status = json.optString("status", "")
            val os = json.optString("os", "")
            val campaignId = json.optInt("id")
            val campaignPriority = json.optInt("priority", 0)
            val campaignEndTime = DateUtils.formatDate(json.optString("toDate", ""))
            val campaignStartTime = DateUtils.formatDate(json.optString("fromDate", ""))
            val campaignLastUpdateTime = DateUtils.formatDate(json.optString("modifiedDate", ""))
            val whereTo = parseWhereTo(json.optJSONObject("whereTo"))
            val whenTo = parseWhenTo(json.optJSONObject("whenTo"))
            val whomTo = parseWhomTo(json.optJSONObject("whomTo"))
            val whatTo = parseWhatTo(json.optJSONObject("whatTo"))
            val rule = json.toString()

            ContentPzRule(
                version,
                campaignName,
                campaignType,
                status,
                os,
                campaignId,
                campaignPriority,
                campaignEndTime,
                campaignStartTime,
                campaignLastUpdateTime,
                whereTo,
                whenTo,
                whomTo,
                whatTo,
                rule
            )
        } catch (ex: Throwable) {
            SMTLogger.printStackTrace(ex)
            null
        }
    }

    /**
     * The pzEnabled flag picks the payload form. With pzEnabled true and payload {"a":1},
     * contentTest is null and the payload string is {"a":1}. With pzEnabled false, the payload is
     * parsed into SMTWidgetContent and the payload string is empty.
     */
    private fun parseContentItem(json: JSONObject): Content? {
        return try {
            val pzEnabled = json.optBoolean("pzEnabled", false)
            val audienceId = json.optInt("audienceId")
            val contentId = json.optString("contentId")
            val contentPriority = json.optInt("priority", 0)
            val layoutType = json.optString("layoutType", "")
            val variant = json.optString("variant", "")

            val attrIdsArray = json.optJSONArray("attrIds")
            // A non-numeric entry becomes 0 instead of being dropped, so the list keeps the
            // array's length.
            val attrIds = attrIdsArray?.let { arr ->
                (0 until arr.length()).map { i -> arr.optInt(i, 0) }
            } ?: emptyList()

            val contentTest = if (pzEnabled) null else parseWidgetContent(json.optJSONObject("payload"))
            val payload = if (pzEnabled) {
                // When pzEnabled is true and the payload is missing, the fallback is the empty
                // string. The value is typed as Any, so the toString below gives either the
                // object's JSON text or "".
                json.optJSONObject("payload") ?: ""
            } else {
                ""
            }

            Content(
                audienceId,
                contentId,
                contentPriority,
                layoutType,
                variant,
                attrIds,
                pzEnabled,
                contentTest,
                payload.toString()
            )
        } catch (ex: Throwable) {
            SMTLogger.printStackTrace(ex)
            null
        }
    }

    /**
     * Copies every top-level value unchanged, so nested JSONObject or JSONArray values stay as
     * org.json objects. opt returns null only for a missing key, so a JSON null is stored as
     * JSONObject.NULL. If an error occurs, the entries copied so far are kept and returned.
     */
    private fun parseCustomKeyValues(json: JSONObject?): HashMap<String, Any> {
        val map = hashMapOf<String, Any>()
        try {
            if (json != null) {
                val keys = json.keys()
                if (keys != null) {
                    for (k in keys) {
                        val v = json.opt(k)
                        if (v != null) {
                            map[k] = v
                        }
                    }
                }
            }
        } catch (ex: Throwable) {
            SMTLogger.printStackTrace(ex)
        }

        return map
    }

    /**
     * A null events object gives Events with an empty targetRule and no rules, not null. Rules
     * that fail to parse are skipped, so the list can be shorter than the array.
     */
    private fun parseTargetRule(eventsJson: JSONObject?): Events? {
        return try {
            val rulesArray = eventsJson?.optJSONArray("rules")
            val rules = rulesArray?.let { arr ->
                (0 until arr.length()).mapNotNull { i ->
                    arr.optJSONObject(i)?.let { parseEventRule(it) }
                }
            } ?: emptyList()

            Events(
                eventsJson?.optString("targetRule", "") ?: "",
                rules
            )
        } catch (ex: Throwable) {
            SMTLogger.printStackTrace(ex)
            null
        }
    }

    /**
     * Every field falls back to an empty string. A numeric "value" comes back as its string form,
     * because optString converts it.
     */
    private fun parseFilterCondition(filterJson: JSONObject): FilterData? {
        return try {
            FilterData(
                filterJson.optString("key", ""),
                filterJson.optString("operator", ""),
                filterJson.optString("dataType", ""),
                filterJson.optString("value", "")
            )
        } catch (ex: Throwable) {
            SMTLogger.printStackTrace(ex)
            null
        }
    }
    /**
     * A null filters object still returns Filters with two empty InclusionExclusion nodes, because
     * parseSegmentFilter turns null input into empty lists.
     */
    private fun parseAudienceFilter(filtersJson: JSONObject?): Filters? {
        return try {
            val includeJson = filtersJson?.optJSONObject("include")
            val excludeJson = filtersJson?.optJSONObject("exclude")

            val audienceFilter = Filters(
                includeNode = parseSegmentFilter(includeJson),
                excludeNode = parseSegmentFilter(excludeJson)
            )
            audienceFilter
        } catch (ex: Throwable) {
            SMTLogger.printStackTrace(ex)
            null
        }
    }

    /**
     * Reads three integer id arrays. Missing arrays become empty lists and non-numeric entries
     * become 0. Parsing the include node and the exclude node can both set the shared flag.
     */
    private fun parseSegmentFilter(filterJson: JSONObject?): InclusionExclusion? {
        return try {
            val segArray = filterJson?.optJSONArray("segIds")
            val segIds = segArray?.let { arr ->
                (0 until arr.length()).map { i -> arr.optInt(i, 0) }
            } ?: emptyList()

            val listArr = filterJson?.optJSONArray("listIds")
            val listIds = listArr?.let { arr ->
                (0 until arr.length()).map { i -> arr.optInt(i, 0) }
            } ?: emptyList()

            val udtArr = filterJson?.optJSONArray("udt")
            val udtIds = udtArr?.let { arr ->
                (0 until arr.length()).map { i -> arr.optInt(i, 0) }
            } ?: emptyList()

            // Remember whether any rule targets lists, segments or UDT ids
            if (!hasListsOrSegments) {
                // An exclude-only filter also sets the flag. For example, include with no ids and
                // exclude segIds [4] gives true.
                if (segIds.isNotEmpty() || listIds.isNotEmpty() || udtIds.isNotEmpty()) {
                    hasListsOrSegments = true
                }
            }

            val inclusionExclusion = InclusionExclusion(segIds, listIds, udtIds)
            inclusionExclusion
        } catch (ex: Throwable) {
            SMTLogger.printStackTrace(ex)
            null
        }
    }

    /**
     * Filter conditions that are not JSON objects, or that fail to parse, are left out. A missing
     * waitUntil becomes 0.
     */
    private fun parseEventRule(ruleJson: JSONObject): Rule? {
        return try {
            val filtersArray = ruleJson.optJSONArray("filters")
            val filters = filtersArray?.let { arr ->
                (0 until arr.length()).mapNotNull { i ->
                    arr.optJSONObject(i)?.let { parseFilterCondition(it) }
                }
            } ?: emptyList()

            Rule(
                ruleJson.optInt("eventId", 0),
                ruleJson.optString("eventName", ""),
                ruleJson.optString("performed", ""),
                ruleJson.optLong("waitUntil", 0),
                ruleJson.optString("filterType", ""),
                filters = filters
            )
        } catch (ex: Throwable) {
            SMTLogger.printStackTrace(ex)
            null
        }
    }

    /**
     * Each day keeps only the time ranges that parse. A missing "day" becomes 0.
     */
    private fun parseScheduleDay(dayJson: JSONObject): Schedule? {
        return try {
            val timeArray = dayJson.optJSONArray("time")
            val times = timeArray?.let { arr ->
                (0 until arr.length()).mapNotNull { i ->
                    arr.optJSONObject(i)?.let { parseTimeRange(it) }
                }
            } ?: emptyList()

            Schedule(dayJson.optInt("day", 0), times)
        } catch (ex: Throwable) {
            SMTLogger.printStackTrace(ex)
            null
        }
    }

    /**
     * Unlike parseCustomKeyValues, this stores every value as text through optString, so a number
     * 3 becomes "3" and a nested object becomes its JSON text.
     */
    private fun parseGaParams(json: JSONObject?): HashMap<String, String> {
        val map = hashMapOf<String, String>()
        try {
            if (json != null) {
                val keys = json.keys()
                if (keys != null) {
                    for (k in keys) {
                        val v = json.optString(k)
                        map[k] = v
                    }
                }
            }
        } catch (ex: Throwable) {
            SMTLogger.printStackTrace(ex)
        }

        return map
    }

    /**
     * Both bounds stay as raw strings. No parsing or ordering check is done here.
     */
    private fun parseTimeRange(timeJson: JSONObject): Time? {
        return try {
            Time(
                timeJson.optString("from", ""),
                timeJson.optString("to", "")
            )
        } catch (ex: Throwable) {
            SMTLogger.printStackTrace(ex)
            null
        }
    }

    /**
     * A missing widgetId becomes 0. parseResponse then makes one rule copy per trigger, so these
     * two fields end up on each copy.
     */
    private fun parseTrigger(triggerJson: JSONObject): Trigger? {
        return try {
            Trigger(triggerJson.optInt("widgetId", 0), triggerJson.optString("widgetName", ""))
        } catch (ex: Throwable) {
            SMTLogger.printStackTrace(ex)
            null
        }
    }

    /**
     * Content items that are not objects, or that fail to parse, are skipped. A null whatTo still
     * gives a WhatTo with an empty winner, no content and empty maps.
     */
    private fun parseWhatTo(whatToJson: JSONObject?): WhatTo? {
        return try {
            val contentsArray = whatToJson?.optJSONArray("content")
            val contentList = contentsArray?.let { arr ->
                (0 until arr.length()).mapNotNull { i ->
                    arr.optJSONObject(i)?.let { parseContentItem(it) }
                }
            } ?: emptyList()
            val customKVJson = whatToJson?.optJSONObject("customKeyValue")

            WhatTo(
                whatToJson?.optString("winner", "") ?: "",
                contentList,
                parseCustomKeyValues(customKVJson),
                parseGaParams(whatToJson?.optJSONObject("gaParams"))
            )
        } catch (ex: Throwable) {
            SMTLogger.printStackTrace(ex)
            null
        }
    }

    /**
     * A null whenTo yields a WhenTo with an empty schedule list.
     */
    private fun parseWhenTo(whenToJson: JSONObject?): WhenTo? {
        return try {
            val scheduleArray = whenToJson?.optJSONArray("schedule")
            val scheduleList = scheduleArray?.let { arr ->
                (0 until arr.length()).mapNotNull { i ->
                    arr.optJSONObject(i)?.let { parseScheduleDay(it) }
                }
            } ?: emptyList()

            WhenTo(scheduleList)
        } catch (ex: Throwable) {
            SMTLogger.printStackTrace(ex)
            null
        }
    }

    /**
     * The trigger list built here drives how many entries parseResponse adds for this rule. An
     * empty or missing "trigger" array means the rule adds no entries.
     */
    private fun parseWhereTo(whereToJson: JSONObject?): WhereTo? {
        return try {
            val triggerArray = whereToJson?.optJSONArray("trigger")
            val triggerList = triggerArray?.let { arr ->
                (0 until arr.length()).mapNotNull { i ->
                    arr.optJSONObject(i)?.let { parseTrigger(it) }
                }
            } ?: emptyList()

            WhereTo(triggerList)
        } catch (ex: Throwable) {
            SMTLogger.printStackTrace(ex)
            null
        }
    }

    /**
     * The "guid" array is passed on as the raw JSONArray, and it is null when the key is missing.
     * controlGroup defaults to 0 both when the key is missing and when whomTo itself is null.
     */
    private fun parseWhomTo(whomToJson: JSONObject?): WhomTo? {
        return try {
            val audienceArray = whomToJson?.optJSONArray("audience")
            val audienceList = audienceArray?.let { arr ->
                (0 until arr.length()).mapNotNull { i ->
                    arr.optJSONObject(i)?.let { parseAudience(it) }
                }
            } ?: emptyList()
            val jsonArray = whomToJson?.optJSONArray("guid")

            WhomTo(
                jsonArray,
                whomToJson?.optInt("controlGroup", 0) ?: 0,
                audienceList
            )
        } catch (ex: Throwable) {
            SMTLogger.printStackTrace(ex)
            null
        }
    }

    /**
     * Mutates the given rule in place. Only version, status, os and the four sections are
     * replaced; name, type, id, priority and dates keep their current values. If jsonPayload is
     * not valid JSON, the constructor throws before any assignment, so the rule is left unchanged.
     */
    fun populateRule(jsonPayload: String, rule: ContentPzRule) {
        try {
            val jsonObject = JSONObject(jsonPayload)

            rule.version = jsonObject.optInt("v", 0)
            rule.status = jsonObject.optString("status", "")
            rule.os = jsonObject.optString("os", "")

            rule.whereTo = parseWhereTo(jsonObject.optJSONObject("whereTo"))
            rule.whenTo = parseWhenTo(jsonObject.optJSONObject("whenTo"))
            rule.whomTo = parseWhomTo(jsonObject.optJSONObject("whomTo"))
            rule.whatTo = parseWhatTo(jsonObject.optJSONObject("whatTo"))
        } catch (ex: Throwable) {
            SMTLogger.printStackTrace(ex)
        }
    }

    /**
     * Returns null right away for null input. Action buttons that fail to parse are dropped, bggc
     * entries are read as strings with "" as the fallback, and the link is read from the key
     * "deeplinkUrl".
     */
    fun parseWidgetContent(widgetJson: JSONObject?): SMTWidgetContent? {
        if (widgetJson == null) return null
        return try {
            val buttonsArray = widgetJson.optJSONArray("actionButton")
            val actionButtons = buttonsArray?.let { arr ->
                (0 until arr.length()).mapNotNull { i ->
                    arr.optJSONObject(i)?.let { parseActionButton(it) }
                }
            } ?: emptyList()

            val bggcArray = widgetJson.optJSONArray("bggc")
            val bggc = bggcArray?.let { arr ->
                (0 until arr.length()).map { i -> arr.optString(i, "") }
            } ?: emptyList()

            SMTWidgetContent(
                title = widgetJson.optString("title", ""),
                message = widgetJson.optString("message", ""),
                mediaUrl = widgetJson.optString("mediaUrl", ""),
                deepLinkUrl = widgetJson.optString("deeplinkUrl", ""),
                bgc = widgetJson.optString("bgc", ""),
                bggc = bggc,
                actionButton = actionButtons,
                json = widgetJson.optJSONObject("json"),
                customKV = parseCustomKeyValues(widgetJson.optJSONObject("customKeyValue"))
            )
        } catch (ex: Throwable) {
            SMTLogger.printStackTrace(ex)
            null
        }
    }

    /**
     * Always returns a response object, and the apiID is copied even when the body is null. On a
     * null body or a parse error the rule lists stay as ContentPzResponse creates them, and
     * listAndSegmentPresent is not set.
     */
    fun parseResponse(networkResponse: SMTHttpRequestClient.NetworkResponse): ContentPzResponse {
        val contentPzResponse = ContentPzResponse()
        contentPzResponse.smtApiTypeID = networkResponse.apiID
        if (networkResponse.response == null) {
            SMTLogger.v(tag, "ContentPz - Response is null")
        } else {
            try {
                val responseObject = JSONObject(networkResponse.response ?: "")
                val cpzRuleArray = responseObject.optJSONArray("cpzRules_v1")
                if (cpzRuleArray != null && cpzRuleArray.length() > 0) {
                    for (i in 0 until cpzRuleArray.length()) {
                        // An element that is not a JSON object makes this cast throw. The outer
                        // catch then ends all parsing, so later rules, the test array and the flag
                        // assignment are skipped.
                        val ruleJSON = cpzRuleArray[i] as JSONObject
                        // A rule that fails to parse is skipped. Otherwise one copy is added per
                        // trigger: triggers with widgetId 5 and 9 add two entries with widgetId 5
                        // and 9 and the same other fields. A rule with no triggers adds nothing.
                        parseCampaignRule(ruleJSON)?.run {
                            this.isTest = false
                            // One copy of the rule per widget trigger
                            this.whereTo?.trigger?.forEach { trigger ->
                                contentPzResponse.cpzRules.add(
                                    this.copy(
                                        widgetId = trigger?.widgetId ?: 0,
                                        widgetName = trigger?.widgetName ?: ""
                                    )
                                )
                            }
                        }
                    }
                }

                // Test rules follow the same path but are marked isTest and collected into
                // cpzRulesTest. Their segment filters also feed the shared flag.
                val cpzRulesTest = responseObject.optJSONArray("cpzRulesTest_v1")
                if (cpzRulesTest != null && cpzRulesTest.length() > 0) {
                    for (j in 0 until cpzRulesTest.length()) {
                        val ruleJSON = cpzRulesTest[j] as JSONObject
                        parseCampaignRule(ruleJSON)?.run {
                            this.isTest = true
                            this.whereTo?.trigger?.forEach { trigger ->
                                contentPzResponse.cpzRulesTest.add(
                                    this.copy(
                                        widgetId = trigger?.widgetId ?: 0,
                                        widgetName = trigger?.widgetName ?: ""
                                    )
                                )
                            }
                        }
                    }
                }

                // Reflects every segment filter this instance has parsed so far, not only the
                // filters in this response, because the flag is never cleared.
                contentPzResponse.listAndSegmentPresent = hasListsOrSegments
            } catch (ex: Throwable) {
                SMTLogger.printStackTrace(ex)
            }
        }

        return contentPzResponse
    }

    /**
     * Every field falls back to "" or 0, so a button with no keys still yields an object rather
     * than null.
     */
    private fun parseActionButton(buttonJson: JSONObject?): SMTWidgetActionButton? {
        if (buttonJson == null) return null
        return try {
            SMTWidgetActionButton(
                actionName = buttonJson.optString("actionName", ""),
                actionDeepLinkUrl = buttonJson.optString("actionDeeplink", ""),
                actionType = buttonJson.optInt("aTyp", 0),
                ctxt = buttonJson.optString("ctxt", ""),
                bgc = buttonJson.optString("bgc", ""),
                tc = buttonJson.optString("tc", "")
            )
        } catch (ex: Throwable) {
            SMTLogger.printStackTrace(ex)
            null
        }
    }
}
