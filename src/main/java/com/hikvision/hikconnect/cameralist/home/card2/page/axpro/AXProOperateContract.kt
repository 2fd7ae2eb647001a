package com.hikvision.hikconnect.cameralist.home.card2.page.axpro

import com.hikvision.hikconnect.cameralist.home.card2.HomeCard2ChannelListContract
import java.util.ArrayList

class AXProOperateContract {
    /**
     * operateChannels runs an arm way on the areas (one area, or -1 with the list), operateAxpro
     * opens the delay-arm dialog for them.
     */
    interface OperateView : HomeCard2ChannelListContract.View2 {
        fun operateChannels(subSysId: Int, armWay: String, operatePwd: String?, subsysIds: ArrayList<Int>)

        fun operateAxpro(subSysId: Int, operatePwd: String?, subSysIds: ArrayList<Int>?)

        /** The waiting dialog with a text of its own (the card's page shows it as BaseFragment does). */
        fun showWaitingDialog(text: String?)

        /** An arm way went through: the cards show the panel's new state. */
        fun onOperateSuccess() = refreshHomeCards()
    }
}
