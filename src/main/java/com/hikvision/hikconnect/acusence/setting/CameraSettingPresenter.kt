/*
 * Shows the waiting dialog, sends the rename on io and checks the answer on the way, turning a
 * non-"0" errorCode into an error. CameraRenameSubscriber receives the channel, name, callback and
 * view, and handles the result from there.
 */
package com.hikvision.hikconnect.acusence.setting

import com.hikvision.hikconnect.acusence.http.AcuSenceApi
import com.hikvision.hikconnect.network.core.RetrofitFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.CameraRenameSubscriber

/** Renames the AcuSense recorder's channels in the cloud, then in the app's camera cache (CameraRenameSubscriber). */
class CameraSettingPresenter(val view: CameraSettingContract.View, val deviceSerial: String) {

    /**
     * callback gets whether the rename went through; the page changes its list only on true.
     */
    fun renameCamera(channelNo: Int, cameraName: String, callback: (isSuccess: Boolean) -> Unit) {
        view.showWaitingDialog()
        RetrofitFactory.getRetrofit().create(AcuSenceApi::class.java).rename(deviceSerial, channelNo, cameraName)
            .map { if (it.errorCode != "0") throw IllegalStateException("not renamed: ${it.errorCode}") }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(CameraRenameSubscriber(this, channelNo, cameraName, callback, view))
    }
}
