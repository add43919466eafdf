package model

import com.moengage.plugin.base.internal.model.InstanceMeta

/** The messages of the instance that [accountMeta] names. */
class InboxData(val accountMeta: InstanceMeta, val messages: List<InboxMessage>)
