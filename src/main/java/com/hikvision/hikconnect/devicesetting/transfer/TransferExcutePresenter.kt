package com.hikvision.hikconnect.devicesetting.transfer

import com.hikvision.hikconnect.sdk.app.BasePresenter
import unnamed.AppContextHolder
import unnamed.R
import unnamed.TransferExcuteView

/** Hands a device over to another account; the page is its [view]. */
class TransferExcutePresenter(val view: TransferExcuteView) : BasePresenter(view) {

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
