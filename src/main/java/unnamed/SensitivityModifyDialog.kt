/*
 * Shows a bottom sheet that reads a device's detection sensitivity, lets the user move it on a
 * scale bar, and writes it back. onDialogReady binds the views, sets the range by sensitivity type
 * and picks one of two paths: presenter motion-sense calls when the device is an NVR channel or
 * has supportIsapi equal to 1, otherwise the inner tasks that query and set the algorithm config.
 * onStart sizes the sheet, starts the load and requests a snapshot. Loaded values pass through
 * onMotionSenseGetSuccess into updateLevel, which keeps currentSensitivity; a save sends that
 * value, and onSaveDone hands it to the callback.
 */
package unnamed

import com.bumptech.glide.load.resource.bitmap.RoundedCorners

import com.bumptech.glide.Glide

import android.graphics.Bitmap
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.hikvision.hikconnect.base.frame.BaseBottomSheetDialog
import com.hikvision.hikconnect.devicesetting.model.SensitivyType
import com.hikvision.hikconnect.devicesetting.sensitivity.DetectionSensitivityPresenter
import com.hikvision.hikconnect.devicesetting.widget.BubbleScaleProgress
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.common.HikAsyncTask
import com.hikvision.hikconnect.sdk.pre.model.camera.CameraInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.sdk.restful.YSNetSDK
import com.hikvision.hikconnect.sdk.restful.DeviceSessionParams
import com.hikvision.hikconnect.sdk.restful.bean.resp.AlgorithmInfo
import com.hikvision.hikconnect.sdk.restful.model.devicemgr.QueryAlgorithmConfigResp
import com.hikvision.hikconnect.utils.Utils
import com.ys.devicemgr.DeviceManager
import io.reactivex.Observable

/**
 * callback receives the last level shown on the bar after every finished save, whether it
 * succeeded or not, so the caller may see a value the device did not accept.
 */
class SensitivityModifyDialog(
    var mDeviceID: String,
    var mSensitivyType: String,
    val isNvrChannel: Boolean,
    var callback: (level: Int) -> Unit) : BaseBottomSheetDialog(), DetectionSensitivityView {

    private val logTag = "SensitiveModifyDialog"

    /**
     * binding, mYSNetSDK and mPresenter are set only in onDialogReady; onStart, the click handlers
     * and both inner tasks read them and fail if they run before it.
     */
    lateinit var binding: SensitivityModifyBinding
    lateinit var mYSNetSDK: YSNetSDK
    lateinit var mPresenter: DetectionSensitivityPresenter

    /**
     * Sensitivity target reported with the loaded value; empty until a load succeeds, and
     * updateHint matches it exactly against "vehicle", "human", "human,vehicle" or "".
     */
    var targetType = ""
    /**
     * Chooses the presenter path when true and the inner tasks when false, for both loading and
     * saving.
     */
    var supportsSensitivity = false
    var sensitivityChanged = false
    /**
     * Set only by updateLevel; it is the value a save sends and the value passed to callback.
     */
    var currentSensitivity = 0
    /**
     * Bounds of the scale bar, fixed in onDialogReady by sensitivity type: 1 to 5 for door bells,
     * 1 to 100 otherwise.
     */
    var minLevel = 0
    var maxLevel = 0
    var cameraInfo: CameraInfoExt? = null
    var saveTask: SaveSensitivityTask? = null

    override fun getLayoutId() = R.layout.dialog_sensitiviy_modify

    override fun onSizeInitialized() {
        hideable = false
    }

    override fun onDialogReady() {
        val dialogView = dialogView

        // Every view of the layout is required; the first missing one fails the binding
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + dialogView.resources.getResourceName(id))

        val detectionSensitityHintLayout = dialogView.findViewById<LinearLayout>(R.id.detection_sensitity_hint_layout)
            ?: missingView(R.id.detection_sensitity_hint_layout)
        val detectionSensitityIv = dialogView.findViewById<ImageView>(R.id.detection_sensitity_iv)
            ?: missingView(R.id.detection_sensitity_iv)
        val detectionSensitityTv = dialogView.findViewById<TextView>(R.id.detection_sensitity_tv)
            ?: missingView(R.id.detection_sensitity_tv)
        val deviceSensitityBar = dialogView.findViewById<BubbleScaleProgress>(R.id.device_sensitity_bar)
            ?: missingView(R.id.device_sensitity_bar)
        val deviceSensitityMax = dialogView.findViewById<TextView>(R.id.device_sensitity_max)
            ?: missingView(R.id.device_sensitity_max)
        val deviceSensitityMin = dialogView.findViewById<TextView>(R.id.device_sensitity_min)
            ?: missingView(R.id.device_sensitity_min)
        val errorImage = dialogView.findViewById<ImageView>(R.id.error_image)
            ?: missingView(R.id.error_image)
        val loadNormalLayout = dialogView.findViewById<LinearLayout>(R.id.load_normal_layout)
            ?: missingView(R.id.load_normal_layout)
        val retryIv = dialogView.findViewById<TextView>(R.id.retry_iv)
            ?: missingView(R.id.retry_iv)
        val retryLayout = dialogView.findViewById<LinearLayout>(R.id.retry_layout)
            ?: missingView(R.id.retry_layout)
        val sensitivityButtom = dialogView.findViewById<AppCompatButton>(R.id.sensitivity_buttom)
            ?: missingView(R.id.sensitivity_buttom)
        val sensitivityButtomLayout = dialogView.findViewById<LinearLayout>(R.id.sensitivity_buttom_layout)
            ?: missingView(R.id.sensitivity_buttom_layout)
        val sensitivityClose = dialogView.findViewById<ImageView>(R.id.sensitivity_close)
            ?: missingView(R.id.sensitivity_close)
        val sensitivityGlideImg = dialogView.findViewById<ImageView>(R.id.sensitivity_glide_img)
            ?: missingView(R.id.sensitivity_glide_img)
        val sensitivityTitle = dialogView.findViewById<TextView>(R.id.sensitivity_title)
            ?: missingView(R.id.sensitivity_title)
        val titleBar = dialogView.findViewById<RelativeLayout>(R.id.title_bar)
            ?: missingView(R.id.title_bar)

        // The layout's root view must be a LinearLayout, or this cast throws.
        binding = SensitivityModifyBinding(dialogView as LinearLayout, detectionSensitityHintLayout,
            detectionSensitityIv, detectionSensitityTv, deviceSensitityBar, deviceSensitityMax,
            deviceSensitityMin, errorImage, loadNormalLayout, retryIv, retryLayout, sensitivityButtom,
            sensitivityButtomLayout, sensitivityClose, sensitivityGlideImg, sensitivityTitle, titleBar)
        mPresenter = DetectionSensitivityPresenter(this)

        // Shows a placeholder image with 32 dp corners until showSnapshot replaces it.
        Glide.with(this).load(R.drawable.people_and_car_coverd)
            .transform(RoundedCorners(32F.dpToPxFloat(requireContext()).toInt())).into(binding.sensitivityGlideImg)

        // A missing or empty type falls back to the door-bell scale.
        if (TextUtils.isEmpty(mSensitivyType)) {
            mSensitivyType = SensitivyType.DOOR_BELL.type
        }
        if (mSensitivyType == SensitivyType.DOOR_BELL.type) {
            maxLevel = 5
            minLevel = 1
            binding.deviceSensitityBar.setNumberRange(minLevel, maxLevel)
            // Five levels give four steps: 5 - 1 = 4.
            binding.deviceSensitityBar.setScaleCount(maxLevel - minLevel)
        } else {
            maxLevel = 100
            minLevel = 1
            binding.deviceSensitityBar.setNumberRange(minLevel, maxLevel)
        }

        mYSNetSDK = YSNetSDK.getInstance()
        // The cast throws if the device manager has no local DeviceInfoExt for this id.
        val device = DeviceManager.getDevice(mDeviceID).local() as DeviceInfoExt
        // getOrNull(0) yields null for a device with no cameras; the save task then uses channel
        // 1.
        cameraInfo = device.getCameraInfoExts().getOrNull(0) as CameraInfoExt?
        cameraInfo?.getCameraInfoEx()
        // NVR channels take the presenter path regardless of the device's supportIsapi flag.
        supportsSensitivity = isNvrChannel || device.getDeviceSupport().supportIsapi == 1
        binding.sensitivityClose.setOnClickListener(this::onCancelClick)
        binding.deviceSensitityBar.setCurrentNumListener(ScaleProgressListener(this))
        binding.retryIv.setOnClickListener(this::onResetClick)
        binding.sensitivityButtom.setOnClickListener(this::onSaveClick)
    }

    override fun onStart() {
        super.onStart()
        dialogView.layoutParams = dialogView.layoutParams.apply {
            // Adding 0.5 before toInt rounds to the nearest pixel; e.g. a 2000 px screen at
            // density 3 gives 2000 - 666 + 0.5 = 1334.5, so 1334.
            height = (Utils.getScreenHeight(requireContext()) - (222F).dpToPxFloat(requireContext()) + 0.5).toInt()
        }
        // Loading runs on each onStart, so the value is fetched again whenever the dialog becomes
        // visible again.
        loadSensitivity()

        // The context is captured here on the main thread so the callable does not call
        // requireContext later, which would throw if the dialog were detached by then.
        val ctx = requireContext()
        mPresenter.subscribe(Observable.fromCallable {
            // The snapshot always asks for channel 1, while the save task uses the first camera's
            // channel.
            DetectionSensitivityPresenter.getSnapshot(mDeviceID, 1, ctx)
        }, SnapshotObserver(mPresenter))
    }

    fun loadSensitivity() {
        if (supportsSensitivity) {
            mPresenter.getMotionSense(mDeviceID)
        } else {
            LoadSensitivityTask().execute(mDeviceID)
        }
    }

    fun onCancelClick(view: View) {
        dismiss()
    }

    fun onResetClick(view: View) {
        loadSensitivity()
        // On the task path the result is delivered after this handler returns, so showLoadFailed
        // can make the retry layout visible again.
        binding.retryLayout.visibility = View.INVISIBLE
    }

    /**
     * Sends whatever currentSensitivity holds; before any load or bar change that is 0.
     */
    fun onSaveClick(view: View) {
        if (supportsSensitivity) {
            mPresenter.setMotionSense(mDeviceID, currentSensitivity, targetType)
            Log.d(logTag, "当前设置的灵敏度值为" + ": " + currentSensitivity)
        } else {
            // The level is sent as a decimal string, e.g. 42 becomes "42".
            saveTask = SaveSensitivityTask(currentSensitivity.toString())
            saveTask!!.execute()
        }
    }

    override fun showSnapshot(bitmap: Bitmap) {
        Glide.with(this).load(bitmap).transform(
            RoundedCorners(6F.dpToPxInt())).into(binding.sensitivityGlideImg)
    }

    override fun showLoadFailed() {
        // Hides the bar and the save button so no value can be saved until a load succeeds.
        binding.loadNormalLayout.visibility = View.INVISIBLE
        binding.sensitivityButtomLayout.visibility = View.INVISIBLE
        binding.retryLayout.visibility = View.VISIBLE
    }

    override fun onMotionSenseGetSuccess(value: String, target: String) {
        targetType = target
        // The normal layouts are shown before parsing, so a non-numeric value leaves the bar and
        // currentSensitivity as they were while the layouts are visible.
        binding.loadNormalLayout.visibility = View.VISIBLE
        binding.sensitivityButtomLayout.visibility = View.VISIBLE
        binding.retryLayout.visibility = View.INVISIBLE
        try {
            var level = value.toInt()
            Log.d(logTag, "onMotionSenseGetSuccess() called with: value = $value, target = $target")
            // A value below the range, e.g. "0", is raised to minLevel 1 before display.
            if (level < minLevel) {
                level = minLevel
            }
            // Values above 95 are shown as the maximum
            if (level > 95) {
                // E.g. "97" puts the bar and currentSensitivity at 100; on the door-bell scale,
                // with values from 1 to 5, this branch is not reached.
                binding.deviceSensitityBar.setSensitityNum(100)
                updateLevel(100)
            } else {
                binding.deviceSensitityBar.setSensitityNum(level)
                updateLevel(level)
            }
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
    }

    /**
     * currentSensitivity is the value every save sends. The label is chosen by the first threshold
     * of the type that level does not exceed. A value above highLevel leaves the label and hint
     * unchanged.
     */
    fun updateLevel(level: Int) {
        currentSensitivity = level
        if (mSensitivyType == SensitivyType.DOOR_BELL.type) {
            if (level.toFloat() <= SensitivyType.DOOR_BELL.lowLevel) {
                binding.deviceSensitityBar.setSensitityLevelStr(getString(R.string.detection_sensitity_low) + "(" + level + ")")
                updateHint("low")
            } else if (level.toFloat() <= SensitivyType.DOOR_BELL.middleLevel) {
                binding.deviceSensitityBar.setSensitityLevelStr(getString(R.string.detection_sensitity_middle) + "(" + level + ")")
                updateHint("medium")
            } else if (level.toFloat() <= SensitivyType.DOOR_BELL.highLevel) {
                binding.deviceSensitityBar.setSensitityLevelStr(getString(R.string.detection_sensitity_high) + "(" + level + ")")
                updateHint("high")
            }
        } else if (level.toFloat() <= SensitivyType.IPC.lowLevel) {
            binding.deviceSensitityBar.setSensitityLevelStr(getString(R.string.detection_sensitity_low) + "(" + level + ")")
            updateHint("low")
        } else if (level.toFloat() <= SensitivyType.IPC.middleLevel) {
            binding.deviceSensitityBar.setSensitityLevelStr(getString(R.string.detection_sensitity_middle) + "(" + level + ")")
            updateHint("medium")
        } else if (level.toFloat() <= SensitivyType.IPC.highLevel) {
            binding.deviceSensitityBar.setSensitityLevelStr(getString(R.string.detection_sensitity_high) + "(" + level + ")")
            updateHint("high")
        }
    }

    /**
     * Picks the hint text and icon from targetType and the level word; any other target, such as
     * "vehicle,human", matches no branch and leaves both unchanged.
     */
    fun updateHint(level: String) {
        if (targetType == "vehicle" && level == "low") {
            binding.detectionSensitityTv.setText(getString(R.string.detection_sensitity_hint_low2))
            binding.detectionSensitityIv.setBackgroundResource(R.drawable.icon_car_big)
        } else if (targetType == "human" && level == "low") {
            binding.detectionSensitityTv.setText(getString(R.string.detection_sensitity_hint_low2))
            binding.detectionSensitityIv.setBackgroundResource(R.drawable.icon_people_big)
        } else if (targetType == "human,vehicle" && level == "low") {
            binding.detectionSensitityTv.setText(getString(R.string.detection_sensitity_hint_low2))
            binding.detectionSensitityIv.setBackgroundResource(R.drawable.icon_people_and_car_big)
        } else if (targetType == "vehicle" && level == "medium") {
            binding.detectionSensitityTv.setText(getString(R.string.detection_sensitity_hint_middle2))
            binding.detectionSensitityIv.setBackgroundResource(R.drawable.icon_car_medium)
        } else if (targetType == "human" && level == "medium") {
            binding.detectionSensitityTv.setText(getString(R.string.detection_sensitity_hint_middle2))
            binding.detectionSensitityIv.setBackgroundResource(R.drawable.icon_people_medium)
        } else if (targetType == "human,vehicle" && level == "medium") {
            binding.detectionSensitityTv.setText(getString(R.string.detection_sensitity_hint_middle2))
            binding.detectionSensitityIv.setBackgroundResource(R.drawable.icon_people_and_car_medium)
        } else if (targetType == "vehicle" && level == "high") {
            binding.detectionSensitityTv.setText(getString(R.string.detection_sensitity_hint_high2))
            binding.detectionSensitityIv.setBackgroundResource(R.drawable.icon_car_small)
        } else if (targetType == "human" && level == "high") {
            binding.detectionSensitityTv.setText(getString(R.string.detection_sensitity_hint_high2))
            binding.detectionSensitityIv.setBackgroundResource(R.drawable.icon_people_small)
        } else if (targetType == "human,vehicle" && level == "high") {
            binding.detectionSensitityTv.setText(getString(R.string.detection_sensitity_hint_high2))
            binding.detectionSensitityIv.setBackgroundResource(R.drawable.icon_people_and_car_small)
        } else if (targetType == "" && level == "low") {
            binding.detectionSensitityTv.setText(getString(R.string.detection_sensitity_hint_low))
            binding.detectionSensitityIv.setBackgroundResource(R.drawable.detetion_sensitivity_low_iv)
        } else if (targetType == "" && level == "medium") {
            binding.detectionSensitityTv.setText(getString(R.string.detection_sensitity_hint_middle))
            binding.detectionSensitityIv.setBackgroundResource(R.drawable.detetion_sensitivity_middle_iv)
        } else if (targetType == "" && level == "high") {
            binding.detectionSensitityTv.setText(getString(R.string.detection_sensitity_hint_high))
            binding.detectionSensitityIv.setBackgroundResource(R.drawable.detetion_sensitivity_high_iv)
        }
    }

    override fun onSaveDone(succeed: Boolean) {
        // The callback runs before the dismiss check, and a failed save keeps the dialog open for
        // another try.
        callback(currentSensitivity)
        if (succeed) {
            dismiss()
        }
    }

    /**
     * Queries the algorithm config for the device id given to execute and returns the sensitivity
     * value, or an empty string when nothing usable comes back.
     */
    inner class LoadSensitivityTask : HikAsyncTask<String, Void, String>() {

        override fun doInBackground(vararg params: String): String {
            val queryAlgorithmConfigResp: List<AlgorithmInfo?>? = try {
                // A request exception is caught and treated like an empty response.
                mYSNetSDK.netClient.request(DeviceSessionParams(mYSNetSDK, params[0]),
                    "/api/device/queryAlgorithmConfig", QueryAlgorithmConfigResp()) as List<AlgorithmInfo?>?
            } catch (e: YSNetSDKException) {
                e.printStackTrace()
                null
            }
            var value = ""
            if (queryAlgorithmConfigResp != null) {
                // Every entry is scanned and the last one with type "0" wins; null entries are
                // skipped.
                for (algorithmInfo in queryAlgorithmConfigResp) {
                    if (algorithmInfo != null && TextUtils.equals(algorithmInfo.type, "0")) {
                        value = algorithmInfo.value
                    }
                }
            }
            return value
        }

        override fun onPostExecute(s: String) {
            if (waitingDialog != null && waitingDialog!!.isShowing) {
                waitingDialog!!.dismiss()
            }
            if (!TextUtils.isEmpty(s)) {
                // targetType is passed back unchanged, so this path keeps the target it already
                // had, "" unless an earlier load set one.
                onMotionSenseGetSuccess(s, targetType)
            } else {
                // An empty value, whether from no matching entry, an empty list or a failed
                // request, shows the retry layout.
                showLoadFailed()
            }
        }

        override fun onPreExecute() {
            showLoadingDialog()
        }
    }

    /**
     * value is fixed when the task is built, so dragging the bar after a save starts does not
     * change what is sent.
     */
    inner class SaveSensitivityTask(val value: String) : HikAsyncTask<Void, Void, Boolean>() {

        override fun doInBackground(vararg params: Void): Boolean {
            var result = false
            try {
                val ysNetSDK = mYSNetSDK
                val deviceId = mDeviceID
                // Falls back to channel 1 when the device had no camera info.
                val channelNo = cameraInfo?.getChannelNo() ?: 1
                result = ysNetSDK.setAlgorithmConfig(deviceId, channelNo, value)
                return result
            } catch (e: YSNetSDKException) {
                e.printStackTrace()
                // A request exception reports false, which keeps the dialog open in onSaveDone.
                return result
            }
        }

        /**
         * Closes the waiting dialog and reports the save result through onSaveDone.
         */
        override fun onPostExecute(bool: Boolean) {
            if (waitingDialog != null && waitingDialog!!.isShowing) {
                waitingDialog!!.dismiss()
            }
            onSaveDone(bool)
        }

        /**
         * The loading dialog opened here is closed in onPostExecute once the result is back.
         */
        override fun onPreExecute() {
            showLoadingDialog()
        }
    }
}
