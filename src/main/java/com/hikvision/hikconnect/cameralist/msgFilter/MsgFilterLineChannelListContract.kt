package com.hikvision.hikconnect.cameralist.msgFilter

import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListContract
import unnamed.ChannelDevice
import unnamed.DeviceInfo2

class MsgFilterLineChannelListContract {
    /**
     * The message filter's channel picker: the rows report a ticked channel or device to it.
     */
    interface Callback2 : BaseChannelListContract.View2 {

        /** A channel's box was ticked or unticked. */
        fun onCameraChecked(iDeviceInfo: DeviceInfo2, iCameraInfo: ChannelDevice)

        /** A device's box was ticked or unticked. */
        fun onDeviceChecked(iDeviceInfo: DeviceInfo2)
    }
}
