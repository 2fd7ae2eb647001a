/*
 * Reads and updates a device's relay outputs through the device's ISAPI. searchOutputs sends an
 * output search through UserDeviceApi.transmit, parses the JSON reply into OutputSearchResp and
 * passes it to OutputSearchSubscriber. putRelayOutputConfig runs DeviceOutputConfigRequest off the
 * caller through BasePresenter.subscribe, then either calls the caller's callback or shows a
 * failure toast.
 */
package com.hikvision.hikconnect.devicesetting.relay

import com.hikvision.hikconnect.devicesetting.relay.datasource.bean.OutputSearchResp
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.app.BasePresenter
import com.hikvision.hikconnect.sdk.pre.http.api.UserDeviceApi
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.ConfigOutputInfo
import com.hikvision.hikconnect.utils.JsonUtils
import com.ys.ezdatasource.BaseDataRequest
import io.reactivex.Observable
import io.reactivex.observers.DefaultObserver
import kotlin.jvm.internal.Ref
import com.ys.ezdatasource.Null
import unnamed.DeviceOutputConfigRequest
import unnamed.OutputItem
import unnamed.OutputSearchSubscriber
import unnamed.R
import unnamed.RelayOutputConfigView

/** Lists and renames a device's relay outputs; the page is its [view]. */
class RelayOutputConfigPresenter(val view: RelayOutputConfigView) : BasePresenter(view) {

    /** The device's outputs (ISAPI output search through the cloud), shown by OutputSearchSubscriber. */
    fun searchOutputs(deviceSerial: String) {
        // Only the remote step is overridden, so the request always goes to the device. The
        // subscriber gets a holder that starts with an empty list.
        object : BaseDataRequest<OutputSearchResp, YSNetSDKException>() {
            /**
             * The request line carries no body, and dataLocal is ignored.
             */
            override fun rawRemote(dataLocal: Any?): Any? =
                JsonUtils.fromJson(UserDeviceApi.transmit(deviceSerial, "POST /ISAPI/System/IO/outputs/search?format=json\r\n"), OutputSearchResp::class.java)
        }.asyncRemote(OutputSearchSubscriber(this, Ref.ObjectRef<ArrayList<OutputItem>>().apply { element = ArrayList() }))
    }

    /** Sends an output's new settings (DeviceOutputConfigRequest); [onDone] runs once the device has taken them. */
    fun putRelayOutputConfig(deviceSerial: String, outputIndex: Int, config: ConfigOutputInfo, onDone: () -> Unit) {
        subscribe(Observable.fromCallable { DeviceOutputConfigRequest(deviceSerial, outputIndex, config).get() }, object : DefaultObserver<Null>() {
            // fromCallable emits once, so onDone runs at most once.
            override fun onNext(t: Null) = onDone()

            // Any failure, including one thrown by get(), shows the same toast, and onDone is not
            // called.
            override fun onError(e: Throwable) = view.showToast(R.string.settings_failure)

            override fun onComplete() {}
        })
    }

}
