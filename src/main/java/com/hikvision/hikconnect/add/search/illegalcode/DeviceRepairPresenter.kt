/*
 * Sends one repair request per button press. repair shows the waiting dialog, builds the Retrofit
 * API and runs the call on the io scheduler. On the main thread it then closes the dialog and
 * either passes the returned repairId to a DeviceRepairCallback or shows the network-failure
 * toast.
 */
package com.hikvision.hikconnect.add.search.illegalcode

import com.hikvision.hikconnect.network.bean.BaseRespV3
import com.hikvision.hikconnect.network.core.RetrofitFactory
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import unnamed.ApiCall2
import unnamed.DeviceRepairCallback
import unnamed.LongValueListener

/**
 * Asks the cloud to repair the record of a device whose serial it holds as illegal; the cloud
 * answers with the number of the repair request, which the page shows (DeviceRepairCallback).
 */
class DeviceRepairPresenter(@JvmField val view: View) {

    interface View {
        fun showValue(value: String)
        fun showWaitingDialog()
        fun dismissWaitingDialog()
        fun showToast(resId: Int)
    }

    interface DeviceRepairApi {
        @FormUrlEncoded
        @POST("/v3/userdevices/v1/devices/repair")
        fun repair(@Field("deviceSerial") deviceSerial: String): ApiCall2<RepairResp>
    }

    class RepairResp : BaseRespV3() {
        /**
         * Starts at 0; the response fills it in.
         */
        var repairId: Long = 0
    }

    /**
     * Built once with this presenter, so every request reports to the same callback.
     */
    private val listener: LongValueListener = DeviceRepairCallback(this)

    fun repair(deviceSerial: String) {
        view.showWaitingDialog()
        Observable.fromCallable {
            // execute runs synchronously on the io thread; any exception it throws reaches the
            // error branch below.
            RetrofitFactory.getRetrofit().create(DeviceRepairApi::class.java).repair(deviceSerial).execute().repairId
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            view.dismissWaitingDialog()
            listener.onValueChanged(it)
        }, {
            view.dismissWaitingDialog()
            // Every failure, whatever its cause, shows the same connection-failure message.
            view.showToast(com.hikvision.hikconnect.add.R.string.hc_public_kNetDvrErrorNetworkConnectFail)
        })
    }
}
