/*
 * Runs a full-screen editor where the user draws motion-detection polygons over a device snapshot.
 * onCreate checks the device, chooses the ISAPI path or the other path, and asks the presenter for
 * the saved area and a picture. The presenter answers through the MotionDetectionConfigView
 * callbacks: onMotionAreaLoaded, setSnapshot, onLoadFailed, onConfigureSuccess and
 * onConfigureFailed. Regions live in PolygonAreaDrawView in view pixels; onMotionAreaLoaded maps
 * device coordinates on a 0–1001 scale into the view, and onConfirmClick maps them back, clamped
 * to 0–1000, before calling setMotionArea. Both mappings use the size set by computeDrawSize, and
 * callers must assign the companion's resultCallback and maxRegionCount before launching.
 */
package com.hikvision.hikconnect.devicesetting.detection

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.hikvision.hikconnect.devicesetting.model.PolygonRegionModel
import com.hikvision.hikconnect.devicesetting.widget.PolygonAreaDrawView
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.pre.http.bean.device.option.isapi.req.SetMotionAreaReq
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModelGroup
import com.hikvision.hikconnect.utils.SPManager
import com.ys.devicemgr.DeviceManager
import kotlin.math.roundToInt
import unnamed.AppContextHolder
import unnamed.AppUtils
import unnamed.ClearConfirmDialog
import unnamed.DragGuideListener
import unnamed.MotionDetectionConfigView
import unnamed.PolygonAreaDrawBinding
import unnamed.R
import unnamed.SelectListener

/**
 * Acts as the presenter's view: the presenter is created with this activity and reports load,
 * snapshot and configure results through the overridden callbacks.
 */
class PolygonAreaDrawActivity : BaseActivity(), MotionDetectionConfigView {
    private val logTag = "PolygonAreaDrawActivity"
    lateinit var binding: PolygonAreaDrawBinding

    /**
     * Inner drawing size, which is the draw view's size minus padding on each side; it stays 0
     * until computeDrawSize runs after layout.
     */
    private var drawWidth = 0f
    private var drawHeight = 0f
    private var padding = 0f

    /**
     * Grid mask copied from the loaded area bytes; while it is null, onConfirmClick sends a zeroed
     * 18 × 22 array instead.
     */
    private var areaMask: IntArray? = null
    private var useIsapi = false
    private var forceIsapi = false
    private var isDoorbell = false
    /**
     * Default grid size, which onMotionAreaLoaded replaces with the values the presenter reports.
     */
    private var gridWidth = 18
    private var gridHeight = 22
    private var deviceSerial = ""
    /**
     * A single request object is reused: onMotionAreaLoaded stores the loaded region list in it,
     * and onConfirmClick overwrites that list before sending.
     */
    private var motionAreaRequest = SetMotionAreaReq()
    private val presenter = lazy { IPCMotionDetectionConfigPresenter(this) }

    companion object {
        /**
         * Read on configuration success, so it must be assigned before that point; reading a
         * lateinit property that was never set throws UninitializedPropertyAccessException.
         */
        lateinit var resultCallback: (Boolean) -> Unit
        /**
         * Upper bound checked when adding a region; with the default 0, every add attempt only
         * shows the limit tip.
         */
        var maxRegionCount = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        binding = bindViews(layoutInflater.inflate(R.layout.activity_polygon_area_draw, null, false))
        setContentView(binding.root)
        val sp = SPManager()
        sp.init(AppContextHolder.application)
        // The draw guide is shown only while the stored flag is false, and the next block sets
        // that flag, so the guide appears on the first opening only.
        if (true == sp.preferences?.getBoolean("Polygon_Draw_Guide", false)) {
            binding.areaDrawGuideLayout.visibility = View.GONE
        } else {
            binding.areaDrawGuideLayout.visibility = View.VISIBLE
        }
        val sp2 = SPManager()
        sp2.init(AppContextHolder.application)
        sp2.preferences?.edit()?.putBoolean("Polygon_Draw_Guide", true)?.apply()
        // The nested posts wait until both views are laid out so that the draw view's height is
        // measured; the guide gets a bottom padding of half that height plus 66dp.
        binding.areaDragGuideLayout.post {
            binding.polygonDrawAreaView.post {
                binding.areaDragGuideLayout.setPadding(0, 0, 0, binding.polygonDrawAreaView.height / 2 + AppUtils.dpToPxFloat(66f, this).toInt())
            }
        }
        deviceSerial = intent.getStringExtra("KEY_DEVICE_SERIAL") ?: ""
        forceIsapi = intent.getBooleanExtra("FORCE_ISAPI", false)
        val deviceInfoExt = DeviceManager.getDevice(deviceSerial).local()
        // The activity closes immediately when the intent has no serial or no local device record
        // is found.
        if (deviceSerial.isEmpty()) {
            finish()
            return
        }
        if (AppUtils.isNull(deviceInfoExt)) {
            finish()
            return
        } else {
            // The ISAPI path is used when the intent forces it or when the device reports
            // supportIsapi == 1.
            useIsapi = forceIsapi || deviceInfoExt!!.deviceSupport.supportIsapi == 1
            isDoorbell = DeviceModelGroup.HIK_DOORBELL.isBelong(deviceInfoExt!!.deviceModel)
        }
        padding = AppUtils.dpToPxFloat(6f, applicationContext)
        // This is posted so that the view's measured width and height exist before drawWidth and
        // drawHeight are derived from them.
        binding.polygonDrawAreaView.post { computeDrawSize() }
        binding.polygonDrawCancel.setOnClickListener { onBackClick() }
        binding.polygonDrawConfirm.setOnClickListener { onConfirmClick() }
        binding.polygonClearArea.setOnClickListener { onClearClick() }
        binding.polygonDrawArea.setOnClickListener { onAddRegionClick() }
        binding.polygonDeleteArea.setOnClickListener { onDeleteRegionClick() }
        binding.retryMotionIv.setOnClickListener { onRefreshClick() }
        binding.closeTips.setOnClickListener { hideDrawGuide() }
        binding.areaDragGuideClose.setOnClickListener { hideDragGuide() }
        binding.polygonDrawAreaView.setOnSelectCallback(SelectListener(binding))
        binding.polygonDrawAreaView.setOnDragGuideCallback(DragGuideListener(binding))
        // The load and the picture request report back asynchronously through onMotionAreaLoaded
        // or onLoadFailed, and through setSnapshot.
        presenter.value.loadMotionArea(isDoorbell, useIsapi, deviceSerial, 1)
        presenter.value.getDetectionPicture(deviceSerial, 1)
    }

    /**
     * Builds the binding by hand from the inflated layout. The root must be a LinearLayout, or the
     * cast throws ClassCastException.
     */
    private fun bindViews(view: View): PolygonAreaDrawBinding {
        // Every child view is required; a missing one fails with its resource name
        fun <T : View> findRequired(id: Int): T =
            view.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        return PolygonAreaDrawBinding(
            view as LinearLayout,
            findRequired<ImageView>(R.id.area_drag_Guide_close),
            findRequired<FrameLayout>(R.id.area_drag_Guide_layout),
            findRequired<FrameLayout>(R.id.area_draw_Guide_layout),
            findRequired<ImageView>(R.id.close_tips),
            findRequired<LinearLayout>(R.id.get_area_fail_layout),
            findRequired<ImageView>(R.id.polygon_bg),
            findRequired<ImageView>(R.id.polygon_clear_area),
            findRequired<ImageView>(R.id.polygon_delete_area),
            findRequired<ImageView>(R.id.polygon_draw_area),
            findRequired<FrameLayout>(R.id.polygon_draw_area_layout),
            findRequired<PolygonAreaDrawView>(R.id.polygon_draw_area_view),
            findRequired<TextView>(R.id.polygon_draw_cancel),
            findRequired<TextView>(R.id.polygon_draw_confirm),
            findRequired<ImageView>(R.id.retry_motion_iv),
            findRequired<LinearLayout>(R.id.title_layout)
        )
    }

    private fun onRefreshClick() {
        presenter.value.loadMotionArea(isDoorbell, useIsapi, deviceSerial, 1)
    }

    private fun hideDrawGuide() {
        binding.areaDrawGuideLayout.visibility = View.GONE
    }

    private fun hideDragGuide() {
        binding.areaDragGuideLayout.visibility = View.GONE
    }

    /**
     * Region ids are 1-based positions in the list. The selected region is removed at index id −
     * 1, and every higher id is lowered by one. For example, with ids 1, 2, 3 and region 2
     * selected, the list becomes 1, 3, and then 3 is renumbered to 2. A current id of 0 or less,
     * or one past the end, removes nothing.
     */
    private fun onDeleteRegionClick() {
        binding.areaDragGuideLayout.visibility = View.GONE
        val drawView = binding.polygonDrawAreaView
        val currentRegionId = drawView.mCurrentRegionId
        if (currentRegionId > 0 && currentRegionId <= drawView.mRegionList.regions.size) {
            drawView.mRegionList.regions.removeAt(drawView.mCurrentRegionId - 1)
            // Keep region ids contiguous after the removal
            for (region in drawView.mRegionList.regions) {
                // mCurrentRegionId still holds the removed id at this point, which is what makes
                // the comparison work.
                if (region.id > drawView.mCurrentRegionId) {
                    region.id--
                }
            }
        }
        drawView.updateRegionState()
        drawView.selectCallback?.onSelect(false)
        drawView.invalidate()
        // Once no regions remain, the clear button is dimmed and disabled.
        if (binding.polygonDrawAreaView.regionList.regions.size == 0) {
            binding.polygonClearArea.alpha = 0.4f
            binding.polygonClearArea.isEnabled = false
        }
    }

    /**
     * Shows the drag guide the first time a region is added, and re-enables the clear button even
     * when the limit is reached. Below the limit, it appends a new rectangular region centred in
     * the view and selects it.
     */
    private fun onAddRegionClick() {
        val sp = SPManager()
        sp.init(this)
        if (true == sp.preferences?.getBoolean("Polygon_Drag_Guide", false)) {
            binding.areaDragGuideLayout.visibility = View.GONE
        } else {
            binding.areaDragGuideLayout.visibility = View.VISIBLE
            val sp2 = SPManager()
            sp2.init(this)
            sp2.preferences?.edit()?.putBoolean("Polygon_Drag_Guide", true)?.apply()
        }
        binding.areaDrawGuideLayout.visibility = View.GONE
        binding.polygonClearArea.alpha = 1.0f
        binding.polygonClearArea.isEnabled = true
        if (binding.polygonDrawAreaView.regionList.regions.size >= maxRegionCount) {
            val tip = getString(R.string.detection_area_maxminu_tip)
            tip.replace("\\{.*\\}".toRegex(), maxRegionCount.toString())
            // The %s placeholder in the tip is replaced by the limit before the toast is shown.
            showToast(tip.replace("%s", maxRegionCount.toString()))
        } else {
            val drawView = binding.polygonDrawAreaView
            Log.d(drawView.logTag, "addRegion mWidth: " + drawView.mWidth)
            Log.d(drawView.logTag, "addRegion mHeight: " + drawView.mHeight)
            // The eight points go clockwise on screen: corners and edge midpoints, starting at the
            // top centre. For example, with mWidth 600, mHeight 400 and half sizes of 100 and 80,
            // the corners are (200,120) and (400,280).
            val centerX = drawView.mWidth / 2.0f
            val centerY = drawView.mHeight / 2.0f
            // New region: eight points around the centre of the view
            val coordinatesList = PolygonRegionModel.Region.RegionCoordinatesList()
            coordinatesList.regionCoordinates = listOf(
                newPoint(centerX, centerY - drawView.regionHalfHeight),
                newPoint(centerX + drawView.regionHalfWidth, centerY - drawView.regionHalfHeight),
                newPoint(centerX + drawView.regionHalfWidth, centerY),
                newPoint(centerX + drawView.regionHalfWidth, centerY + drawView.regionHalfHeight),
                newPoint(centerX, centerY + drawView.regionHalfHeight),
                newPoint(centerX - drawView.regionHalfWidth, centerY + drawView.regionHalfHeight),
                newPoint(centerX - drawView.regionHalfWidth, centerY),
                newPoint(centerX - drawView.regionHalfWidth, centerY - drawView.regionHalfHeight)
            )
            val size = drawView.mRegionList.regions.size
            val region = PolygonRegionModel.Region()
            // Setting the id to count + 1 keeps ids equal to their list positions, which
            // onDeleteRegionClick depends on.
            region.id = size + 1
            val newRegionId = region.id
            region.regionCoordinatesList = coordinatesList
            drawView.mRegionList.regions.add(region)
            drawView.mCurrentRegionId = newRegionId
            drawView.selectCallback?.onSelect(true)
            drawView.updateRegionState()
            drawView.invalidate()
        }
    }

    /**
     * Creates an unselected point at the given view coordinates.
     */
    private fun newPoint(x: Float, y: Float): PolygonRegionModel.Region.RegionCoordinatesList.RegionCoordinates {
        val point = PolygonRegionModel.Region.RegionCoordinatesList.RegionCoordinates()
        point.selected = false
        point.x = x
        point.y = y
        return point
    }

    /**
     * Changes only local state. The block handed to ClearConfirmDialog empties the list, sets the
     * current id to −1 so nothing is selected, and disables the clear button. Nothing reaches the
     * device until the user confirms.
     */
    private fun onClearClick() {
        binding.areaDragGuideLayout.visibility = View.GONE
        ClearConfirmDialog {
            val drawView = binding.polygonDrawAreaView
            drawView.mRegionList.regions.clear()
            drawView.mCurrentRegionId = -1
            drawView.selectCallback?.onSelect(false)
            drawView.invalidate()
            binding.polygonClearArea.alpha = 0.4f
            binding.polygonClearArea.isEnabled = false
        }.showNow(
            supportFragmentManager,
            ""
        )
    }

    /**
     * Converts every drawn point into device coordinates and sends the whole region list. Each
     * region keeps its id.
     */
    private fun onConfirmClick() {
        binding.areaDragGuideLayout.visibility = View.GONE
        val regionList = SetMotionAreaReq.MotionDetectionLayout.layout.RegionList()
        val regionList2 = ArrayList<SetMotionAreaReq.MotionDetectionLayout.layout.RegionList.Region>()
        for (region in binding.polygonDrawAreaView.regionList.regions) {
            val region2 = SetMotionAreaReq.MotionDetectionLayout.layout.RegionList.Region()
            val regionCoordinatesList =
                SetMotionAreaReq.MotionDetectionLayout.layout.RegionList.Region.RegionCoordinatesList()
            val regionCoordinatesList2 =
                ArrayList<SetMotionAreaReq.MotionDetectionLayout.layout.RegionList.Region.RegionCoordinatesList.RegionCoordinates>()
            for (regionCoordinates in region.regionCoordinatesList.regionCoordinates) {
                val regionCoordinates2 =
                    SetMotionAreaReq.MotionDetectionLayout.layout.RegionList.Region.RegionCoordinatesList.RegionCoordinates()
                Log.d(
                    logTag,
                    "设置的 对应坐标是 (" + (1001f / drawWidth * (regionCoordinates.x - padding)).roundToInt() + ',' + (1001 - (1001f / drawHeight * (regionCoordinates.y - padding)).roundToInt()) + ") "
                )
                // Map view coordinates onto the device grid, with the y axis flipped
                var x = (1001f / drawWidth * (regionCoordinates.x - padding)).roundToInt()
                // Worked example for y, with drawHeight 500 and padding 6. A point at y = 256
                // gives 1001/500 × 250 = 500.5, which rounds to 501, so the result is 1001 − 501 =
                // 500. A point at the top edge (y = 6) gives 1001, which the check below clamps to
                // 1000.
                var y = 1001 - (1001f / drawHeight * (regionCoordinates.y - padding)).roundToInt()
                // Points dragged into the padding or past the edges produce values outside 0–1000;
                // these checks pin them to the bounds.
                if (x < 0) {
                    x = 0
                } else if (x > 1000) {
                    x = 1000
                }
                if (y < 0) {
                    y = 0
                } else if (y > 1000) {
                    y = 1000
                }
                regionCoordinates2.positionX = x
                regionCoordinates2.positionY = y
                regionCoordinatesList2.add(regionCoordinates2)
            }
            regionCoordinatesList.regionCoordinates = regionCoordinatesList2
            region2.id = region.id
            region2.regionCoordinatesList = regionCoordinatesList
            regionList2.add(region2)
        }
        regionList.regions = regionList2
        motionAreaRequest.motionDetectionLayout.layout.regionList = regionList
        // The grid height is passed before the width, and the previously loaded mask is sent along
        // with the new regions.
        presenter.value.setMotionArea(
            isDoorbell,
            useIsapi,
            deviceSerial,
            1,
            gridHeight,
            gridWidth,
            areaMask ?: IntArray(18 * 22),
            motionAreaRequest
        )
    }

    private fun onBackClick() {
        finish()
    }

    /**
     * For example, a width of 1080 px with 18 px of padding gives a drawWidth of 1080 − 36 = 1044.
     * The view receives the same inner size so it can use it.
     */
    private fun computeDrawSize() {
        drawWidth = binding.polygonDrawAreaView.width.toFloat() - 2 * padding
        drawHeight = binding.polygonDrawAreaView.height.toFloat() - 2 * padding
        val drawView = binding.polygonDrawAreaView
        drawView.drawAreaWidth = drawWidth
        drawView.drawAreaHeight = drawHeight
    }

    override fun setSnapshot(bitmap: Bitmap) {
        binding.polygonBg.setImageBitmap(bitmap)
    }


    /**
     * Disables editing and shows the retry layout. The clear button's state is then decided again
     * from the current regions, so it becomes enabled again when regions already exist.
     */
    override fun onLoadFailed(errorCode: Int) {
        binding.polygonClearArea.isEnabled = false
        binding.polygonDrawConfirm.isEnabled = false
        binding.polygonDrawArea.isEnabled = false
        binding.getAreaFailLayout.visibility = View.VISIBLE
        if (binding.polygonDrawAreaView.regionList.regions.size == 0) {
            binding.polygonClearArea.alpha = 0.4f
            binding.polygonClearArea.isEnabled = false
        } else {
            binding.polygonClearArea.alpha = 1.0f
            binding.polygonClearArea.isEnabled = true
        }
    }

    override fun onConfigureFailed(errorCode: Int) {
        showToast(R.string.configuration_failed)
    }

    /**
     * Reports true to resultCallback only when at least one region remains; the activity stays
     * open afterwards.
     */
    override fun onConfigureSuccess() {
        showToast(R.string.configuration_success)
        if (binding.polygonDrawAreaView.regionList.regions.size > 0) {
            resultCallback(true)
        } else {
            resultCallback(false)
        }
    }

    override fun getContext(): Context {
        return this
    }

    /**
     * Rebuilds the editor from the device data. Delete is disabled because nothing is selected
     * yet.
     */
    override fun onMotionAreaLoaded(area: ByteArray, gridWidth: Int, gridHeight: Int, region: SetMotionAreaReq.MotionDetectionLayout.layout.RegionList?) {
        binding.getAreaFailLayout.visibility = View.GONE
        binding.polygonClearArea.isEnabled = true
        binding.polygonDrawConfirm.isEnabled = true
        binding.polygonDrawArea.isEnabled = true
        binding.polygonDeleteArea.alpha = 0.4f
        binding.polygonDeleteArea.isEnabled = false
        this.gridWidth = gridWidth
        this.gridHeight = gridHeight
        var i = 0
        // The area must not hold more than gridWidth × gridHeight bytes, or set throws. Bytes are
        // stored as signed ints, so a byte above 127 becomes a negative value.
        areaMask = IntArray(this.gridHeight * this.gridWidth)
        for (b in area) {
            areaMask?.set(i++, b.toInt())
        }
        motionAreaRequest.motionDetectionLayout.layout.regionList = region
        // The clear button is enabled only when the list is non-null and non-empty.
        if (region?.regions?.size != 0 && region?.regions != null) {
            binding.polygonClearArea.alpha = 1.0f
            binding.polygonClearArea.isEnabled = true
        } else {
            binding.polygonClearArea.alpha = 0.4f
            binding.polygonClearArea.isEnabled = false
        }

        val regionList = PolygonRegionModel()
        val regions = ArrayList<PolygonRegionModel.Region>()
        for (contents in region?.regions.orEmpty()) {
            val region1 = PolygonRegionModel.Region()
            val regionCoordinatesList = PolygonRegionModel.Region.RegionCoordinatesList()
            val regionCoordinates = ArrayList<PolygonRegionModel.Region.RegionCoordinatesList.RegionCoordinates>()
            for (data in contents.regionCoordinatesList.regionCoordinates) {
                val coordinate = PolygonRegionModel.Region.RegionCoordinatesList.RegionCoordinates()
                // This is the inverse of the mapping in onConfirmClick. For example, positionX 500
                // with drawWidth 1001 and padding 6 gives x = 506. A positionY of 1000 lands just
                // below the top padding.
                coordinate.x = data.positionX * drawWidth / 1001f + padding
                coordinate.y = (1001f - data.positionY) * drawHeight / 1001f + padding
                Log.d(logTag, "获取到的点转换后为: (" + coordinate.x + ',' + coordinate.y + ')')
                regionCoordinates.add(coordinate)
            }
            regionCoordinatesList.regionCoordinates = regionCoordinates
            region1.id = contents.id
            region1.regionCoordinatesList = regionCoordinatesList
            regions.add(region1)
        }
        regionList.regions = regions
        // Replaces the view's whole region list with the converted regions.
        binding.polygonDrawAreaView.regionList = regionList
    }

}
