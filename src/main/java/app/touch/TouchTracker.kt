package app.touch

import android.util.SparseArray
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_CANCEL
import android.view.MotionEvent.ACTION_UP
import app.deviceinfo.DeviceInfo
import app.replay.events.TouchGestureEvent

/**
 * Converts raw [MotionEvent]s into grouped [TouchGestureEvent]s.
 * Each pointer’s path is accumulated until an ACTION_UP / ACTION_CANCEL arrives.
 */
internal class TouchTracker(private val deviceInfo: DeviceInfo) {

    /** Active (not-yet-finished) pointers */
    private var pointers = SparseArray<TouchGestureEvent>()

    /** Convert one [MotionEvent] batch and return finished gestures (if any). */
    fun processEvents(motionEvent: MotionEvent, timestamp: Long): ArrayList<TouchGestureEvent> {
        // With several pointers, per-index getX/getY are view-relative, so the event is shifted
        // once by the raw-minus-local offset to put every pointer in screen space.
        if (motionEvent.pointerCount > 1) {
            // coordinates are relative to the view; rawX/rawY are absolute screen-space
            val offsetX = motionEvent.rawX - motionEvent.x
            val offsetY = motionEvent.rawY - motionEvent.y
            // This mutates the caller's MotionEvent, and its coordinates stay shifted after this
            // method returns.
            motionEvent.offsetLocation(offsetX, offsetY)
            (0 until motionEvent.pointerCount).forEach { index ->
                val pointerId = motionEvent.getPointerId(index)
                recordPoint(
                    pointerId,
                    timestamp,
                    x = motionEvent.getX(index).toInt(),
                    y = motionEvent.getY(index).toInt(),
                )
            }
        } else {
            // A single pointer's rawX/rawY are already screen-space, so no offset is applied.
            val pointerId = motionEvent.getPointerId(0)
            recordPoint(
                pointerId,
                timestamp,
                x = motionEvent.rawX.toInt(),
                y = motionEvent.rawY.toInt(),
            )
        }

        val finished = arrayListOf<TouchGestureEvent>()
        // Only ACTION_UP and ACTION_CANCEL close gestures, and they close all of them at once. A
        // lifted secondary pointer keeps its gesture open until then.
        if (motionEvent.actionMasked == ACTION_UP || motionEvent.actionMasked == ACTION_CANCEL) {
            // all active pointers are done
            for (i in 0 until pointers.size()) {
                finished += pointers.valueAt(i)
            }
            // A fresh array means the next gesture for a reused pointer id starts empty.
            pointers = SparseArray()
        }
        return finished
    }

    /** Append one point to the pointer’s in-flight gesture. */
    fun recordPoint(pointerId: Int, timestamp: Long, x: Int, y: Int) {
        // Timestamp, scaled x and scaled y go into three parallel lists that must stay the same
        // length. Index i across them is one sample.
        val gesture = pointers[pointerId] ?: TouchGestureEvent()
        val startX = deviceInfo.scaleCoordinate(x)
        val startY = deviceInfo.scaleCoordinate(y)
        with(gesture) {
            startPoints.add(timestamp)
            endPoints.add(startX)
            pathPoints.add(startY)
        }
        pointers.put(pointerId, gesture)
    }
}
