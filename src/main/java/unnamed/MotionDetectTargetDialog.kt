/*
 * Bottom sheet that lets the user choose which targets a device's motion detection reacts to:
 * none, people, vehicles, or both. When started, it asks MotionDetectionTargetPresenter to load
 * the current setting, and the presenter answers through showRetry or showTargetState. Each choice
 * marks its own hook, then saves the new target together with the sensitivity last loaded. A
 * confirmed save comes back through onTargetConfirmed, which hands the target to callback and may
 * close the sheet.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.hikvision.hikconnect.base.frame.BaseBottomSheetDialog
import com.hikvision.hikconnect.devicesetting.sensitivity.MotionDetectionTargetPresenter

class MotionDetectTargetDialog(
    private val mDeviceID: String,
    private val callback: (String) -> Unit
) : BaseBottomSheetDialog(), MotionDetectionTargetView {

    /**
     * Created on first use, by the load in onStart or by a retry or choice tap.
     */
    private val presenter by lazy { MotionDetectionTargetPresenter(this) }

    /**
     * Sent back unchanged with every save; it stays 0 until showTargetState parses a number, so a
     * save before a successful load sends 0.
     */
    private var sensitivity = 0
    /**
     * Holds "", "human", "vehicle" or "human,vehicle", and is set only by the choice handlers just
     * before a save.
     */
    private var targetType = ""

    private lateinit var mClose: ImageView
    private lateinit var mNoLimitLayout: RelativeLayout
    private lateinit var mPeopleLayout: RelativeLayout
    private lateinit var mCarLayout: RelativeLayout
    private lateinit var mPeopleAndCarLayout: RelativeLayout

    private lateinit var mNoLimitHook: ImageView
    private lateinit var mPeopleHook: ImageView
    private lateinit var mCarHook: ImageView
    private lateinit var mPeopleAndCarHook: ImageView

    private lateinit var mLoadNormalLayout: LinearLayout
    private lateinit var mRetryLayout: LinearLayout
    private lateinit var mRetryTv: TextView

    fun onCancel() {
        dismissWaitingDialog()
        dismiss()
    }

    /**
     * Each choice handler shows exactly one hook, hides the other three, then saves at once with
     * no separate confirm step.
     */
    private fun onClickedNoLimit(view: View?) {
        targetType = ""
        mNoLimitHook.visibility = View.VISIBLE
        mPeopleHook.visibility = View.INVISIBLE
        mCarHook.visibility = View.INVISIBLE
        mPeopleAndCarHook.visibility = View.INVISIBLE
        presenter.saveTarget(mDeviceID, sensitivity, targetType)
    }

    fun onClickedPeople(view: View?) {
        targetType = "human"
        mNoLimitHook.visibility = View.INVISIBLE
        mPeopleHook.visibility = View.VISIBLE
        mCarHook.visibility = View.INVISIBLE
        mPeopleAndCarHook.visibility = View.INVISIBLE
        presenter.saveTarget(mDeviceID, sensitivity, targetType)
    }

    private fun onClickedCar(view: View?) {
        targetType = "vehicle"
        mNoLimitHook.visibility = View.INVISIBLE
        mPeopleHook.visibility = View.INVISIBLE
        mCarHook.visibility = View.VISIBLE
        mPeopleAndCarHook.visibility = View.INVISIBLE
        presenter.saveTarget(mDeviceID, sensitivity, targetType)
    }

    fun onClickedVehicle(view: View?) {
        targetType = "human,vehicle"
        mNoLimitHook.visibility = View.INVISIBLE
        mPeopleHook.visibility = View.INVISIBLE
        mCarHook.visibility = View.INVISIBLE
        mPeopleAndCarHook.visibility = View.VISIBLE
        presenter.saveTarget(mDeviceID, sensitivity, targetType)
    }

    private fun onClickedRetry(view: View?) {
        presenter.loadTarget(mDeviceID)
    }

    override fun getLayoutId() = R.layout.dialog_motion_detect_target

    override fun onSizeInitialized() {
        wrapType = WrapType.WRAP_CONTENT
    }

    /**
     * Binds the lateinit views, which presenter callbacks and taps use, so those must come after
     * this runs or Kotlin throws UninitializedPropertyAccessException.
     */
    override fun onDialogReady() {
        mClose = dialogView.findViewById(R.id.motion_detect_close)
        mNoLimitLayout = dialogView.findViewById(R.id.no_limit_layout)
        mNoLimitHook = dialogView.findViewById(R.id.motion_detect_nolimit_hook)

        mPeopleLayout = dialogView.findViewById(R.id.detect_people_layout)
        mPeopleHook = dialogView.findViewById(R.id.motion_detect_people_hook)

        mCarLayout = dialogView.findViewById(R.id.detect_car_layout)
        mCarHook = dialogView.findViewById(R.id.motion_detect_car_hook)

        mPeopleAndCarLayout = dialogView.findViewById(R.id.detect_people_and_car_layout)
        mPeopleAndCarHook = dialogView.findViewById(R.id.motion_detect_people_and_car_hook)

        mLoadNormalLayout = dialogView.findViewById(R.id.load_normal_layout)
        mRetryLayout = dialogView.findViewById(R.id.retry_layout)
        mRetryTv = dialogView.findViewById(R.id.retry_tv)

        mLoadNormalLayout.visibility = View.INVISIBLE
        mClose.setOnClickListener { onCancel() }
        mNoLimitLayout.setOnClickListener { onClickedNoLimit(it) }
        mPeopleLayout.setOnClickListener { onClickedPeople(it) }
        mCarLayout.setOnClickListener { onClickedCar(it) }
        mPeopleAndCarLayout.setOnClickListener { onClickedVehicle(it) }
        mRetryTv.setOnClickListener { onClickedRetry(it) }
    }

    override fun showRetry() {
        mLoadNormalLayout.visibility = View.INVISIBLE
        mRetryLayout.visibility = View.VISIBLE
    }

    override fun showTargetState(value: String, target: String) {
        mLoadNormalLayout.visibility = View.VISIBLE
        mRetryLayout.visibility = View.INVISIBLE

        // Only the hook matching target is made visible and none is hidden; a target outside these
        // four strings shows no hook.
        if ("" == target) {
            mNoLimitHook.visibility = View.VISIBLE
        } else if ("human" == target) {
            mPeopleHook.visibility = View.VISIBLE
        } else if ("vehicle" == target) {
            mCarHook.visibility = View.VISIBLE
        } else if ("human,vehicle" == target) {
            mPeopleAndCarHook.visibility = View.VISIBLE
        }

        // A non-numeric value such as "" is logged and leaves sensitivity as it was, e.g. still 0
        // on first load.
        try {
            sensitivity = value.toInt()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back press and outside taps do not dismiss the sheet, leaving onCancel and
        // onTargetConfirmed as its dismiss paths here.
        isCancelable = false
    }

    override fun onStart() {
        super.onStart()
        presenter.loadTarget(mDeviceID)
    }

    /**
     * The callback runs before any dismiss, so it gets the target whether or not the sheet closes.
     */
    override fun onTargetConfirmed(dismissDialog: Boolean, target: String) {
        callback(target)
        if (dismissDialog) {
            dismiss()
        }
    }
}
