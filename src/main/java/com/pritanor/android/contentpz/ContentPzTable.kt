/*
 * Stores content-personalization campaign rules in a SQLite table named contentPz through a
 * DatabaseWrapper and reads back the ones active now. Writes go through saveCampaign, which treats
 * campaign id plus widget name as the key: it inserts a new pair, and it updates an existing pair
 * only when the stored modified date differs. Reads keep rows whose from/to window contains the
 * current time in milliseconds and whose type is "regular". They sort by priority, modified date
 * and campaign id, then turn each row into a rule with mapCursorToCampaign. That mapper can drop
 * test campaigns not aimed at this device, and it finishes the rule from its JSON payload.
 * createTable builds the table that every query needs; upgradeTable rebuilds it from scratch for
 * old versions 9 and below, and deleteOtherCampaigns prunes rows whose campaign id is outside a
 * given list.
 */
package com.pritanor.android.contentpz

import android.annotation.SuppressLint
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteStatement
import com.pritanor.android.Smartech
import com.pritanor.android.audience.ContentPzRule
import com.pritanor.android.logger.SMTLogger
import com.pritanor.android.parser.ContentPzRuleParser
import com.pritanor.android.utility.SMTCommonUtility
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation
import java.util.Arrays
import org.json.JSONObject

/**
 * Lint's Range check is silenced because cursor getters receive getColumnIndex results;
 * mapCursorToCampaign and getAllWidgetNames test those indexes against -1 themselves.
 */
@SuppressLint("Range")
@Instrumented
internal class ContentPzTable(private val wrapper: DatabaseWrapper) : DatabaseTable(wrapper) {

    /**
     * Tag attached to every log line written by this table.
     */
    private val tag = ContentPzTable::class.java.simpleName

    /**
     * Column names shared by the CREATE statement, the ContentValues keys, the selections and the
     * cursor lookups, so renaming one makes queries miss the columns of tables created earlier.
     */
    private val idColumn = "id"
    private val campaignIdColumn = "campaign_id"
    private val campaignNameColumn = "campaign_name"
    private val campaignTypeColumn = "campaign_type"
    private val widgetIdColumn = "widget_id"
    private val widgetNameColumn = "widget_name"
    private val payloadColumn = "payload"
    private val priorityColumn = "priority"
    private val fromDateColumn = "from_date"
    private val toDateColumn = "to_date"
    private val modifiedDateColumn = "modified_date"
    private val isTestColumn = "is_test"

    /**
     * Returns true when any row has the same campaign id and widget name; the schema puts no
     * unique constraint on that pair, so this check is what keeps saveCampaign from inserting it
     * twice. A null database gives a null cursor and false; a query error is logged and also
     * returns false, which sends saveCampaign down the insert path.
     */
    private fun campaignExists(rule: ContentPzRule): Boolean {
        var cursor: Cursor? = null
        try {
            cursor = wrapper.getDatabase()?.let {
                SQLiteInstrumentation.query(
                    it, "contentPz", null,
                    " $campaignIdColumn = ? AND $widgetNameColumn = ? ",
                    arrayOf(rule.id.toString(), rule.widgetName), null, null, null
                )
            }
            // moveToFirst is true only for a non-empty cursor; the finally block still closes the
            // cursor after this return.
            return cursor?.moveToFirst() == true
        } catch (t: Throwable) {
            SMTLogger.printStackTrace(t)
        } finally {
            cursor?.close()
        }
        return false
    }

    /**
     * True when a row for the same campaign id and widget name stores a different modified date,
     * for example stored "a" against incoming "b". A rule with no modified date returns false
     * before any query, so it is never updated. A stored NULL also never counts, because in SQL
     * NULL != ? is NULL rather than true.
     */
    private fun isModifiedCampaign(data: ContentPzRule): Boolean {
        var result = false
        var cursor: Cursor? = null
        try {
            val modifiedDate = data.modifiedDate ?: return false
            cursor = wrapper.getDatabase()?.let {
                SQLiteInstrumentation.query(
                    it, "contentPz", null,
                    " $campaignIdColumn = ? AND $widgetNameColumn = ? AND $modifiedDateColumn != ? ",
                    arrayOf(data.id.toString(), data.widgetName, modifiedDate),
                    null, null, null
                )
            }
            if (cursor?.moveToFirst() == true) {
                result = true
            }
        } catch (t: Throwable) {
            SMTLogger.printStackTrace(t)
        } finally {
            cursor?.close()
        }
        return result
    }

    /**
     * Compiles the CREATE TABLE IF NOT EXISTS statement, returning null when there is no database
     * or compilation throws. Under SQLite's affinity rules the LONG and BOOLEAN type names give
     * NUMERIC affinity, so digit strings stored in from_date and to_date are kept as numbers.
     */
    private fun getContentPzRuleCreateStatement(): SQLiteStatement? {
        SMTLogger.internal(tag, "ContentPz - getContentPzRuleCreateStatement method executed")
        try {
            return wrapper.getDatabase()?.compileStatement(
                "CREATE TABLE IF NOT EXISTS contentPz ( " +
                        "$idColumn INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "$campaignIdColumn INTEGER, " +
                        "$campaignNameColumn TEXT NOT NULL, " +
                        "$campaignTypeColumn TEXT NOT NULL, " +
                        "$widgetIdColumn TEXT, " +
                        "$widgetNameColumn TEXT NOT NULL, " +
                        "$payloadColumn TEXT NOT NULL, " +
                        "$priorityColumn INTEGER, " +
                        "$fromDateColumn LONG," +
                        "$toDateColumn LONG," +
                        "$modifiedDateColumn TEXT , " +
                        "$isTestColumn BOOLEAN DEFAULT 0 " +
                        " ) "
            )
        } catch (t: Throwable) {
            SMTLogger.printStackTrace(t)
            t.printStackTrace()
            return null
        }
    }

    /**
     * Runs the statement and closes it through use; a failure is only logged, leaving the table
     * absent until a later call succeeds.
     */
    override fun createTable() {
        SMTLogger.internal(tag, "ContentPz - createTable method executed")
        try {
            val statement = getContentPzRuleCreateStatement()
            statement?.use { it.execute() }
        } catch (t: Throwable) {
            SMTLogger.printStackTrace(t)
            t.printStackTrace()
        }
    }

    /**
     * A null where clause deletes every row but keeps the table itself.
     */
    fun clearTable() {
        try {
            wrapper.deleteTable("contentPz", null, null)
        } catch (e: Throwable) {
            SMTLogger.printStackTrace(e)
        }
    }

    /**
     * The base upgrade runs first. Then, for any old version of 9 or less, the table is dropped
     * and recreated, discarding all stored campaigns: an upgrade from 8 to 12 empties it, while
     * one from 10 to 12 keeps its rows.
     */
    override fun upgradeTable(oldVersion: Int, newVersion: Int) {
        super.upgradeTable(oldVersion, newVersion)
        SMTLogger.internal(tag, "ContentPz - upgradeTable method executed")
        if (oldVersion <= 9) {
            try {
                wrapper.dropTable("DROP TABLE IF EXISTS contentPz")
                createTable()
            } catch (t: Throwable) {
                SMTLogger.printStackTrace(t)
                t.printStackTrace()
            }
        }
    }


    /**
     * Retrieves all valid campaigns from the database that are currently active.
     *
     * The campaigns are filtered based on:
     * - The current time falling between `fromDate` and `toDate`.
     * - The `campaignType` being "regular".
     *
     * Results are sorted by:
     *   1. `priority` in ascending order.
     *   2. `modifiedDate` in descending order.
     *   3. `campaignId` in descending order.
     *
     * @return List of ContentPzRule objects representing all matching campaigns.
     *         Returns an empty list if no campaigns are found or in case of an error.
     */
    fun getAllCampaigns(): List<ContentPzRule> {
        SMTLogger.internal(tag, "ContentPz - getAllCampaigns method executed")
        val rules = mutableListOf<ContentPzRule>()
        // A single timestamp serves as both bounds, so each row is tested against the same
        // instant.
        val currentTimeMillis = System.currentTimeMillis()
        SMTLogger.d(tag, "ContentPz - Current time for query: $currentTimeMillis")
        // The time is bound as text, but from_date and to_date have NUMERIC affinity, so SQLite
        // converts the argument and compares numerically; a 13-digit time is therefore not
        // compared character by character.
        val selection = "$fromDateColumn <= ? AND $toDateColumn >= ? AND $campaignTypeColumn = ?"
        val selectionArgs = arrayOf(
            currentTimeMillis.toString(),
            currentTimeMillis.toString(),
            "regular"
        )
        // Lower priority values come first; the newer modified date and then the higher campaign
        // id break ties.
        val orderBy =
            "$priorityColumn ASC, $modifiedDateColumn DESC, $campaignIdColumn DESC"

        try {
            // With no database the chain yields null, no query runs and the empty list is
            // returned.
            wrapper.getDatabase()?.let {
                SQLiteInstrumentation.query(
                    it,
                    "contentPz",
                    null,
                    selection,
                    selectionArgs,
                    null,
                    null,
                    orderBy
                )
            }?.use { cursor ->
                if (cursor.moveToFirst()) {
                    SMTLogger.internal(
                        tag,
                        "ContentPz - Found campaigns. Processing results."
                    )
                    // mapCursorToCampaign returns null for test campaigns filtered out for this
                    // device, and those rows are skipped; use closes the cursor afterwards.
                    do {
                        val campaign = mapCursorToCampaign(cursor)
                        campaign?.let { rules.add(it) }

                    } while (cursor.moveToNext())
                } else {
                    SMTLogger.internal(
                        tag,
                        "ContentPz - No campaigns found in the table."
                    )
                }
            }
        } catch (t: Throwable) {
            SMTLogger.printStackTrace(t)
            SMTLogger.e(tag, "ContentPz - Error fetching all campaigns: ${t.message}")
        }
        SMTLogger.internal(
            tag,
            "ContentPz - getAllCampaigns returning ${rules.size} campaigns."
        )

        return rules
    }


    /**
     * Same filter and order as getAllCampaigns, narrowed to one widget name that must match
     * exactly under SQLite's default case-sensitive comparison.
     */
    fun getCampaignsByWidgetName(widgetName: String): List<ContentPzRule> {
        SMTLogger.internal(
            tag,
            "ContentPz - getCampaignsByWidgetName executed for widgetName: $widgetName"
        )
        val campaignRules = ArrayList<ContentPzRule>()
        val currentTimeMillis = System.currentTimeMillis()
        val selection =
            "$widgetNameColumn = ? AND $fromDateColumn <= ? AND $toDateColumn >= ? AND $campaignTypeColumn = ?"
        // The argument order must follow the placeholders: name, start bound, end bound, type.
        val selectionArgs = arrayOf(
            widgetName,
            currentTimeMillis.toString(),
            currentTimeMillis.toString(),
            "regular"
        )

        val orderBy =
            "$priorityColumn ASC, $modifiedDateColumn DESC, $campaignIdColumn DESC"


        try {
            wrapper.getDatabase()?.let {
                SQLiteInstrumentation.query(
                    it,
                    "contentPz",
                    null,
                    selection,
                    selectionArgs,
                    null,
                    null,
                    orderBy
                )
            }?.use { cursor ->
                if (cursor.moveToFirst()) {
                    SMTLogger.internal(
                        tag,
                        "ContentPz - Found matching widgets for name: $widgetName. Processing results."
                    )
                    do {
                        val campaign = mapCursorToCampaign(cursor)
                        campaign?.let { campaignRules.add(it) }
                    } while (cursor.moveToNext())
                } else {
                    SMTLogger.internal(
                        tag,
                        "ContentPz - No widgets found for name: $widgetName."
                    )
                }
            }
        } catch (t: Throwable) {
            SMTLogger.printStackTrace(t)
            SMTLogger.e(tag, "ContentPz - Error fetching campaigns by widget name: ${t.message}")
        }
        SMTLogger.internal(
            tag,
            "ContentPz - getCampaignsByWidgetName returning ${campaignRules.size} campaigns."
        )
        return campaignRules
    }

    /**
     * Saves the rules one by one in list order. saveCampaign catches its own errors, so one bad
     * rule does not stop the rest. A later duplicate of an id and widget pair updates the earlier
     * one only if its modified date differs.
     */
    fun insertData(contentPzRules: ArrayList<ContentPzRule>) {
        SMTLogger.internal(tag, "ContentPz - insertData method executed")
        try {
            for (rule in contentPzRules)
                saveCampaign(rule)
        } catch (t: Throwable) {
            SMTLogger.printStackTrace(t)
        }
    }

    fun saveCampaign(data: ContentPzRule) {
        try {
            // The literal text "null" is treated as a missing widget name, because every table
            // query keys on this value.
            if (data.widgetName.isEmpty() || data.widgetName == "null") {
                SMTLogger.internal(
                    tag,
                    "ContentPz - Widget name is null or empty. Skipping insertion."
                )
                return
            }
            // One ContentValues serves both insert and update, so an update rewrites every column
            // except the autoincrement id.
            val values = ContentValues().apply {
                put(campaignIdColumn, data.id)
                put(campaignNameColumn, data.campaignName)
                put(campaignTypeColumn, data.campaignType)
                put(payloadColumn, data.payload)
                put(widgetIdColumn, data.widgetId)
                put(widgetNameColumn, data.widgetName)
                put(priorityColumn, data.priority)
                put(fromDateColumn, data.fromDate)
                put(toDateColumn, data.toDate)
                put(modifiedDateColumn, data.modifiedDate)
                put(isTestColumn, data.isTest)
            }
            if (!campaignExists(data)) {
                // The log at the next line treats a row id of -1 as a failed insert.
                val rowId = wrapper.insertQuery("contentPz", null, values)
                SMTLogger.i(tag, "ContentPz: Inserted CampaignId: ${data.id} & row ID: $rowId")
                if (rowId == -1L) SMTLogger.e(tag, "ContentPz - Campaign insertion failed")
            } else {
                // The row exists, so an unchanged modified date means nothing is written; a null
                // incoming date also counts as unchanged.
                val isModified = isModifiedCampaign(data)
                if (!isModified) {
                    SMTLogger.d(
                        tag,
                        "ContentPz - Modified date is not change. CampaignId: ${data.id} not modified"
                    )
                    return
                } else {
                    SMTLogger.d(tag, "ContentPz - Campaign modified for CampaignId: ${data.id}")
                }
                val updateMap = values
                val updateQuery = "$campaignIdColumn = ? AND $widgetNameColumn = ?"
                // Updates every row that matches the id and widget pair; the result is the number
                // of rows changed.
                val result = wrapper.updateQuery(
                    "contentPz", updateMap, updateQuery, arrayOf(
                        data.id.toString(),
                        data.widgetName
                    )
                )
                SMTLogger.i(tag, "ContentPz - Campaign modified result fot CampaignId: ${data.id} is $result")
                if (result == 0) SMTLogger.e(tag, "ContentPz - None of the Campaign got updated")
            }
        } catch (t: Throwable) {
            SMTLogger.printStackTrace(t)
        }
    }

    /**
     * Keeps only the listed campaign ids across all widgets. For example, "(12, '15')" becomes
     * ["12","15"] and the query "campaign_id NOT IN (?, ?)", and the INTEGER affinity of
     * campaign_id lets these text arguments match the stored numbers. Input that is empty, or that
     * parses to no ids, such as "()", deletes every row.
     */
    fun deleteOtherCampaigns(campaignIds: String) {
        SMTLogger.i(tag, "ContentPz - deleteOtherContentPz method executed campaignId: $campaignIds")
        try {
            var result = 0
            if (campaignIds.isNotEmpty()) {
                val ids = parseCampaignIds(campaignIds)
                if (ids.isNotEmpty()) {
                    val placeholders = ids.joinToString { "?" }
                    val whereClause = "$campaignIdColumn NOT IN ($placeholders)"
                    result = wrapper.deleteTable("contentPz", whereClause, ids)
                } else {
                    result = wrapper.deleteTable("contentPz", null, null)
                }
                SMTLogger.i(tag, "ContentPz - deleteOtherContentPz for campaignId: $campaignIds result is $result")
            } else {
                result = wrapper.deleteTable("contentPz", null, null)
                SMTLogger.i(tag, "ContentPz - Deleted table when campaignId are null and result is $result")
            }
        } catch (t: Throwable) {
            SMTLogger.printStackTrace(t)
        }
    }

    /**
     * Trims whitespace and one leading "(" and trailing ")", splits on commas, strips surrounding
     * quotes and spaces from each piece, and drops empty pieces: "('7', \"9\", )" yields
     * ["7","9"].
     */
    private fun parseCampaignIds(campaignIds: String): Array<String> =
        campaignIds.trim().removePrefix("(").removeSuffix(")")
            .split(",")
            .map { it.trim().trim('\'', '"').trim() }
            .filter { it.isNotEmpty() }
            .toTypedArray()

    /**
     * Collects the distinct widget names of all regular campaigns. It has no date window and no
     * test-GUID filter, so widgets whose campaigns are expired or not yet active are still
     * returned; the HashSet removes duplicates and gives no defined order.
     */
    fun getAllWidgetNames(): Array<String> {
        SMTLogger.internal(tag, "ContentPz - getAllWidgetNames executed")
        val distinctWidgetNames = HashSet<String>()
        try {
            wrapper.getDatabase()?.let {
                SQLiteInstrumentation.query(
                    it, "contentPz", arrayOf(widgetNameColumn),
                    "$campaignTypeColumn = ?", arrayOf("regular"), null, null, null
                )
            }?.use { cursor ->
                val widgetNameColIdx = cursor.getColumnIndex(widgetNameColumn)
                if (widgetNameColIdx != -1) {
                    // The cursor starts before the first row, so moveToNext alone visits every
                    // row.
                    while (cursor.moveToNext()) {
                        val widgetName = cursor.getString(widgetNameColIdx)
                        distinctWidgetNames.add(widgetName)
                    }
                } else {
                    SMTLogger.e(tag, "ContentPz - KEY_WIDGET_NAME column not found in cursor.")
                }
            }
        } catch (t: Throwable) {
            SMTLogger.printStackTrace(t)
        }
        SMTLogger.internal(
            tag,
            "ContentPz - All widget names ${Arrays.toString(distinctWidgetNames.toTypedArray())}"
        )
        return distinctWidgetNames.toTypedArray()
    }


    /**
     * Retrieves all valid campaigns matching any of the provided widget names.
     *
     * Filters applied:
     * - `widgetName` must be in the provided list.
     * - Current time must fall between `fromDate` and `toDate`.
     * - `campaignType` must be "regular".
     *
     * Results are sorted by:
     * 1. `priority` in ascending order.
     * 2. `modifiedDate` in descending order.
     * 3. `campaignId` in descending order.
     *
     * @param names Array of widget names to fetch campaigns for.
     *
     * @return A list of active, valid [ContentPzRule] campaigns.
     *         Returns an empty list if no campaigns match or an error occurs.
     */
    fun getCampaignsByWidgetNames(names: Array<String>): List<ContentPzRule> {
        SMTLogger.internal(
            tag,
            "ContentPz - getMultipleCampaignByWidgetNames executed for widgetNames: ${names.joinToString()}"
        )
        val campaignRules = ArrayList<ContentPzRule>()
        // An empty array would produce "IN ()", so it returns early without querying.
        if (names.isEmpty()) {
            SMTLogger.internal(
                tag, "ContentPz - No widget names provided. Returning empty list."
            )
            return campaignRules
        }
        try {
            val currentTimeMillis = System.currentTimeMillis()
            // One placeholder per name, followed by the shared bounds: ["a","b"] gives "IN (?, ?)"
            // with arguments [a, b, now, now, regular]. A very long array can exceed SQLite's
            // bound-parameter limit, which ends in the catch with an empty list.
            val placeholders = names.joinToString { "?" }
            val selection =
                "$widgetNameColumn IN ($placeholders)  AND $fromDateColumn <= ? AND $toDateColumn >= ? AND $campaignTypeColumn = ?"
            val selectionArgs = buildList {
                addAll(names)
                add(currentTimeMillis.toString())
                add(currentTimeMillis.toString())
                add("regular")
            }.toTypedArray()

            val orderBy =
                "$priorityColumn ASC, $modifiedDateColumn DESC, $campaignIdColumn DESC"

            wrapper.getDatabase()?.let {
                SQLiteInstrumentation.query(
                    it, "contentPz", null,
                    selection, selectionArgs,
                    null, null, orderBy
                )
            }?.use { cursor ->
                if (cursor.moveToFirst()) {
                    SMTLogger.internal(
                        tag,
                        "ContentPz - Found matching campaigns for names: ${names.joinToString()}. Mapping data."
                    )
                    do {
                        val campaign = mapCursorToCampaign(cursor)
                        campaign?.let { campaignRules.add(it) }
                    } while (cursor.moveToNext())
                } else {
                    SMTLogger.internal(
                        tag,
                        "ContentPz - No campaigns found for names: ${names.joinToString()}."
                    )
                }
            }
        } catch (t: Throwable) {
            SMTLogger.printStackTrace(t)
            SMTLogger.e(
                tag,
                "ContentPz - Error fetching multiple campaigns by widget names: ${t.message}"
            )
        }

        SMTLogger.internal(
            tag,
            "ContentPz - getMultipleCampaignByWidgetNames returning ${campaignRules.size} campaign(s)."
        )

        return campaignRules
    }

    /**
     * Builds a rule from the cursor's current row; a column missing from the cursor falls back to
     * 0, "" or false. It returns null only for a test campaign on a test device whose payload has
     * a non-empty whomTo.guid array that does not contain this device's id.
     */
    private fun mapCursorToCampaign(cursor: Cursor): ContentPzRule? {
        val campaign = ContentPzRule()
        val idColumnIndex = cursor.getColumnIndex(campaignIdColumn)
        val nameColumnIndex = cursor.getColumnIndex(campaignNameColumn)
        val typeColumnIndex = cursor.getColumnIndex(campaignTypeColumn)
        val widgetIdColumnIndex = cursor.getColumnIndex(widgetIdColumn)
        val widgetNameColumnIndex = cursor.getColumnIndex(widgetNameColumn)
        val payloadColumnIndex = cursor.getColumnIndex(payloadColumn)
        val fromDateColumnIndex = cursor.getColumnIndex(fromDateColumn)
        val toDateColumnIndex = cursor.getColumnIndex(toDateColumn)
        val modifiedDateColumnIndex = cursor.getColumnIndex(modifiedDateColumn)
        val isTestColumnIndex = cursor.getColumnIndex(isTestColumn)
        val priorityColumnIndex = cursor.getColumnIndex(priorityColumn)

        // is_test is stored through BOOLEAN with NUMERIC affinity, and only the value 1 marks a
        // test campaign.
        campaign.isTest = if (isTestColumnIndex != -1) cursor.getInt(isTestColumnIndex) == 1 else false
        // The payload is read before the other columns because the test-GUID check below parses
        // it.
        campaign.payload = if (payloadColumnIndex != -1) cursor.getString(payloadColumnIndex) else ""

        if (campaign.isTest) {
            SMTLogger.internal(
                tag,
                "ContentPz - mapCursorToContentPzRule - Campaign is marked as test."
            )
            try {
                // On a test device, test campaigns are only kept when this device's GUID is targeted
                if (SMTCommonUtility.isThisTestDevice(wrapper.getContext())) {
                    val guid = Smartech.getInstance(wrapper.getContext()).deviceUniqueId
                    val guidsArray = (JSONObject(campaign.payload)
                        .optJSONObject("whomTo")
                        ?.optJSONArray("guid"))
                    // A missing or empty guid list does not exclude the campaign, so it stays
                    // visible to every test device.
                    if (guidsArray != null && guidsArray.length() > 0 &&
                        !SMTCommonUtility.checkGuidPresentInTestList(guid, guidsArray)
                    ) {
                        SMTLogger.internal(
                            tag, "ContentPz - mapCursorToContentPzRule - GUID not found in test GUID list."
                        )
                        return null
                    }
                }
            } catch (t: Throwable) {
                SMTLogger.printStackTrace(t)
            }
        }

        campaign.apply {
            id = if (idColumnIndex != -1) cursor.getInt(idColumnIndex) else 0
            campaignName = if (nameColumnIndex != -1) cursor.getString(nameColumnIndex) else ""
            campaignType = if (typeColumnIndex != -1) cursor.getString(typeColumnIndex) else ""
            widgetId = if (widgetIdColumnIndex != -1) cursor.getInt(widgetIdColumnIndex) else 0
            widgetName = if (widgetNameColumnIndex != -1) cursor.getString(widgetNameColumnIndex) else ""
            // The dates are read back as strings, even though the column affinity may have stored
            // them as numbers.
            fromDate = if (fromDateColumnIndex != -1) cursor.getString(fromDateColumnIndex) else ""
            toDate = if (toDateColumnIndex != -1) cursor.getString(toDateColumnIndex) else ""
            modifiedDate = if (modifiedDateColumnIndex != -1) cursor.getString(modifiedDateColumnIndex) else ""
            priority = if (priorityColumnIndex != -1) cursor.getInt(priorityColumnIndex) else 0
        }

        // The parser runs last, with the raw payload and the rule already filled from the columns.
        ContentPzRuleParser().populateRule(campaign.payload, campaign)
        return campaign
    }

}
