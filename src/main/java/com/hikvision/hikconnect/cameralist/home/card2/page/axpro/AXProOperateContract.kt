package com.hikvision.hikconnect.cameralist.home.card2.page.axpro

import com.hikvision.hikconnect.cameralist.home.card2.HomeCard2ChannelListContract
import java.util.ArrayList

class AXProOperateContract {
    /**
     * operateChannels takes a channel number, while operateAxpro takes only the device serial.
     */
    interface OperateView : HomeCard2ChannelListContract.View2 {
        fun operateChannels(operateType: Int, deviceSerial: String?, channelNo: String?, unList: ArrayList<Int?>?)

        fun operateAxpro(operateType: Int, deviceSerial: String?, unList: ArrayList<Int?>?)
    }
}
