/*
 * Stores Content-Pz control group data as a JSON array string in app preferences, reads stored
 * list segment values, and decides whether an event payload passes a list of filters.
 * evaluateFilters is the guarded entry point: evaluateFilterList reads the event's "payload" JSON,
 * classifies each filter key with getFilterPayloadType, splits it into lookup keys with
 * buildFilterKey, and hands the found value or array to matchValue, matchJsonArray or
 * matchArrayElementByKey. matchValue picks a text or a numeric comparison from the filter's data
 * type. The TYPE_* codes link the classifier, the key builder and the evaluation switch, so all
 * three must change together. loadControlGroup, saveControlGroup and clearControlGroup share one
 * preference key.
 */
package com.pritanor.android.parser

import android.content.Context
import com.pritanor.android.audience.ControlGroupData
import com.pritanor.android.audience.FilterData
import com.pritanor.android.audience.Rule
import com.pritanor.android.event.AppEventType
import com.pritanor.android.logger.SMTLogger
import com.pritanor.android.preference.SMTPreferenceHelper
import com.pritanor.android.utility.SMTCommonUtility
import java.util.Locale
import java.util.regex.Pattern
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Evaluates Content-Pz feature:
 * 1. Loading pre-saved control group data from preferences.
 * 2. Saving received control group data to preferences.
 * 3. Clearing control group data from preferences.
 * 4. Filter evaluation for event payloads.
 */
@Suppress("unused")
object ContentPzEvaluator {

    private val tag = ContentPzEvaluator::class.java.simpleName
    /**
     * Payload shape codes returned by getFilterPayloadType and read by buildFilterKey and the
     * switch in evaluateFilterList; TYPE_UNKNOWN makes the key builder return null and sets the
     * evaluation result to false.
     */
    private const val TYPE_ARRAY = 1
    private const val TYPE_ARRAY_FIELD = 2
    private const val TYPE_PLAIN = 3
    private const val TYPE_OBJECT_FIELD = 4
    private const val TYPE_UNKNOWN = 5

    // Builds a key from client id and campaign id, followed by the identity or the guid when identity is empty.
    fun buildIdentityKey(clientId: Int, campaignId: Int, identity: String, guid: String): String {
        // Example: clientId 12, campaignId 34, empty identity and guid "g1" give "12-34-g1";
        // identity "u7" gives "12-34-u7". On a throwable an empty string is returned.
        return try {
            if (identity.isEmpty()) {
                "$clientId-$campaignId-$guid"
            } else {
                "$clientId-$campaignId-$identity"
            }
        } catch (t: Throwable) {
            SMTLogger.printStackTrace(t)
            ""
        }
    }

    fun loadControlGroup(context: Context): ArrayList<ControlGroupData> {
        val result = ArrayList<ControlGroupData>()
        // Reads the key that saveControlGroup writes and clearControlGroup blanks; a blank value
        // skips parsing and yields an empty list.
        val rawJson = SMTPreferenceHelper.getAppPreferenceInstance(context, null)
            .getString("smt_content_pz_control_group_data", "")
        SMTLogger.internal(tag, "ContentPz - User control group data from pref: $rawJson")
        if (rawJson.isNotEmpty()) {
            try {
                // A JSONException while parsing stops the loop, but entries already added stay in
                // result, so a partly bad array returns the entries parsed before the failure.
                val jsonArray = JSONArray(rawJson)
                for (i in 0 until jsonArray.length()) {
                    val jsonObj = jsonArray.getJSONObject(i) // Exception handling is there for json parsing
                    result.add(ControlGroupData.fromJson(jsonObj))
                }
            } catch (e: JSONException) {
                SMTLogger.printStackTrace(e)
                SMTLogger.e(tag, "ContentPz - Error parsing stored JSON for control group: ${e.message}")
            }
        }
        return result
    }

    /**
     * Replaces the whole stored list with the given models; an empty list stores "[]", which
     * loadControlGroup reads back as an empty list. Nothing is caught here, so any exception from
     * toJson or the preference write reaches the caller.
     */
    @Throws(JSONException::class)
    fun saveControlGroup(context: Context, models: ArrayList<ControlGroupData>) {
        // Save to preferences
        val array = JSONArray()
        models.forEach { array.put(it.toJson()) }
        SMTLogger.internal(tag, "ContentPz - Saving control group data")
        SMTPreferenceHelper.getAppPreferenceInstance(context, null)
            .setString("smt_content_pz_control_group_data", array.toString())
    }

    fun clearControlGroup(context: Context) {
        try {
            // Writes an empty string rather than removing the key; loadControlGroup treats that as
            // no stored data.
            SMTPreferenceHelper.getAppPreferenceInstance(context, null)
                .setString("smt_content_pz_control_group_data", "")
        } catch (t: Throwable) {
            SMTLogger.printStackTrace(t)
        }
    }

    // Reads the stored list segment data and returns the values listed under [key] in its "data" object.
    fun loadSegmentList(context: Context, key: String): List<String> {
        val list = ArrayList<String>()
        try {
            val segmentData = SMTPreferenceHelper.getAppPreferenceInstance(context, null)
                .getString("smt_list_segment_data", "")
            // A missing, empty or unparsable value, or any throwable, falls through to the empty
            // list returned below.
            if (segmentData != null && segmentData != "") {
                val data = JSONObject(segmentData).optJSONObject("data")
                return SMTCommonUtility.jsonArrayToStringList(data?.optJSONArray(key))
            }
        } catch (t: Throwable) {
            SMTLogger.printStackTrace(t)
        }
        return list
    }

    /**
     * Applies one filter leaf. [isStringOperator] decides whether [payLoadValue] is compared
     * against [filter] as text or as a number. A null [payLoadValue] never matches.
     */
    fun matchValue(payLoadValue: String?, filter: FilterData, isStringOperator: Boolean): Boolean {
        // Example: payload "10" against value "9.5" with operator ">" matches as numbers; the same
        // operator sent down the text path is unknown there and gives false.
        return if (isStringOperator) matchStringFilter(payLoadValue, filter) else matchNumericFilter(payLoadValue, filter)
    }

    fun matchStringFilter(payLoadValue: String?, filter: FilterData): Boolean {
        if (payLoadValue == null) return false
        // Both sides are trimmed and lowercased with the default locale, so " Shoes " with
        // operator "contains" and value "SHO" matches; an unrecognised operator returns false.
        val value = payLoadValue.trim().lowercase(Locale.getDefault())
        val filterValue = filter.value.trim().lowercase(Locale.getDefault())
        return when (filter.operator.trim()) {
            "is" -> value == filterValue
            "contains" -> value.contains(filterValue)
            "doesNotContains" -> !value.contains(filterValue)
            "startsWith" -> value.startsWith(filterValue)
            "endsWith" -> value.endsWith(filterValue)
            else -> false
        }
    }

    fun matchNumericFilter(payLoadValue: String?, filter: FilterData): Boolean {
        if (payLoadValue == null) return false
        return try {
            // Both sides are parsed as Float; text that is not a number throws, is logged and
            // gives false. Example: "10.50" >= "10.5" is true, and "1.0" == "1" is true because
            // the parsed floats are compared.
            val payLoadNumber = payLoadValue.trim().toFloat()
            val filterNumber = filter.value.trim().toFloat()
            when (filter.operator.trim()) {
                "<" -> payLoadNumber < filterNumber
                ">" -> payLoadNumber > filterNumber
                "<=" -> payLoadNumber <= filterNumber
                ">=" -> payLoadNumber >= filterNumber
                "==" -> payLoadNumber == filterNumber
                "!=" -> payLoadNumber != filterNumber
                else -> false
            }
        } catch (e: Throwable) {
            SMTLogger.printStackTrace(e)
            false
        }
    }

    /**
     * Builds the event map for a multi-event rule: the event id (app launch -> 21,
     * first app launch -> 20, anything else -> 0), the lowercased event name and the event time.
     */
    fun buildEventMap(multiEventsRules: Rule): HashMap<String, Any> {
        // Entries set before a throwable stay in the returned map, so a failure can yield a
        // partial or empty map.
        val mEventData = hashMapOf<String, Any>()
        try {
            val eventName = multiEventsRules.eventName
            mEventData["eventId"] = when {
                eventName.equals(AppEventType.APP_LAUNCH.value, ignoreCase = true) -> 21
                eventName.equals(AppEventType.FIRST_APP_LAUNCH.value, ignoreCase = true) -> 20
                else -> 0
            }
            mEventData["eventName"] = eventName.lowercase(Locale.getDefault())
            mEventData["eventTime"] = multiEventsRules.eventTime
        } catch (t: Throwable) {
            SMTLogger.printStackTrace(t)
        }
        return mEventData
    }

    // Evaluates the filters one after another against the event's "payload".
    // A skipped filter (null, empty payload or empty key) keeps the previous result.
    // "all" stops with false on the first failing result, "any" stops with true on the first passing one;
    // otherwise the evaluation ends with false for "any" and with true for any other type.
    private fun evaluateFilterList(
        filters: ArrayList<FilterData?>,
        filterType: String,
        eventPayLoad: HashMap<String, Any>
    ): Boolean {

        // Keys go through SMTCommonUtility.jsonKeyCaseConverter before lookup; only the "payload"
        // entry of the converted map is read below.
        val jsonObject = JSONObject(eventPayLoad)
        val jsonObjectLowerCase = SMTCommonUtility.jsonKeyCaseConverter(jsonObject, true)
        val finalResult = SMTCommonUtility.jsonToHashMap(jsonObjectLowerCase)

        // An empty filter list passes whatever filterType is.
        if (filters.isEmpty())
            return true

        // result carries over between iterations, so a skipped filter is judged by the previous
        // outcome, and a skipped first filter counts as false.
        var result = false
        for (filterData in filters) {
            if (filterData != null) {
                val filterValue = filterData.key
                val filterPayloadType = getFilterPayloadType(filterValue)
                val dataType = filterData.dataType.equals("string", true)
                // The payload is parsed again for each filter; text that is not a JSON object
                // makes the constructor throw, and evaluateFilters turns that into false.
                val payloadString = finalResult["payload"].toString()
                if (payloadString.isNotEmpty()) {
                    val rootJson = JSONObject(payloadString.trim())
                    SMTLogger.internal(
                        tag,
                        "ContentPz - WhereTo - Filter payload type while filter evaluation: $filterPayloadType"
                    )
                    when (filterPayloadType) {
                        // Example: key "tags[]" looks up array "tags" and passes if any element
                        // matches.
                        TYPE_ARRAY -> {
                            val jsonArrayKey = buildFilterKey(filterString = filterValue, filterPayloadType = filterPayloadType, isPrimaryKey = true)
                            if (jsonArrayKey != null && jsonArrayKey.isNotEmpty()) {
                                result = matchJsonArray(payLoadArray = rootJson.optJSONArray(jsonArrayKey), filter = filterData, stringOperator = dataType)
                            }
                        }
                        // Example: "items[].price" looks up array "items" and compares the "price"
                        // of each element.
                        TYPE_ARRAY_FIELD -> {
                            val arrayKey = buildFilterKey(filterString = filterValue, filterPayloadType = filterPayloadType, isPrimaryKey = true)
                            if (arrayKey != null && arrayKey.isNotEmpty()) {
                                val arr = rootJson.optJSONArray(arrayKey)
                                val childKey = buildFilterKey(filterString = filterValue, filterPayloadType = filterPayloadType, isPrimaryKey = false)
                                result = matchArrayElementByKey(payLoadJsonArray = arr, filter = filterData, stringOperator = dataType, key = childKey)
                            }
                        }

                        // Example: "campaign.id" reads object "campaign" and compares its "id"; a
                        // missing object leaves result unchanged.
                        TYPE_OBJECT_FIELD -> {
                            val campaignKey = buildFilterKey(filterString = filterValue, filterPayloadType = filterPayloadType, isPrimaryKey = true)
                            if (campaignKey != null && campaignKey.isNotEmpty()) {
                                val campaignJson = rootJson.optJSONObject(campaignKey)
                                if (campaignJson != null) {
                                    val campainvalueKey = buildFilterKey(filterString = filterValue, filterPayloadType = filterPayloadType, isPrimaryKey = false)
                                    if (campainvalueKey != null) {
                                        result = matchValue(payLoadValue = campaignJson.opt(campainvalueKey).toString(), filter = filterData, isStringOperator = dataType)
                                    }
                                }
                            }
                        }
                        // optString gives an empty string for a missing key, so a missing field is
                        // compared as empty text or fails the numeric parse.
                        TYPE_PLAIN -> {
                            val plainKey = buildFilterKey(filterString = filterValue, filterPayloadType = filterPayloadType, isPrimaryKey = true)
                            if (plainKey != null && plainKey.isNotEmpty()) {
                                result = matchValue(payLoadValue = rootJson.optString(plainKey), filter = filterData, isStringOperator = dataType)
                            }
                        }
                        else -> result = false
                    }
                }
            }
            SMTLogger.internal(tag, "ContentPz - filterType value while filter evaluation: $filterType")
            // Example: with filters that pass then fail, "all" returns false at the second; "any"
            // returns true at the first. Any other filterType never returns early.
            if (filterType.equals("all", true)) {
                if (!result) return false
            } else if (filterType.equals("any", true) && result) {
                return true
            }
        }
        // Reached only when no early return fired: "any" found no passing filter; "all" found no
        // failing one; for any other type the results are ignored and true is returned.
        return !filterType.equals("any", true)
    }

    fun evaluateFilters(filters: ArrayList<FilterData?>, filterType: String, eventPayLoad: HashMap<String, Any>): Boolean {
        var isContentPz: Boolean
        try {
            // Any throwable, including payload parse failures, becomes false here, so callers
            // always get a Boolean.
            isContentPz = evaluateFilterList(filters, filterType, eventPayLoad)
        } catch (t: Throwable) {
            SMTLogger.printStackTrace(t)
            SMTLogger.e(tag, "ContentPz - Json parsing error: ${t.localizedMessage}")
            isContentPz = false
        }
        SMTLogger.i(
            tag,
            "ContentPz - show contentPz value after filter evaluation success for event: ${eventPayLoad["eventName"]} & isContentPz: $isContentPz"
        )
        return isContentPz
    }

    // Build filter string key as per the type for the event payload.
    // Returns null for an unsupported type or on any internal error rather than
    // propagating the throwable to the caller.
    fun buildFilterKey(filterString: String, filterPayloadType: Int, isPrimaryKey: Boolean): String? {
        val finalKey: String? = try {
            when (filterPayloadType) {
                // A bare array has only a primary key; asking for a child key gives null.
                TYPE_ARRAY -> if (isPrimaryKey) filterString.substringBefore("[") else null

                // substringAfter returns the whole string when "^" is absent, so "items[].price"
                // gives primary "items" and child "price".
                TYPE_ARRAY_FIELD -> if (isPrimaryKey) filterString.substringAfter("^").substringBefore("[") else filterString.substringAfter(".")

                // For "campaign.id": primary "campaign", child "id".
                TYPE_OBJECT_FIELD -> if (isPrimaryKey) filterString.substringBefore(".") else filterString.substringAfter(".")

                // A plain key is used as is for both primary and child requests.
                TYPE_PLAIN -> filterString
                else -> null
            }
        } catch (t: Throwable) {
            SMTLogger.printStackTrace(t)
            null
        }
        SMTLogger.internal(tag, "ContentPz - final filter key: $finalKey & filterPayloadType is $filterPayloadType")
        return finalKey
    }

    fun matchArrayElementByKey(payLoadJsonArray: JSONArray?, filter: FilterData, stringOperator: Boolean, key: String?): Boolean {
        // Returns true on the first element whose value under key matches. An element that is not
        // an object or lacks key throws inside the try, is logged and skipped, so one bad element
        // does not stop the scan.
        if (payLoadJsonArray == null || key == null) return false
        for (i in 0 until payLoadJsonArray.length()) {
            try {
                val payLoadArrayElement = payLoadJsonArray.getJSONObject(i)[key]?.toString()
                if (matchValue(payLoadValue = payLoadArrayElement, filter = filter, isStringOperator = stringOperator)) return true
            } catch (t: Throwable) {
                SMTLogger.printStackTrace(t)
                SMTLogger.e(tag, "ContentPz - Error checking JSON array element at index $i: ${t.message}")
            }
        }
        return false
    }

    // Classifies the filter key: "name[].field", "name[]", "name.field" or a plain "name".
    private fun getFilterPayloadType(filterString: String): Int {
        return try {
            when {
                // Order matters: "a[].b" also fits the object-field pattern, so the array-field
                // pattern is tried first; segments exclude dots, so "a.b.c" is TYPE_UNKNOWN.
                Pattern.matches("^[^.]+\\[]\\.[^.]+$", filterString) -> TYPE_ARRAY_FIELD
                Pattern.matches("^[^.]+\\[]$", filterString) -> TYPE_ARRAY
                Pattern.matches("^[^.]+\\.[^.]+$", filterString) -> TYPE_OBJECT_FIELD
                Pattern.matches("^[^.]+$", filterString) -> TYPE_PLAIN
                else -> TYPE_UNKNOWN
            }
        } catch (t: Throwable) {
            SMTLogger.printStackTrace(t)
            TYPE_UNKNOWN
        }
    }

    fun matchJsonArray(payLoadArray: JSONArray?, filter: FilterData, stringOperator: Boolean): Boolean {
        //For String array
        if (payLoadArray == null) return false
        // Each element is turned into text and matched; the first match returns true, an element
        // that throws counts as no match, and an empty array gives false.
        for (i in 0 until payLoadArray.length()) {
            val isMatching = try {
                val payLoadElement = payLoadArray.get(i)?.toString()
                matchValue(payLoadValue = payLoadElement, filter = filter, isStringOperator = stringOperator)
            } catch (t: Throwable) {
                SMTLogger.printStackTrace(t)
                false
            }
            if (isMatching) return true
        }
        return false
    }
}
