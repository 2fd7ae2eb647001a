/*
 * Shows a device's motion detection area as a grid of cells over a detection snapshot, where the
 * user marks cells by tapping or dragging, then saves, clears or reloads them. The activity reads
 * the device serial from its intent and finishes early if the device cannot be found locally. All
 * loading and saving goes through the presenter, which answers through the
 * MotionDetectionConfigView callbacks in this class. onCreate first builds a placeholder grid.
 * showMotionAreas later replaces it with the device's own dimensions and marks each cell whose map
 * byte is 1. On first use a full-screen guide dialog is shown, and the area load waits until it is
 * dismissed.
 */
package com.hikvision.hikconnect.devicesetting.detection

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.hikvision.hikconnect.library.view.AutoFlowLayout
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.pre.http.bean.device.option.isapi.req.SetMotionAreaReq
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModelGroup
import com.ys.devicemgr.DeviceManager

import unnamed.AppPreferences
import unnamed.AppUtils
import unnamed.FlowAdapter
import unnamed.MotionDetectionConfigView
import unnamed.MotionDetectionGridAdapter
import unnamed.R

class IPCMotionDetectionActivity : BaseActivity(), MotionDetectionConfigView {
    private val rootView by lazy { View.inflate(this, R.layout.activity_motion_detection, null) }
    private var deviceSerial = ""

    /**
     * Set in onCreate and passed unchanged to every load and save call on the presenter.
     */
    private var isIsapi = false
    private var forceIsapi = false

    private lateinit var retryImage: ImageView
    private lateinit var failLayout: LinearLayout

    private val presenter: IPCMotionDetectionConfigPresenter by lazy { IPCMotionDetectionConfigPresenter(this) }

    private val mLayoutInflater: LayoutInflater by lazy { LayoutInflater.from(this) }

    /**
     * True when the device model belongs to the doorbell group; like isIsapi, it is forwarded to
     * each presenter call.
     */
    var isDoorbell = false
    companion object {
        /**
         * The extra keys here must match the keys read in onCreate, or the activity finishes at
         * once because the serial is empty.
         */
        fun launch(context: Context, deviceSerial: String, forceIsapi: Boolean) {
            val intent = Intent(context, IPCMotionDetectionActivity::class.java)
            intent.putExtra("KEY_DEVICE_SERIAL", deviceSerial)
            intent.putExtra("FORCE_ISAPI", forceIsapi)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(rootView)
        deviceSerial = intent.getStringExtra("KEY_DEVICE_SERIAL") ?: ""
        forceIsapi = intent.getBooleanExtra("FORCE_ISAPI", false)

        // Both early exits come before any view or presenter setup, so no callbacks can arrive for
        // a page without a device.
        if (deviceSerial.isEmpty()) { finish(); return }
        val basicInfo: DeviceInfoExt? = DeviceManager.getDevice(deviceSerial).local()
        if (AppUtils.isNull(basicInfo)) {
            finish()
            return
        } else {
            // A device that reports supportIsapi as 0 still uses the ISAPI path when the caller
            // forced it, for example supportIsapi=0 with forceIsapi=true gives isIsapi=true.
            isIsapi = forceIsapi || basicInfo!!.deviceSupport.supportIsapi == 1
            isDoorbell = DeviceModelGroup.HIK_DOORBELL.isBelong(basicInfo!!.deviceModel)
        }

        failLayout = findViewById<LinearLayout>(R.id.grid_area_fail_layout)
        retryImage = findViewById<ImageView>(R.id.retry_grid_iv)

        val autoFlowLayout = findViewById<AutoFlowLayout>(R.id.auto_flow_layout)
        autoFlowLayout.setMultiChecked(true)
        // Placeholder grid of 18 columns by 22 rows, which is 18*22 = 396 cells, matching the
        // 396-entry state array below; showMotionAreas replaces both once data arrives.
        autoFlowLayout.columnCount = 18
        autoFlowLayout.rowCount = 22
        autoFlowLayout.requestLayout()
        autoFlowLayout.adapter = MotionDetectionGridAdapter(this, IntArray(396))
        // The colour follows whether the tapped view is in the layout's checked set when the
        // listener runs: red if it is, transparent if it is not.
        autoFlowLayout.setOnItemClickListener { _, view ->
            if (findViewById<AutoFlowLayout>(R.id.auto_flow_layout).checkedViews.contains(
                    view)) {
                view.setBackgroundColor(autoFlowLayout.resources.getColor(
                    R.color.color_ipc_detection_red))
            }else{
                view.setBackgroundColor(Color.TRANSPARENT)
            }
        }

        // Same colouring rule as the tap listener, applied to each cell reached while dragging a
        // selection.
        autoFlowLayout.setOnSlidingCheckListener { _, view ->
            if (findViewById<AutoFlowLayout>(R.id.auto_flow_layout).checkedViews.contains(
                    view)) {
                view.setBackgroundColor(autoFlowLayout.resources.getColor(
                    R.color.color_ipc_detection_red))
            }else{
                view.setBackgroundColor(Color.TRANSPARENT)
            }
        }

        //取消
        findViewById<ImageView>(R.id.cancel_tv).setOnClickListener {
            finish()
        }

        //保存
        findViewById<ImageView>(R.id.save_tv).setOnClickListener {
            // Sends the grid's current dimensions and cell data to the presenter, with the same
            // literal 1 that the load calls use and a null region list.
            val columnNumbers =
                findViewById<AutoFlowLayout>(R.id.auto_flow_layout).columnNumbers
            val rowNumbers =
                findViewById<AutoFlowLayout>(R.id.auto_flow_layout).rowNumbers
            val data = findViewById<AutoFlowLayout>(R.id.auto_flow_layout).data
            presenter.setMotionArea(isDoorbell,isIsapi,
                deviceSerial,
                1,
                columnNumbers,
                rowNumbers,
                data, null)
        }

        //清除
        findViewById<ImageView>(R.id.clear_tv).setOnClickListener {
            val autoFlowLayout = findViewById<AutoFlowLayout>(R.id.auto_flow_layout)
            val childCount = autoFlowLayout.childCount
            // Guarded so nothing happens before the grid has children; the loop then assumes at
            // least columnNumbers*rowNumbers children exist.
            if (childCount > 0) {
                // Clearing the checked list, the adapter states and the colours together keeps all
                // three in agreement, so a later save sends an all-zero grid.
                autoFlowLayout.checkedViewList.clear()
                for (i in 0 until autoFlowLayout.columnNumbers * autoFlowLayout.rowNumbers) {
                    autoFlowLayout.flowAdapter.itemStates[i] = 0
                    autoFlowLayout.getChildAt(i).setBackgroundColor(Color.TRANSPARENT)
                }
            }
        }

        // Retry reloads only the area grid; the background picture is not requested again.
        retryImage.setOnClickListener {
            presenter.loadMotionArea(isDoorbell,isIsapi,deviceSerial, 1)
        }
        val isShow = AppPreferences.isShowedIpcMotionDetectionDialog.get()
        // When the guide was already acknowledged, the area and the picture load at once.
        // Otherwise the picture loads behind the dialog and the area load waits for the confirm
        // button.
        if (AppUtils.isNotNull(isShow) && isShow!!) {
            presenter.loadMotionArea(isDoorbell,isIsapi,deviceSerial, 1)
            presenter.getDetectionPicture(deviceSerial, 1)

        } else {
            val customDialog = Dialog(this, R.style.MyDialogStyle)

            val layout: View = LayoutInflater.from(this).inflate(R.layout.ipc_motion_detection_guide_dialog, null)
            customDialog.setCanceledOnTouchOutside(false)
            customDialog.setContentView(layout)
            // Back key closes the guide and leaves the page
            customDialog.setOnKeyListener { dialog, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
                    dialog.dismiss()
                    finish()
                }
                // Returning false lets other key handling still run after the dialog closes.
                false
            }

            val displayMetrics = DisplayMetrics()
            val windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay.getMetrics(displayMetrics)

            val layoutParams = layout.layoutParams
            // Stretches the guide layout to the full display size in pixels so it covers the
            // screen.
            layoutParams.width = displayMetrics.widthPixels
            layoutParams.height = displayMetrics.heightPixels
            layout.layoutParams = layoutParams

            layout.findViewById<TextView>(R.id.know_tv).setOnClickListener {
                // Stores the flag so later visits take the direct loading branch above.
                AppPreferences.isShowedIpcMotionDetectionDialog.set(true)
                customDialog.dismiss()
                presenter.loadMotionArea(isDoorbell,isIsapi,deviceSerial, 1)
            }


            customDialog.show()
            presenter.getDetectionPicture(deviceSerial, 1)

        }
    }

    /**
     * The error code is not used; every failure shows the same toast.
     */
    override fun showConfigFailed(errorCode: Int) {
        showToast(R.string.configuration_failed)
    }

    /**
     * w is used as the column count and v as the row count, so w=22 and v=18 give 396 cells. The
     * adapter is rebuilt with all states 0 before the map is applied.
     */
    override fun showMotionAreas(motionMap: ByteArray, w: Int, v: Int, regionList: SetMotionAreaReq.MotionDetectionLayout.layout.RegionList?) {
        failLayout.visibility = View.GONE

        findViewById<ImageView>(R.id.save_tv).isEnabled = true
        findViewById<ImageView>(R.id.clear_tv).isEnabled = true

        val autoFlowLayout = findViewById<AutoFlowLayout>(R.id.auto_flow_layout)
        autoFlowLayout.columnCount = w
        autoFlowLayout.rowCount = v
        autoFlowLayout.requestLayout()

        val viewNumbers = w * v
        autoFlowLayout.adapter = object : FlowAdapter(IntArray(viewNumbers)) {
            override fun getView(position: Int): View {
                return mLayoutInflater.inflate(R.layout.item_ipc_motion_detection_grid, null)
            }
        }
        var count = 0
        // Each byte maps to the cell at the same index in row order. Only the value 1 marks a
        // cell; any other value leaves it unchecked. count advances for every byte, so indexes
        // stay aligned.
        for (item in motionMap) {
            if (item == 1.toByte()) {
                val childAt = findViewById<AutoFlowLayout>(R.id.auto_flow_layout).getChildAt(count)
                // A byte beyond the last child gets a null child here and is skipped, so a map
                // longer than w*v marks nothing extra.
                if (AppUtils.isNotNull(childAt)) {
                    val checkedLayout = findViewById<AutoFlowLayout>(R.id.auto_flow_layout)
                    // The adapter state, the checked list and the red background are all set for
                    // each marked cell, matching what the tap and clear handlers maintain.
                    checkedLayout.flowAdapter.itemStates[count] = 1
                    checkedLayout.checkedViewList.add(childAt)
                    childAt.setBackgroundColor(checkedLayout.resources.getColor(
                        R.color.color_ipc_detection_red))
                }
            }
            count++
        }
    }

    /**
     * Save and clear stay disabled until a later showMotionAreas call enables them and hides the
     * failure layout again.
     */
    override fun showLoadFailed(errorCode: Int) {
        failLayout.visibility = View.VISIBLE

        findViewById<ImageView>(R.id.save_tv).isEnabled = false
        findViewById<ImageView>(R.id.clear_tv).isEnabled = false
    }

    override fun showConfigSuccess() {
        showToast(R.string.configuration_success)
    }

    /**
     * The snapshot sits under the grid, so marked cells line up with the scene.
     */
    override fun showBackgroundImage(bitmap: Bitmap) {
        findViewById<ImageView>(R.id.iv_motion_detection_bg).setImageBitmap(bitmap)
    }

    override fun getContext(): Context {
        return this
    }

}
