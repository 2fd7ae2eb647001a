/*
 * Handles the result of a serial-number device search and updates the SerialNumSearchPresenter's
 * view. onNext expects an Optional<SearchDeviceInfo>. An OEM-unsupported model or a VRXCP64 alarm
 * host is shown with an error or toast and handled no further; any other present device is shown.
 * onError extracts an optional SearchDeviceInfo and an error code from the known exception types,
 * logs an add event when adding a device, and reports the error result.
 */
package unnamed

import com.google.common.base.Optional
import com.hikvision.hikconnect.add.search.SerialNumSearchPresenter
import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.hikvision.hikconnect.log.dclog.event.biz.DeviceAddEventExtraInfo
import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.exception.ExtraException
import com.hikvision.hikconnect.sdk.pre.model.device.add.SearchDeviceInfo
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModelGroup
import com.hikvision.ys.pub.ap.NetConfigPurpose
import com.ys.yslog.YsLog

import io.reactivex.observers.DefaultObserver

class SerialSearchObserver(
    private val serialNumber: String?,
    private val presenter: SerialNumSearchPresenter
) : DefaultObserver<Any>() {
    override fun onComplete() {

    }

    override fun onNext(t: Any) {
        // Unchecked cast; any other emitted type throws ClassCastException here.
        val info = t as Optional<SearchDeviceInfo>
        if (info.isPresent) {
            // The device is still displayed, followed by the fixed error code 102030 for the
            // searched serial.
            if (info.get().deviceModel == DeviceModel.OEM_NOT_SUPPORT_DEVICE) {
                presenter.view.showDeviceInfo(info.get())
                presenter.view.showErrorResult(
                    serialNumber.orEmpty(),
                    102030
                )
                return
            } else if (DeviceModelGroup.ALARM_HOST.isBelong(info.get().deviceModel)) {
                // 如果是VRX C P 型号
                if (info.get().displayName.contains("VRXCP64")) {
                    // Only alarm-host models whose display name contains VRXCP64 stop here; other
                    // alarm hosts fall through to showDevice.
                    presenter.view.showDeviceInfo(info.get())
                    presenter.view.showToast(
                        presenter.view.context.resources.getString(R.string.device_only_support_hpp,
                            presenter.view.context.resources.getString(R.string.installer_app_name)
                        )
                    )
                    return
                }
            }
            presenter.view.showDevice(info.get())

        }
        // Reached for an empty Optional and after showDevice.
        presenter.view.dismissWaiting()
    }


    override fun onError(e: Throwable) {
        var deviceInfo: SearchDeviceInfo? = null
        // Stays -1 when the throwable is neither YSNetSDKException nor ExtraException, and no
        // device info is shown in that case.
        var errorCode = -1
        if (e is YSNetSDKException) {
            val ysBaseException = e as BaseException
            // The attached object is used only if it is null or a SearchDeviceInfo, so the cast
            // below cannot fail on another type.
            if (ysBaseException.getObject() == null || ysBaseException
                    .getObject() is SearchDeviceInfo
            ) {
                deviceInfo = ysBaseException
                    .getObject() as SearchDeviceInfo?
            }
            errorCode = ysBaseException.getErrorCode()
        } else if (e is ExtraException) {
            val ysBaseException = e as BaseException
            if (ysBaseException.getObject() == null || ysBaseException
                    .getObject() is SearchDeviceInfo
            ) {
                deviceInfo = ysBaseException
                    .getObject() as SearchDeviceInfo?
            }
            errorCode = ysBaseException.getErrorCode()
        }
        // Reference comparison against the enum constant; the event is logged only when the
        // purpose is DEVICE_ADD.
        if (AddConfigManager.getInstance().purpose === NetConfigPurpose.DEVICE_ADD) {
            YsLog.log(AppBtnEvent(
                190029,
                DeviceAddEventExtraInfo(serialNumber).toString()
            ))
        }
        if (deviceInfo != null) {
            presenter.view.showDeviceInfo(deviceInfo)
        }
        // A null serial is reported as an empty string.
        presenter.view.showErrorResult(serialNumber.orEmpty(), errorCode)
    }

}
