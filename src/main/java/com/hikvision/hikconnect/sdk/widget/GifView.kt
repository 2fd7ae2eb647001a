/*
 * Decodes the GIF once into a Movie and sizes the view to it where the layout allows. On each draw
 * it picks the frame by the time since the first draw and redraws while visible.
 */
package com.hikvision.hikconnect.sdk.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Movie
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import androidx.annotation.RawRes

/**
 * Plays an animated GIF from the raw resources in a loop, scaled to fit the view and centred.
 */
class GifView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var movie: Movie? = null

    private var startTime = 0L

    @Suppress("DEPRECATION")
    fun setMovieResource(@RawRes resId: Int) {
        movie = resources.openRawResource(resId).use { Movie.decodeStream(it) }
        startTime = 0L
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val gif = movie
        if (gif == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        // resolveSize keeps the GIF's size unless the layout gives an exact size or a smaller
        // at-most size.
        setMeasuredDimension(
            resolveSize(gif.width(), widthMeasureSpec),
            resolveSize(gif.height(), heightMeasureSpec)
        )
    }

    @Suppress("DEPRECATION")
    override fun onDraw(canvas: Canvas) {
        val gif = movie ?: return
        if (gif.width() <= 0 || gif.height() <= 0) return
        val now = SystemClock.uptimeMillis()
        if (startTime == 0L) startTime = now
        val duration = gif.duration()
        // E.g. a duration of 1000 ms with 2500 ms elapsed gives time 500; a zero duration stays at
        // 0, which avoids a modulo by zero.
        gif.setTime(if (duration > 0) ((now - startTime) % duration).toInt() else 0)
        // E.g. a 100 x 50 GIF in a 300 x 300 view scales by 3 to 300 x 150, offset 75 from the
        // top.
        val scale = minOf(width.toFloat() / gif.width(), height.toFloat() / gif.height())
        canvas.save()
        canvas.translate((width - gif.width() * scale) / 2, (height - gif.height() * scale) / 2)
        canvas.scale(scale, scale)
        gif.draw(canvas, 0f, 0f)
        canvas.restore()
        if (visibility == VISIBLE) postInvalidateOnAnimation()
    }
}
