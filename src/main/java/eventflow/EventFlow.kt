package eventflow

import eventstore2.PendingEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/** The waiting events, read in batch order. */
typealias EventFlow = Flow<PendingEvent>

object Emptys {
    fun empty(): EventFlow = emptyFlow()
}
