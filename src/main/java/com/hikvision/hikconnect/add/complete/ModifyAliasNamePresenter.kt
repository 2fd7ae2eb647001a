/*
 * Presenter for the rename screen: it holds the AliasNameView so the activity can reach its dialog
 * methods, and provides the static rename routine that the activity wraps in an Observable.
 */
package com.hikvision.hikconnect.add.complete

import android.content.Context
import com.hikvision.hikconnect.sdk.app.BasePresenter
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import unnamed.AliasNamePresenterContract
import unnamed.AliasNameView
import unnamed.DeviceRenamer

class ModifyAliasNamePresenter(view: AliasNameView, context: Context) : BasePresenter(view),
    AliasNamePresenterContract {
    val view: AliasNameView

    companion object {
            @JvmStatic
            fun updateDeviceName(deviceInfoExt: DeviceInfoExt, deviceName: String): Int {
                DeviceRenamer.getInstance().renameDevice(deviceInfoExt, deviceName)
                deviceInfoExt.resetCameraInfos()
                return 1
            }
    }

    init {
        this.view = view
    }
}
