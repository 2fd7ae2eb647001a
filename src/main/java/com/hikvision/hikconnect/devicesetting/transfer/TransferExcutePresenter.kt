package com.hikvision.hikconnect.devicesetting.transfer

import com.google.common.base.Optional
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.app.BasePresenter
import io.reactivex.Observable
import unnamed.AppContextHolder
import unnamed.DeviceTransferApi
import unnamed.R
import unnamed.TransferExcuteView
import unnamed.TransferExecuteObserver

/** Hands a device over to another account; the page is its [view]. */
class TransferExcutePresenter(val view: TransferExcuteView) : BasePresenter(view) {

    /** Hands the device to the account named by [account] (its e-mail or phone). */
    fun transferDevice(deviceSerial: String, account: String) {
        subscribe(Observable.fromCallable {
            RetrofitFactory.getRetrofit().create(DeviceTransferApi::class.java).transferDevice(deviceSerial, account).execute()
            Optional.absent<Any>()
        }, TransferExecuteObserver(this))
    }

    companion object {
        /** A failed transfer: the known codes get their own text, any other shows its code in transfer_failed. */
        fun onTransferError(presenter: TransferExcutePresenter, errorCode: Int) {
            when (errorCode) {
                99991 -> presenter.view.showToast(R.string.network_anomaly)
                99999 -> presenter.view.showToast(R.string.server_exception)
                120004 -> presenter.view.showToast(R.string.not_support_transfer_to_diff_area)
                else -> presenter.view.showToast(
                    String.format(AppContextHolder.application.getString(R.string.transfer_failed), errorCode)
                )
            }
        }
    }
}
