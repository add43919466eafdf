/*
 * Draws a square bar chart of up to the 25 newest samples from NorlaVoProfiler's view-to-view
 * light-process buffer, redrawing about every 100 ms. The vertical scale, maxValue, jumps up to
 * any new peak but shrinks only after frameCounter has counted enough frames below it; these two
 * fields are the only state kept between frames.
 */
package com.solraren.android.internal.features.norlavo

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.buffer.SessionBuffer
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class NorlaVoProfilerView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : View(context, attrs, defStyleAttr) {
        private var maxValue = 0f
        private var frameCounter = 0
        private val backgroundPaint =
            Paint().apply {
                color = Color.parseColor("#000000")
                alpha = 100
                style = Paint.Style.FILL
            }

        private val barPaint =
            Paint().apply {
                color = Color.parseColor("#4ECDC4")
                style = Paint.Style.FILL
            }

        private val textPaint =
            Paint().apply {
                color = Color.parseColor("#6BFFB5")
                textSize = 40f
            }

        private val fontMetrics = Paint.FontMetrics()

        override fun onMeasure(
            widthMeasureSpec: Int,
            heightMeasureSpec: Int,
        ) {
            val widthMode = MeasureSpec.getMode(widthMeasureSpec)
            val widthSize = MeasureSpec.getSize(widthMeasureSpec)

            // Always square: an EXACTLY width is kept, an AT_MOST width is capped at 200 px (a
            // limit of 150 stays 150), otherwise it is 200 px, and the height copies the width.
            val width =
                when (widthMode) {
                    MeasureSpec.EXACTLY -> widthSize
                    MeasureSpec.AT_MOST -> minOf(200, widthSize)
                    else -> 200
                }

            setMeasuredDimension(width, width)
        }

        override fun onDraw(canvas: Canvas) {
            // Posting the next invalidate before any early return keeps the view redrawing about
            // every 100 ms even while there is nothing to plot.
            postDelayed({ invalidate() }, 100)

            super.onDraw(canvas)

            val profiler = NorlaVoProfiler.instance
            // Copied under the profiler's monitor so writers locking the same object cannot change
            // the entries mid-copy.
            val values =
                synchronized(profiler) {
                    (profiler.buffers[NorlaVoProfiler.ProfilerType.ANDROID_VIEW_TO_VIEW_LIGHT_PROCESS]?.entries() ?: emptyList())
                        .map { SessionBuffer.ValueEntry(it.timestamp, it.value) }
                }.takeLast(25).map { it.value }

            if (values.isEmpty()) return

            val viewWidth = width.toFloat()
            val viewHeight = height.toFloat()
            // 25 values in a 200 px view give 8 px bars; fewer values give wider bars that still
            // fill the width.
            val barWidth = viewWidth / values.size
            // The scale follows the largest plotted value.
            val minValue = values.maxOfOrNull { it.toFloat() } ?: 1f

            if (minValue >= maxValue) {
                maxValue = minValue
            } else {
                // Counts frames spent under the scale; it is not reset when a new peak raises the
                // scale.
                frameCounter++

                // After enough frames below the scale, shrink it on every frame until it fits the data again
                if (frameCounter >= DECAY_PERIOD) {
                    // With a scale of 100 and a largest value of 70, the scale goes 100 → 80 → 64.
                    // At 64 it snaps to 70 and the counter restarts.
                    maxValue *= Companion.DECAY_FACTOR

                    if (maxValue < minValue) {
                        maxValue = minValue
                        frameCounter = 0
                    }
                }
            }

            canvas.drawRect(0f, 0f, viewWidth, viewHeight, backgroundPaint)

            values.forEachIndexed { index, value ->
                val barHeight = (value.toFloat() / maxValue) * viewHeight
                val left = index * barWidth
                val top = viewHeight - barHeight
                val right = (index + 1) * barWidth
                val bottom = viewHeight

                canvas.drawRect(left, top, right, bottom, barPaint)
            }

            val maxText = "Max: ${maxValue.toInt()}ms"
            textPaint.getFontMetrics(fontMetrics)
            // Placing the baseline at the full font height keeps the label inside the top edge.
            val textHeight = fontMetrics.bottom - fontMetrics.top
            textPaint.textAlign = Paint.Align.LEFT
            canvas.drawText(maxText, 10f, textHeight, textPaint)

            val lastValue = values.last()
            val lastTextHeight = (lastValue.toFloat() / maxValue) * viewHeight
            val lastText = lastValue.toInt().toString()
            textPaint.textAlign = Paint.Align.RIGHT
            // Right-aligned at the view's edge and lifted by the descent so the newest value sits
            // just above its own bar.
            canvas.drawText(lastText, viewWidth, viewHeight - lastTextHeight - fontMetrics.descent, textPaint)
        }

        private companion object {
            const val DECAY_FACTOR = 0.8f
            const val DECAY_PERIOD = 50
        }
    }
