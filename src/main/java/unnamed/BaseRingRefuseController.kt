/*
 * Handles the refuse button on the ring page. Binding it first reports event 10 through every
 * LOG_REPORT component. When the component is also a RingRefuseController, a caller of devType 11
 * simply closes the activity, while other callers get a waiting dialog and a RefuseTask run on its
 * executor with a RefuseCallback. updateButtonVisibility shows the button only for hangupReason 2.
 */
package unnamed

import android.view.View
import android.widget.ImageButton

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.liveplay.common.ComponentKey
import com.hikvision.hikconnect.liveplay.ring.page.RingLivePlayFragment
import com.hikvision.hikconnect.sdk.arouter.ActivityUtilsService

/**
 * BaseRingRefuseController
 *
 * Description：响铃界面拒绝按钮组件处理
 */

abstract class BaseRingRefuseController(val ringRefuseComponent: RingRefuseComponent) :
    BaseRingController(ringRefuseComponent) {

    /**
     * get the selector icon for the button in a ring
     *
     * @param ringIndex index of the ring
     * @return the icon for the selector
     */
    override fun getSelectorRes(ringIndex: Int): Int {
        // Every ring index gets the same selector.
        return R.mipmap.ring_refuse_selector
    }

    override fun bindButton(ringIndex: Int, button: ImageButton, deviceCameraInfo: DeviceCameraInfo) {
        super.bindButton(ringIndex, button, deviceCameraInfo)
        val component = ringRefuseComponent
        val activityFragment = component.fragment
        // The component's fragment must be a RingLivePlayFragment, or this cast throws.
        val callerInfo = (activityFragment as RingLivePlayFragment).callerInfo
        if (callerInfo != null) {
            val components = component.components
            val iterator = components.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                // Keys are compared by identity, and each matching entry sends its own report.
                if (entry.getComponentKey() === ComponentKey.LOG_REPORT) {
                    val logReportController = entry as LogReportController
                    logReportController.reportEvent(
                        10,
                        callerInfo.callId,
                        deviceCameraInfo.deviceInfo.deviceSerial,
                        "0"
                    )
                }
            }
        }
        val controller = component
        if (controller is RingRefuseController) {
            val fragment = component.fragment
            val info = (fragment as RingLivePlayFragment).callerInfo
            // devType 11 closes the page at once and sends no refuse request.
            if (info != null && info.devType == 11) {
                fragment.getActivity()?.finish()
                // When ActivityStack then reports no top activity, setDebugMode is called with the
                // fragment's context, unless that context is null.
                if (ActivityStack.getInstance().topActivity == null) {
                    val context = fragment.context
                    if (context != null) {
                        ARouter.getInstance().navigation(ActivityUtilsService::class.java).setDebugMode(context, true)
                    }
                }
            } else {
                val refuseController: RingRefuseController = component
                refuseController.fragment.showWaitingDialog()
                // The serial is null when deviceCameraInfo or its deviceInfoEx is null, and it is
                // passed on as is.
                val deviceSerial = refuseController.deviceCameraInfo?.deviceInfoEx?.deviceSerial
                val refuseTask = RefuseTask(deviceSerial)
                val callback = RefuseCallback(refuseController)
                // The task runs on RefuseTask's own executor, not the caller's thread.
                refuseTask.mExecutor.execute(RefuseTask.TaskRunnable(refuseTask, callback))
            }
        }
    }

    /**
     * Other values, such as 0 or 1, hide the button with GONE, so it takes no layout space.
     */
    fun updateButtonVisibility(ringIndex: Int, button: ImageButton, deviceCameraInfo: DeviceCameraInfo?) {
        val component = ringRefuseComponent
        val hangupReason = (component.fragment as RingLivePlayFragment).hangupReason
        if (hangupReason == 2) {
            button.visibility = View.VISIBLE
        } else {
            button.visibility = View.GONE
        }
    }
}
