/*
 * Handles the result of an Rx request for an AP Wi-Fi list. A present response that carries
 * SecurityInfo with statusCode 1 is passed to presenter.configWifi2. An empty or failing response,
 * or a stream error, resets presenter.state to 0, closes the waiting dialog and shows a
 * connection-failure toast. When the shared ApConfigHolder config's purpose is DEVICE_ADD, each
 * outcome is also logged with the device serial and that config's event info.
 */
package unnamed

import android.content.Context
import com.google.common.base.Optional
import com.hikvision.hikconnect.add.component.wificonfig.ap.http.ApWifiListResp
import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.hikvision.hikconnect.log.dclog.event.biz.DeviceAddEventExtraInfo
import com.hikvision.hikconnect.sdk.devicemgt.add.NetConfigType
import com.hikvision.ys.pub.ap.ApDeviceInfo
import com.hikvision.ys.pub.ap.NetConfigPurpose
import com.ys.yslog.YsLog
import io.reactivex.observers.DefaultObserver

class ApNetConfigObserver(val deviceInfo: ApDeviceInfo,
                          val presenter: BaseApConnectPresenter,
                          val context: Context) : DefaultObserver<Optional<ApWifiListResp>>() {
    /**
     * Nothing happens on completion; every UI change comes from onNext or onError.
     */
    override fun onComplete() {

    }

    /**
     * Unlike the failed-response branch in onNext, an error also calls onApConnectFailed on the
     * view; each view call is skipped when no view is attached.
     */
    override fun onError(t: Throwable) {
        presenter.state = 0
        presenter.attachedView()?.dismissWaitingDialog()
        presenter.attachedView()?.showToast(R.string.hc_public_kNetDvrErrorNetworkConnectFail)
        presenter.attachedView()?.onApConnectFailed()

        if (ApConfigHolder.apConfigInfo?.purpose == NetConfigPurpose.DEVICE_ADD) {
            YsLog.log(
                AppBtnEvent(
                    190082,
                    DeviceAddEventExtraInfo(deviceInfo.deviceSerialNo, ApConfigHolder.apConfigInfo?.netConfigEventInfo, NetConfigType.AP_MODE.eventLogName).toString()
                )
            )
        }
    }

    override fun onNext(t: Optional<ApWifiListResp>) {
        val isPresent = t.isPresent

        // All three checks must hold to go on; for example, a present response with statusCode 0
        // takes the failure branch.
        if (isPresent && t.get().SecurityInfo != null && t.get().statusCode == 1) {

            if (ApConfigHolder.apConfigInfo?.purpose == NetConfigPurpose.DEVICE_ADD) {
                YsLog.log(
                    AppBtnEvent(
                        190081,
                        DeviceAddEventExtraInfo(deviceInfo.deviceSerialNo, ApConfigHolder.apConfigInfo?.netConfigEventInfo, NetConfigType.AP_MODE.eventLogName).toString()
                    )
                )
            }

            // The branch that goes on logs 190081 and the failing branches log 190082; this branch
            // does not reset presenter.state or dismiss the dialog.
            presenter.configWifi2(deviceInfo, t.get().SecurityInfo, context)

        } else {
            if (ApConfigHolder.apConfigInfo?.purpose == NetConfigPurpose.DEVICE_ADD) {
                YsLog.log(
                    AppBtnEvent(
                        190082,
                        DeviceAddEventExtraInfo(deviceInfo.deviceSerialNo, ApConfigHolder.apConfigInfo?.netConfigEventInfo, NetConfigType.AP_MODE.eventLogName).toString()
                    )
                )
            }
            presenter.state = 0
            presenter.attachedView()?.dismissWaitingDialog()
            presenter.attachedView()?.showToast(R.string.hc_public_kNetDvrErrorNetworkConnectFail)
        }
    }

}
