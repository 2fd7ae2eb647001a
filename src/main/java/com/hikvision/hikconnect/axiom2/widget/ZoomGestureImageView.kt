/*
 * Shows a drawable through one transform matrix that the user can pinch-zoom, double-tap-zoom and
 * drag, while keeping it fitted or centred in the view. On each global layout, the fit scale
 * minScale is computed from the view and image sizes, with midScale at twice and maxScale at four
 * times that value. The matrix is then set up or rescaled. The view is its own touch listener: a
 * GestureDetector handles taps first, then a ScaleGestureDetector drives onScale, and the
 * remaining moves pan the image. Double taps post AutoZoomRunnable, which steps the scale every 16
 * ms. Each change ends by setting scaleMatrix as the image matrix.
 */
package com.hikvision.hikconnect.axiom2.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.ViewPager
import java.lang.ref.WeakReference

/**
 * 图片缩放，平移的View
 */
class ZoomGestureImageView @JvmOverloads constructor(
        context: Context?, attrs: AttributeSet?, defStyle: Int = 0
) : AppCompatImageView(context!!, attrs, defStyle), ViewTreeObserver.OnGlobalLayoutListener, ScaleGestureDetector.OnScaleGestureListener, View.OnTouchListener {
    /**
     * onGlobalLayout回调的标志，标记图片是否已完成初始化
     */
    var initialized = false

    /**
     * 初始状态下图片需要缩达的尺寸, midScale, maxScale是minScale的若干倍*/
    var minScale = 0f
    /**
     * Double-tap zoom target, twice minScale.
     */
    var midScale = 0f
    /**
     * Pinch growth is allowed only while the current scale is below this value.
     */
    var maxScale = 0f

    private val scaleGestureDetector: ScaleGestureDetector
    private val gestureDetector: GestureDetector
    /**
     * Pointer count of the previous event. A change re-anchors the touch point, so adding or
     * lifting a finger does not make the image jump.
     */
    private var lastPointerCount = 0
    /**
     * Last centroid of all pointers, from which each MOVE delta is taken.
     */
    private var lastTouchX = 0f
    private var lastTouchY = 0f
    private val touchSlop: Int

    /**
     * Set once a single event moves further than touchSlop; cleared whenever the pointer count
     * changes.
     */
    private var isCanDrag = false
    /**
     * Whether the drag correction clamps the left and right edges; off when the image is narrower
     * than the view.
     */
    private var isCheckLeftAndRight = false
    private var isCheckTopAndBottom = false
    /**
     * True while an AutoZoomRunnable is running; double taps are ignored meanwhile.
     */
    private var isAutoScaling = false
    /**
     * 图片的当前变换值
     */
    val scaleMatrix = Matrix()

    /**
     * 当点击且双击无效时执行点击事件*/
    var clickListener: View.OnClickListener? = null

    /**
     * 单击时的排除View，点击位置低于其上边缘时不执行点击事件
     */
    var excludeView: View? = null

    /**
     * @return The bounds of the current image display
     */
    private val matrixRectF: RectF
        get() {
            // Maps the drawable's intrinsic rectangle through scaleMatrix to give the image bounds
            // in view coordinates. With no drawable, it returns an empty rect at the origin.
            val matrix = scaleMatrix
            val rectF = RectF()
            val currentDrawable = drawable
            if (currentDrawable != null) {
                rectF.set(0f, 0f, currentDrawable.intrinsicWidth.toFloat(), currentDrawable
                        .intrinsicHeight.toFloat())
                matrix.mapRect(rectF)
            }
            return rectF
        }

    /**
     * @return Current scale
     */
    val scale: Float
        get() {
            val values = FloatArray(9)
            scaleMatrix.getValues(values)
            // Only the X scale is read; every postScale call here uses equal X and Y factors.
            return values[Matrix.MSCALE_X]
        }

    /**
     * Corrects the image position after dragging or zooming: keeps the edges inside the view,
     * or centres the image when it is smaller than the view.
     */
    fun checkBorder() {
        val rect = matrixRectF
        var deltaX = 0F
        var deltaY = 0F
        val width = width
        val height = height
        // When the image is at least as wide as the view, a gap is closed by moving that edge to
        // the view edge; e.g. left at 30 gives deltaX -30.
        if (rect.width() >= width) {
            when {
                rect.left > 0 -> deltaX = -rect.left
                rect.right < width -> deltaX = width - rect.right
            }
        }
        if (rect.height() >= height) {
            when {
                rect.top > 0 -> deltaY = -rect.top
                rect.bottom < height -> deltaY = height - rect.bottom
            }
        }
        // A narrower image is centred instead. For example, width 1000 and rect 100..500 give 0 +
        // 200 = 200, which moves it to 300..700.
        if (rect.width() < width) {
            deltaX = (width / 2F - rect.right) + rect.width() / 2F
        }
        if (rect.height() < height) {
            deltaY = (height / 2F - rect.bottom) + rect.height() / 2F
        }
        // Only the matrix changes; callers must set it as the image matrix afterwards.
        scaleMatrix.postTranslate(deltaX, deltaY)
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registered on each attach so the fit reruns on later layouts.
        viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewTreeObserver.removeGlobalOnLayoutListener(this)
    }

    override fun onGlobalLayout() {
        Log.d("ZoomGestureImageView", "onGlobalLayout()")
        // With no drawable nothing is fitted and initialized stays false, so the fit happens on a
        // later layout.
        val img = (drawable ?: return)
        val imgHeight = img.intrinsicHeight
        val imgWidth = img.intrinsicWidth
        val width = width
        val height = height
        // The smaller ratio lets the whole image fit; e.g. view 1080x1920 and image 2000x1000 give
        // 0.54 and 1.92, so minScale is 0.54.
        val heightScale = height * 1.0F / imgHeight
        val widthScale = width * 1.0F / imgWidth

        // Refits on the first layout and whenever the fit scale changes, such as after a size
        // change; otherwise the user's zoom is kept.
        if (!initialized || this.minScale != minOf(widthScale, heightScale)) {
            Log.d("ZoomGestureImageView", "onGlobalLayout() mInitScale")
            minScale = minOf(widthScale, heightScale)
            maxScale = 4 * minScale
            midScale = minScale * 2
            // Integer offsets that centre the unscaled image; e.g. view width 1080 and image width
            // 2000 give 540 - 1000 = -460.
            val dx = width / 2 - imgWidth / 2
            val dy = height / 2 - imgHeight / 2
            // On a refit, the current transform is scaled about the view centre so its scale
            // becomes the new minScale, then it is bordered.
            if (initialized) {
                minScale.run {
                    val scale = scale
                    scaleMatrix.postScale(this / scale, this / scale, (width / 2).toFloat(), (height / 2).toFloat())
                    checkBorder()
                }
            } else {
                // Translating before scaling about the view centre leaves the scaled image still
                // centred.
                scaleMatrix.postTranslate(dx.toFloat(), dy.toFloat())
                scaleMatrix.postScale(minScale, minScale, (width / 2).toFloat(), (height / 2).toFloat())
            }
            setImageMatrix(scaleMatrix)
            initialized = true
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        Log.d("ZoomGestureImageView", "onLayout()")
    }

    // 缩放手势的处理
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        val scale = scale
        var scaleFactor = detector.scaleFactor
        if (drawable == null) return true
        // Growth is allowed only below maxScale and shrinking only above minScale. Shrinking is
        // clamped to stop at minScale; e.g. scale 0.6, min 0.54 and factor 0.8 becomes a factor of
        // 0.9.
        if (scale < maxScale && scaleFactor > 1.0f || scale > minScale && scaleFactor < 1.0f) {
            if (scaleFactor * scale < minScale) scaleFactor = minScale / scale

            // Scaling about the fingers' focus point keeps the content under them in place before
            // checkBorder adjusts the edges.
            scaleMatrix.postScale(scaleFactor, scaleFactor, detector
                    .focusX, detector.focusY)
            checkBorder()
            imageMatrix = scaleMatrix
        }
        return true
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {

    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // When the gesture detector consumes an event, such as the second tap of a double tap,
        // neither scaling nor dragging sees it.
        if (gestureDetector.onTouchEvent(event)) return true
        scaleGestureDetector.onTouchEvent(event)
        var x = 0f
        var y = 0f
        val pointerCount = event.pointerCount
        // Uses the centroid of all pointers, so pinching and dragging share one reference point.
        for (i in 0 until pointerCount) {
            x += event.getX(i)
            y += event.getY(i)
        }
        x /= pointerCount
        y /= pointerCount
        // A change in finger count re-anchors the touch point, and the slop must be crossed again
        // before dragging.
        if (this.lastPointerCount != pointerCount) {
            this.isCanDrag = false
            this.lastTouchX = x
            this.lastTouchY = y
        }
        this.lastPointerCount = pointerCount
        val rect = matrixRectF
        when (event.action) {

            MotionEvent.ACTION_MOVE -> {
                // Inside a ViewPager, the parent is told not to intercept while the image exceeds
                // the view on either axis, so drags pan the image instead of changing the page.
                if ((rect.width() > width + 0.01 || rect.height() > height + 0.01)
                        && parent is ViewPager) {
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                var dx = x - this.lastTouchX
                var dy = y - this.lastTouchY

                if (!isCanDrag) {
                    // Distance since the previous event; e.g. dx 6 and dy 8 give 10, which is
                    // compared with touchSlop.
                    isCanDrag = Math.sqrt((dy * dy + dx * dx).toDouble()) > touchSlop
                }
                if (isCanDrag && drawable != null) {
                    isCheckTopAndBottom = true
                    isCheckLeftAndRight = isCheckTopAndBottom
                    // Along an axis where the image is smaller than the view, the image is neither
                    // moved nor edge-clamped.
                    if (rect.width() < width) {
                        dx = 0f
                        isCheckLeftAndRight = false
                    }
                    if (rect.height() < height) {
                        dy = 0f
                        isCheckTopAndBottom = false
                    }
                    scaleMatrix.postTranslate(dx, dy)
                    val movedRect = matrixRectF
                    val width = width
                    val height = height
                    dx = 0f
                    dy = 0f
                    // After the move, gaps at the checked edges are closed, so the image cannot be
                    // dragged past its border; e.g. top at 40 gives dy -40.
                    if (movedRect.top > 0 && isCheckTopAndBottom) dy = -movedRect.top
                    if (movedRect.bottom < height && isCheckTopAndBottom) dy = height - movedRect.bottom
                    if (movedRect.left > 0 && isCheckLeftAndRight) dx = -movedRect.left
                    if (movedRect.right < width && isCheckLeftAndRight) dx = width - movedRect.right
                    scaleMatrix.postTranslate(dx, dy)
                    imageMatrix = scaleMatrix
                }
                // The anchor is updated on every MOVE, including moves before the slop is crossed,
                // so each step applies only the movement since the previous event.
                this.lastTouchX = x
                this.lastTouchY = y
            }

            MotionEvent.ACTION_DOWN -> {
                if ((rect.width() > width + 0.01 || rect.height() > height + 0.01)
                        && parent is ViewPager) {
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                // Resetting the count makes the next touch re-anchor the point.
                this.lastPointerCount = 0
            }
        }
        // Always consumes the event, so the MOVE and UP events that follow keep arriving here.
        return true
    }


    /**
     * 用于图片的放大时的平滑过渡
     */
    private inner class AutoZoomRunnable : Runnable {
        val targetScale: Float
        val focusX: Float
        val focusY: Float
        val zoomInFactor: Float = 1.07f
        val zoomOutFactor: Float = 0.93f
        /**
         * Each run proceeds only while this reference still yields the view.
         */
        val imageRef: WeakReference<ImageView>
        var tempScale: Float = 0f

        constructor(targetScale: Float, focusX: Float, focusY: Float, imageView: ImageView) {
            this.targetScale = targetScale
            this.focusX = focusX
            this.focusY = focusY
            // The per-frame step is chosen once, by comparing the current scale with the target:
            // 1.07 to grow, 0.93 to shrink.
            if (scale < targetScale) {
                tempScale = zoomInFactor
            }
            if (scale > targetScale) {
                tempScale = zoomOutFactor
            }
            imageRef = WeakReference<ImageView>(imageView)
        }

        override fun run() {
            val imageView = imageRef.get()
            if (imageView != null) {
                this@ZoomGestureImageView.scaleMatrix.postScale(tempScale,
                        tempScale, focusX, focusY)
                checkBorder()
                setImageMatrix(this@ZoomGestureImageView.scaleMatrix)
                val currentScale = this@ZoomGestureImageView.scale
                // Keeps stepping every 16 ms until the target is passed. For example, going from
                // 0.54 towards 1.08 takes 11 steps, because 1.07^10 ≈ 1.97 still leaves it below
                // the target.
                if (tempScale > 1.0f && currentScale < targetScale || tempScale < 1.0f && currentScale > targetScale) {
                    this@ZoomGestureImageView.postDelayed(this, 16)
                } else {
                    // The last step scales by the target divided by the current scale, so the
                    // result lands exactly on the target; e.g. 1.137 is scaled by 1.08/1.137.
                    val deltaScale = targetScale / currentScale
                    this@ZoomGestureImageView.scaleMatrix.postScale(deltaScale,
                            deltaScale, focusX, focusY)
                    checkBorder()
                    setImageMatrix(this@ZoomGestureImageView.scaleMatrix)
                    // Clearing the flag re-enables double taps.
                    isAutoScaling = false
                }
            }
        }
    }

    override fun setImageBitmap(bm: Bitmap) {
        super.setImageBitmap(bm)
    }

    override fun setImageDrawable(d: Drawable?) {
        super.setImageDrawable(d)
    }

    override fun setImageResource(resId: Int) {
        super.setImageResource(resId)
    }


    companion object {
        /**
         * Tests a point in view coordinates against the image's mapped bounds, edges included.
         */
        fun isPointInImage(view: ZoomGestureImageView, x: Float, y: Float): Boolean {

            val rect = view.matrixRectF
            return x >= rect.left && x <= rect.right && y >= rect.top && y <= rect.bottom
        }

    }

    init {
        // The MATRIX scale type is what makes the image matrix take effect.
        scaleType = ImageView.ScaleType.MATRIX
        setOnTouchListener(this)
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
        scaleGestureDetector = ScaleGestureDetector(context, this)
        gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onDoubleTap(e: MotionEvent): Boolean {
                if (isAutoScaling) {
                    return true
                }
                val x = e.x
                val y = e.y
                if (!isPointInImage(this@ZoomGestureImageView, x, y)) {
                    return true
                }
                val scale = scale
                // Below midScale, a double tap zooms to midScale about the tap point; otherwise it
                // returns to minScale.
                if (scale < midScale) {
                    this@ZoomGestureImageView.postDelayed(this@ZoomGestureImageView.AutoZoomRunnable(midScale, x, y, this@ZoomGestureImageView), 16)
                } else {
                    this@ZoomGestureImageView.postDelayed(this@ZoomGestureImageView.AutoZoomRunnable(minScale, x, y, this@ZoomGestureImageView), 16)
                }
                // Blocks further double taps until the runnable reaches its target.
                this@ZoomGestureImageView.isAutoScaling = true
                return true
            }

            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                if (clickListener != null) {
                    // Taps below the exclude view's top edge skip the click; e.g. with an
                    // excludeView.y of 1500, a tap at y 1600 goes to the default handling.
                    if (excludeView != null && e.y > excludeView!!.y) {
                        return super.onSingleTapConfirmed(e)
                    }
                    clickListener!!.onClick(this@ZoomGestureImageView)
                    return true
                }
                return super.onSingleTapConfirmed(e)
            }
        })
    }
}
