// Stand-in for MoEngage's inbox plugin base (an AAR, not served): its JSON, through the tree's
// serialiser (inbox.serialiser).
package com.moengage.plugin.base.inbox.internal

import model.InboxData
import org.json.JSONObject
import inbox.serialiser.unClickedCountToJson as countToJson

fun inboxDataToJson(data: InboxData): JSONObject = inbox.serialiser.inboxDataToJson(data)

fun unClickedCountToJson(count: Int): JSONObject = count.toLong().countToJson()
