/*
 * Paints the masking rectangles held by a MaskingVisualizerModel as near-opaque grey boxes.
 * Construction registers the view with the model, and each onDraw draws whatever rects the model
 * holds at that moment, in list order.
 */
package com.solraren.android.internal.features.norlavo.visualizer

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import com.newrelic.agent.android.instrumentation.Instrumented
import masking.MaskingVisualizerModel

@Instrumented
@SuppressLint("ViewConstructor")
internal class MaskingVisualizerView(
    context: Context,
    private val model: MaskingVisualizerModel,
) : View(context) {
    private val paint = Paint().apply {
        color = 0x808080
        style = Paint.Style.FILL
        alpha = 240
    }

    init {
        model.view = this
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        model.rects.forEach { rect ->
            canvas.drawRect(rect, paint)
        }
    }
}
