/*
 * Paints a mostly opaque gray rectangle over the area held in the model's rect, and leaves the
 * canvas untouched while rect is null. Building the view hands it to the model.
 */
package com.solraren.android.analytics.internal.features.clientmode.ui.overlay.overlaydetection

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import com.newrelic.agent.android.instrumentation.Instrumented
import overlaymodel.OverlayDetectionModel

@SuppressLint("ViewConstructor")
@Instrumented
internal class OverlayDetectionView(context: Context, private val model: OverlayDetectionModel) :
    View(context) {

    private val paint: Paint =
        Paint().apply {
            color = 0x808080
            style = Paint.Style.FILL
            // Set after color, because the 0x808080 literal has a zero alpha byte and would
            // otherwise draw invisibly.
            alpha = 240
        }

    init {
        model.view = this
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        model.rect?.let { canvas.drawRect(it, paint) }
    }
}
