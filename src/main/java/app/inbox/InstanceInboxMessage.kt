/*
 * Pairs an InboxMessage with an InstanceMeta in one holder.
 */
package app.inbox

import com.moengage.plugin.base.internal.model.InstanceMeta
import model.InboxMessage

class InstanceInboxMessage(val instanceMeta: InstanceMeta, val inboxMessage: InboxMessage)
