/*
 * Drives an alarm-light button on a ring panel. refreshButton shows or hides the button, enables
 * it and picks its icon from the camera's alarm-light status. updateButtonState asks the device to
 * switch the light to the opposite state. That request is built from the presenter's current
 * camera, runs on the IO scheduler, is observed on the main thread, and hands its outcome to an
 * AlarmLightObserver along with the target status. A waiting dialog is shown before the call, and
 * the subscribe hook passes the Disposable to the presenter.
 */
package unnamed

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.schedulers.Schedulers

import android.view.View
import android.widget.ImageButton
import com.ez.stream.LogUtil
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.CtrlAlarmStrobeReq
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.OutputCtrlReq
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.constant.OutputCtrl

abstract class AlarmLightOperateButton(ringAlarmLightComponent: RingAlarmLightComponent) : BaseRingController(ringAlarmLightComponent) {
    /**
     * Ignores the index and always returns the disabled alarm-light drawable.
     */
    override fun getLabelRes(i: Int): Int {
        return R.drawable.intercome_alarm_light_dis
    }

    override fun updateButtonState(i: Int, button: ImageButton, deviceCameraInfo: DeviceCameraInfo) {
        super.updateButtonState(i, button, deviceCameraInfo)
        // When the component has no presenter, only the base update runs and no request is sent.
        val alarmLightPresenter = this.component.alarmLightPresenter as AlarmLightPresenter?
        if (alarmLightPresenter != null) {
            // Status 0 maps to target 1, and every other value, 1 or 2 included, maps to 0; for
            // example, a lit light (1) is asked to close.
            var targetStatus = if (deviceCameraInfo.cameraInfoEx.getAlarmLightStatus() == 0) 1 else 0
            val currentCamera = alarmLightPresenter.getCurrentCamera()
            val deviceSerial = currentCamera?.deviceInfo?.deviceSerial
            // Both the serial and the channel number must be non-null; otherwise the method falls
            // through after the base update, with no dialog and no request.
            if (deviceSerial != null) {
                val channelNo = alarmLightPresenter.getCurrentCamera()?.cameraInfo?.channelNo
                if (channelNo != null) {
                    alarmLightPresenter.view.showWaitingDialog()
                    val reqObj = CtrlAlarmStrobeReq()
                    reqObj.alarmStrobeCtrl = OutputCtrlReq()
                    // The target status picks the OutputCtrl value: 0 sends CLOSE, anything else
                    // sends OPEN.
                    reqObj.alarmStrobeCtrl!!.sch = if (targetStatus == 0) OutputCtrl.CLOSE.getValue() else OutputCtrl.OPEN.getValue()
                    LogUtil.i("RingAlarm", "setAlarmLight: ${reqObj.alarmStrobeCtrl!!.sch}")
                    // subscribeOn puts the call on the IO scheduler, observeOn moves delivery to
                    // the main thread, and doOnSubscribe gives the presenter the Disposable before
                    // the request starts.
                    AlarmStrobeApi(alarmLightPresenter.getCurrentCamera()!!.deviceInfo.deviceSerial, 1, reqObj)
                        .rxGet()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe { AlarmLightPresenter.onAlarmLightSubscribe(alarmLightPresenter, it) }
                        .subscribe(AlarmLightObserver(alarmLightPresenter, targetStatus))
                    return
                }
            }
        }
    }

    /**
     * Maps support and status onto visibility, enabled state and icon; it sends nothing to the
     * device.
     */
    open fun refreshButton(i: Int, button: ImageButton, cameraInfo: DeviceCameraInfo?) {
        LogUtil.i("RingAlarm", "AlarmLightOperateButton onRefreshButton")
        // A null camera info, or one whose supportsAlarmLamp is not true, ends at the bottom with
        // the button GONE.
        if (!AppUtils.isNull(cameraInfo) && cameraInfo!!.supportsAlarmLamp() == true) {
            if (!AppUtils.isNull(cameraInfo.cameraInfoEx.getAlarmLightStatus())) {
                button.visibility = View.VISIBLE
                LogUtil.i("RingAlarm", "RingAlarm onRefreshButton deviceCameraInfo.cameraInfoEx.alarmLightStatus:" + cameraInfo.cameraInfoEx.getAlarmLightStatus())
                // 0 shows the normal icon and 1 the selected icon, both enabled; 2 shows the
                // disabled icon and disables the button; any other value leaves icon and enabled
                // state as they were, but visible.
                when (cameraInfo.cameraInfoEx.getAlarmLightStatus()) {
                    0 -> {
                        button.setImageResource(R.drawable.intercome_alarm_light)
                        button.isEnabled = true
                        return
                    }
                    1 -> {
                        button.setImageResource(R.drawable.intercome_alarm_light_sel)
                        button.isEnabled = true
                        return
                    }
                    2 -> {
                        button.setImageResource(R.drawable.intercome_alarm_light_dis)
                        button.isEnabled = false
                        return
                    }
                }
                return
            }
            // The lamp is supported but its status is null, so the button stays visible but cannot
            // be pressed.
            LogUtil.i("RingAlarm", "RingAlarm onRefreshButton deviceCameraInfo.cameraInfoEx.alarmLightStatus == null: " + AppUtils.isNull(cameraInfo.cameraInfoEx.getAlarmLightStatus()))
            button.visibility = View.VISIBLE
            button.isEnabled = false
            return
        }
        button.visibility = View.GONE
    }
}
