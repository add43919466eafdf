/*
 * Holds a touch gesture's start, end and path points in public mutable lists that callers fill
 * before conversion. Each toProto2 call copies the lists' current contents into a new TouchGesture
 * inside a session recording event.
 */
package app.replay.events

import com.solraren.proto.norlavo.v1.SessionRecordingV1
import com.solraren.proto.norlavo.v1.TouchGestureDsl

class TouchGestureEvent : ReplayEvent() {
    val startPoints = ArrayList<Any>()
    val endPoints = ArrayList<Any>()
    val pathPoints = ArrayList<Any>()

    override fun toProto2(): SessionRecordingV1.Event {
        val builder = SessionRecordingV1.Event.newBuilder()
        val dsl = TouchGestureDsl.wrap(SessionRecordingV1.TouchGesture.newBuilder())
        dsl.startPoints.addAll(startPoints)
        dsl.endPoints.addAll(endPoints)
        dsl.pathPoints.addAll(pathPoints)
        builder.setTouchGesture(dsl.build())
        return builder.build()
    }
}
