/*
 * Draws a list of polygon regions and lets the user select and drag either one vertex or a whole
 * polygon inside a rectangle centred in the view. Each onDraw rebuilds hitRegions from the current
 * coordinates. The next ACTION_DOWN hit-tests against it, first the vertices of the current region
 * and then every polygon. ACTION_MOVE then shifts coordinates in place, clamped per axis to the
 * drawAreaWidth × drawAreaHeight rectangle. Selection state lives in mCurrentRegionId, the
 * coordinates' selected flags and the gesture flags; ACTION_UP clears the flags but keeps the
 * selection.
 */
package com.hikvision.hikconnect.devicesetting.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.hikvision.hikconnect.devicesetting.model.PolygonRegionModel
import unnamed.AppUtils
import unnamed.RegionHit

class PolygonAreaDrawView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : View(context, attrs, defStyleAttr) {
    /**
     * Position of the event being handled, set at the top of onTouchEvent; move deltas are this
     * minus lastTouchX/lastTouchY.
     */
    private var touchX = 0f
    private var touchY = 0f
    /**
     * 多边形选中区域id
     */
    var mCurrentRegionId = 0
    /**
     * 当前点击事件区域选中标志
     */
    private var regionSelected = false
    /**
     * 点选顶点选中标志
     */
    private var vertexSelected = false
    /**
     * 是否长按
     */
    private var longPressed = false
    /**
     * 移动距离是否仍在触摸阈值内
     */
    private var withinSlop = false
    /**
     * Bounding box of the dragged polygon, recomputed on each region-drag move so the whole shape
     * can be clamped; it is -1 from init or when a region has no coordinates.
     */
    private var minX = 0f
    private var maxX = 0f
    private var minY = 0f
    private var maxY = 0f
    /**
     * Filled by both onLayout and onSizeChanged; half of each is the centre of the clamp
     * rectangle.
     */
    private var viewWidth = 0f
    private var viewHeight = 0f
    /**
     * Size of the clamp rectangle centred in the view. While it is 0, both bounds equal the view
     * centre, so a move that ends on the far side of the centre on an axis is refused on that
     * axis.
     */
    private var regionWidth = 0f
    private var regionHeight = 0f
    /**
     * Log tag
     */
    val logTag = "PolygonAreaDrawView"
    /**
     * Fill, border and point colours are reassigned per region in onDraw, so the colours given to
     * these in init only hold until the first draw.
     */
    private val fillPaint: Paint = Paint()
    private val pointPaint: Paint = Paint()
    private val borderPaint: Paint = Paint()
    private val guidePaint: Paint = Paint()
    /**
     * 每个顶点的选中态的圆圈
     */
    private val pointBorderPaint: Paint = Paint()
    /**
     * Reused for every region in onDraw, reset before each polygon is built.
     */
    private val regionPath: Path = Path()
    private val bounds: RectF = RectF()

    /**
     * Replacing the model redraws at once; hitRegions still holds the old polygons until that draw
     * runs.
     */
    var regionList: PolygonRegionModel = PolygonRegionModel()
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Previous event position, updated on down and at the end of each event, so the first move
     * measures its delta from the down point.
     */
    private var lastTouchX: Float = 0f
    private var lastTouchY: Float = 0f
    private var downX:Float = 0f
    private var downY:Float = 0f
    /**
     * Pixel radius around the down point inside which a move still counts as staying put; compared
     * against the straight-line distance on each move.
     */
    private var touchSlop: Int = ViewConfiguration.getTouchSlop()

    /**
     * The view only ever calls onSelected; onSelect just forwards to it.
     */
    interface OnSelectCallback {
        fun onSelected(hasSelected: Boolean)

        fun onSelect(hasSelected: Boolean) = onSelected(hasSelected)
    }

    /**
     * Wall-clock milliseconds of the down and of the latest move; a gap over 400 sets longPressed.
     */
    private var downTime: Long = 0L
    private var lastTouchTime: Long = 0L

    /**
     * -1 marks "no region selected" and "no bounds yet". withinSlop starts true, so nothing is
     * drawn highlighted before a touch.
     */
    init {
        minX = -1f
        maxX = -1f
        minY = -1f
        maxY = -1f
        mCurrentRegionId = -1
        withinSlop = true
        regionList.regions = ArrayList()
        fillPaint.color = Color.parseColor("#40ff0000")
        fillPaint.style = Paint.Style.FILL
        borderPaint.color = Color.RED
        borderPaint.style = Paint.Style.STROKE
        borderPaint.strokeWidth = AppUtils.dpToPxFloat(1f, context)
        pointPaint.color = Color.RED
        pointBorderPaint.style = Paint.Style.STROKE
        pointBorderPaint.strokeWidth = AppUtils.dpToPxFloat(1f, context)
        pointBorderPaint.color = Color.RED
        guidePaint.color = Color.parseColor("#88eeeeee")
        guidePaint.style = Paint.Style.STROKE
        guidePaint.strokeWidth = AppUtils.dpToPxFloat(1f, context)
    }
    /**
     * 区域点击回调
     */
    var selectCallback: OnSelectCallback? = null
        /**
         * Readable from outside, assigned only through setOnSelectCallback.
         */
        private set
    /**
     * 拖动引导回调
     */
    private var dragGuideCallback: OnDragGuideCallback? = null

    /** The regions, under the name the page edits them by. */
    val mRegionList: PolygonRegionModel get() = regionList

    /**
     * Last measured view size; 0 before the first layout.
     */
    val mWidth: Float get() = viewWidth
    val mHeight: Float get() = viewHeight

    /** Half the size of a region the page adds. */
    val regionHalfWidth: Float get() = panelWidth / 2f
    /**
     * Half of panelHeight, the fixed 60dp height of a new region; regionHalfWidth is the same for
     * the 121dp width.
     */
    val regionHalfHeight: Float get() = panelHeight / 2f

    /** The drawable area, centred in the view, that regions are dragged within. */
    var drawAreaWidth: Float
        get() = regionWidth
        set(value) { regionWidth = value }
    /**
     * Aliases regionHeight, the vertical extent that dragging is clamped to.
     */
    var drawAreaHeight: Float
        get() = regionHeight
        set(value) { regionHeight = value }

    /** After a region is added or removed: no corner stays selected. */
    fun updateRegionState() = clearVertexSelection()

    fun setOnSelectCallback(callback: OnSelectCallback) {
        selectCallback = callback
    }

    fun setOnDragGuideCallback(onDragGuideCallback: OnDragGuideCallback) {
        dragGuideCallback = onDragGuideCallback
    }

    /**
     * Clears the selected flag on every vertex of every region without redrawing; callers such as
     * updateRegionState must invalidate themselves if needed.
     */
    private fun clearVertexSelection(){
        regionList.regions.forEach { region ->
            region.regionCoordinatesList.regionCoordinates.forEach {
                it.selected = false
            }
        }
    }

    /**
     * Called here only with true, once a vertex or region drag has left the touch slop.
     */
    interface OnDragGuideCallback {
        fun onDragGuide(show: Boolean)
    }

    /**
     * One entry per polygon, in list order, rebuilt on each draw. Before the first draw it is
     * empty, so no tap can hit a region.
     */
    private var hitRegions: MutableList<RegionHit> = mutableListOf()
    /**
     * 每个绘制区域的水平像素
     */
    private var panelWidth:Float = AppUtils.dpToPxFloat(121f, context)
    /**
     * 每个绘制区域的垂直像素
     */
    private var panelHeight:Float = AppUtils.dpToPxFloat(60f, context)
    /**
     * 每个顶点的半径
     */
    private var vertexRadius:Float = AppUtils.dpToPxFloat(3f, context)
    /**
     * 每个选中顶点的半径
     */
    private var selectedVertexRadius:Float = AppUtils.dpToPxFloat(4f, context)
    /**
     * 每个顶点点击响应边距
     */
    private var touchMargin:Float = AppUtils.dpToPxFloat(5f, context)

    /**
     * The Region objects built per polygon are what ACTION_DOWN tests taps against, so drawing
     * must happen before hit-testing is meaningful.
     */
    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        hitRegions.clear()
        regionList.regions?.forEach { region ->
            //多边形选中状态和未选中状态的填充颜色区分
            if (mCurrentRegionId == region.regionId && (!withinSlop || longPressed)) {
                fillPaint.color = Color.parseColor("#20ff0000")
                borderPaint.color = Color.parseColor("#ff0000")
            } else {
                fillPaint.color = Color.parseColor("#40ff0000")
                borderPaint.color = Color.parseColor("#D45F5F")
            }
            regionPath.reset()
            // Index 0 is read unchecked, so every region needs at least one coordinate.
            regionPath.moveTo(region.regionCoordinatesList.regionCoordinates[0].x,
                    region.regionCoordinatesList.regionCoordinates[0].y)
            region.regionCoordinatesList.regionCoordinates.forEach { coordinate ->
                regionPath.lineTo(coordinate.x,
                        coordinate.y)
            }
            regionPath.close()
            // setPath needs a clip region. The float bounds are truncated to ints, and the
            // resulting Region covers the pixels inside the polygon.
            regionPath.computeBounds(bounds, true)
            val clipRegion = Region(bounds.left.toInt(),
                    bounds.top.toInt(),
                    bounds.right.toInt(),
                    bounds.bottom.toInt())
            val pointRegion = Region()
            pointRegion.setPath(regionPath, clipRegion)
            hitRegions.add(RegionHit(region.regionId, pointRegion))
            // Fill first, then border, so the outline sits on top.
            canvas.drawPath(regionPath, fillPaint)
            canvas.drawPath(regionPath, borderPaint)
            //绘制点
            region.regionCoordinatesList.regionCoordinates.forEach {coordinates ->
                //选中态和未选中态
                if (coordinates.selected) {
                    pointPaint.color = Color.WHITE
                    canvas.drawCircle(coordinates.x,
                            coordinates.y,
                            selectedVertexRadius,
                            pointBorderPaint)
                } else if (region.regionId == mCurrentRegionId) {
                    pointPaint.color = Color.parseColor("#88ff0000")
                } else {
                    pointPaint.color = Color.parseColor("#00ff0000")
                }
                canvas.drawCircle(coordinates.x,
                        coordinates.y,
                        vertexRadius,
                        pointPaint)
            }

        }

    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        viewWidth = width.toFloat()
        viewHeight = height.toFloat()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w.toFloat()
        viewHeight = h.toFloat()
    }

    /**
     * Returns true for every event it finishes, including the down, so the view keeps receiving
     * the rest of the gesture.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        touchX = event.x
        touchY = event.y
        when (event.action) {
            //点击事件
            MotionEvent.ACTION_DOWN -> {
                regionSelected = false
                vertexSelected = false
                val x = event.x
                val y = event.y
                lastTouchX = event.x
                lastTouchY = event.y
                //初始化按下时downX,downY
                downX = event.x
                downY = event.y
                //long  touch begin
                downTime =System.currentTimeMillis()
                //首先检测是否点中顶点,选中顶点时不再遍历
                if (mCurrentRegionId > 0 && mCurrentRegionId <= regionList.regions.size) {
                    regionList.regions[mCurrentRegionId - 1].regionCoordinatesList.regionCoordinates.forEach {
                        it.selected = false
                        if (x < it.x + selectedVertexRadius + AppUtils.dpToPxFloat(10f, context)
                                && x > it.x - selectedVertexRadius - AppUtils.dpToPxFloat(10f, context)
                                && y < it.y + selectedVertexRadius + AppUtils.dpToPxFloat(10f, context)
                                && y > it.y - selectedVertexRadius - AppUtils.dpToPxFloat(10f, context)) {
                            vertexSelected = true
                            regionSelected = false
                            it.selected = true
                            selectCallback?.onSelected(true)
                        }
                    }
                }
                // On overlapping polygons the last matching entry in list order wins, matching the
                // one drawn on top.
                if (!vertexSelected) {
                    //点选区域，进入区域编辑状态
                    hitRegions.forEach { region ->
                        if (region.region.contains(event.x.toInt(), event.y.toInt())) {
                            Log.d(logTag, "我被点击了,当前点击区域id是: ${region.regionId}")
                            mCurrentRegionId = region.regionId
                            regionSelected = true
                        }
                    }
                }
                if (regionSelected || vertexSelected) {
                    selectCallback?.onSelected(true)
                } else {
                    selectCallback?.onSelected(false)
                }

                // A tap on empty space drops the current region, so the next down skips the vertex
                // test.
                if (!vertexSelected && !regionSelected) {
                    mCurrentRegionId = -1
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // Distance from the down point, e.g. a move of 3 px across and 4 px down gives 5.
                val xDiff: Double = Math.pow((event.x - downX).toDouble(), 2.0)
                val yDiff: Double = Math.pow((event.y - downY).toDouble(), 2.0)
                val distance: Double = Math.sqrt(Math.abs(yDiff + xDiff))
                if(distance<=touchSlop){
                    withinSlop = true
                }else{
                    withinSlop = false
                }
                lastTouchTime = System.currentTimeMillis()
                // Only set on a move, so a press held with no move events never counts as long.
                if ( lastTouchTime - downTime > 400L){
                    longPressed = true
                }

                // Deltas are per event. Each axis is clamped separately: with a 1000 px view and
                // regionWidth 600 the x range is [200, 800]. A selected vertex at 210 moving by
                // -15 would reach 195, so x is left unchanged while y still moves.
                if (vertexSelected) {
                    if (!withinSlop) {
                        dragGuideCallback?.onDragGuide(true)
                    }
                    val xDelta = touchX - lastTouchX
                    val yDelta = touchY - lastTouchY
                    // first throws if no region has mCurrentRegionId, so the id must name an
                    // existing region while a vertex is selected.
                    val region = regionList.regions?.first {
                        it.regionId == mCurrentRegionId
                    } ?: return false
                    //判断选中点是否会移到边界范围外
                    var xChanged = true
                    var yChanged = true
                    region.regionCoordinatesList.regionCoordinates.forEach { coordinates ->
                        if (coordinates.selected) {
                            if (xDelta < 0) {
                                if (coordinates.x + xDelta < (viewWidth / 2f - regionWidth / 2f)) {
                                    xChanged = false
                                }
                            }
                            if (xDelta > 0) {
                                if (coordinates.x + xDelta > (viewWidth / 2f + regionWidth / 2f)) {
                                    xChanged = false
                                }
                            }
                            if (yDelta < 0) {
                                if (coordinates.y + yDelta < (viewHeight / 2f - regionHeight / 2f)) {
                                    yChanged = false
                                }
                            }
                            if (yDelta > 0) {
                                if (coordinates.y + yDelta > (viewHeight / 2f + regionHeight / 2f)) {
                                    yChanged = false
                                }
                            }
                            // Returning here ends the whole event before lastTouchX/lastTouchY are
                            // updated, so the next move's delta spans both events.
                            if (!xChanged && !yChanged) {
                                return false
                            }
                            if (xChanged) {
                                coordinates.x += xDelta
                            }
                            if (yChanged) {
                                coordinates.y += yDelta
                            }
                            invalidate()
                        }
                    }
                } else if (regionSelected && mCurrentRegionId > 0) {
                    if (!withinSlop) {
                        dragGuideCallback?.onDragGuide(true)
                    }
                    val xDelta = touchX - lastTouchX
                    val yDelta = touchY - lastTouchY
                    //判断选中区域是否会移到边界范围外
                    val region = regionList.regions?.first {
                        it.regionId == mCurrentRegionId
                    } ?: return false

                    //防止拖动时选择的点出现在区域边界外
                    minX = region.regionCoordinatesList.regionCoordinates.minByOrNull {
                        it.x
                    }?.x ?: -1f
                    maxX = region.regionCoordinatesList.regionCoordinates.maxByOrNull {
                        it.x
                    }?.x ?: -1f
                    minY = region.regionCoordinatesList.regionCoordinates.minByOrNull {
                        it.y
                    }?.y ?: -1f
                    maxY = region.regionCoordinatesList.regionCoordinates.maxByOrNull {
                        it.y
                    }?.y ?: -1f

                    var xChanged = true
                    var yChanged = true

                    if (xDelta < 0) {
                        if (minX + xDelta < (viewWidth / 2f - regionWidth / 2f)) {
                            xChanged = false
                        }
                    }
                    if (xDelta > 0) {
                        if (maxX + xDelta > (viewWidth / 2f + regionWidth / 2f)) {
                            xChanged = false
                        }
                    }
                    if (yDelta < 0) {
                        if (minY + yDelta < (viewHeight / 2f - regionHeight / 2f)) {
                            yChanged = false
                        }
                    }
                    if (yDelta > 0) {
                        if (maxY + yDelta > (viewHeight / 2f + regionHeight / 2f)) {
                            yChanged = false
                        }
                    }
                    if (!xChanged && !yChanged) {
                        return false
                    }
                    // The same allowed delta is added to every vertex, so the polygon keeps its
                    // shape.
                    region.regionCoordinatesList.regionCoordinates.forEach { coordinates ->
                        if (xChanged) {
                            coordinates.x += xDelta
                        }
                        if (yChanged) {
                            coordinates.y += yDelta
                        }
                    }
                    //移动后的边界值会重新计算，但结果不会保存
                    (region.regionCoordinatesList?.regionCoordinates?.minByOrNull {
                        it.x
                    }?.x ?: -1).toFloat()
                    (region.regionCoordinatesList?.regionCoordinates?.maxByOrNull {
                        it.x
                    }?.x ?: -1).toFloat()
                    (region.regionCoordinatesList?.regionCoordinates?.minByOrNull {
                        it.y
                    }?.y ?: -1).toFloat()
                    (region.regionCoordinatesList?.regionCoordinates?.maxByOrNull {
                        it.y
                    }?.y ?: -1).toFloat()

                    invalidate()
                } else {
                    //拖动状态重置
                    mCurrentRegionId = -1
                    clearVertexSelection()
                    invalidate()
                }
            }
            // Only the gesture flags are reset. mCurrentRegionId and the vertices' selected flags
            // persist, so the next down can grab a vertex of the same region.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                longPressed = false
                regionSelected = false
                vertexSelected = false
                withinSlop = true
                invalidate()
            }
            else -> {

            }
        }
        // Stored for the next move's delta; skipped whenever a move returned false earlier.
        lastTouchX = event.x
        lastTouchY = event.y
        return true
    }
}
