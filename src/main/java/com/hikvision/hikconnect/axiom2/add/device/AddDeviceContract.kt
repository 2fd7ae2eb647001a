/*
 * Defines both sides of the add-mode screen: the presenter enters and exits add mode, and the view
 * shows the countdown, the already-added and failed results, and runs the how-to step.
 */
package com.hikvision.hikconnect.axiom2.add.device

import unnamed.AXProViewContract
import unnamed.CardReaderSettingView

class AddDeviceContract {

    interface Presenter : AXProViewContract {

        /**
         * 进入扫描模式
         */
        fun enterAddMode()

        /**
         * 退出扫描模块
         * @param type 来源 0:返回 1:恢复出厂设置 2:如何添加
         */
        fun exitAddMode(format: Boolean, type:Int)

    }

    interface View2 : CardReaderSettingView {
        fun showCountdown(second:Int)

        fun showAlreadyAdded()

        fun showAddFailed()

        /**
         * 调用该方法进行"如何添加"动作
         * 在高层结束"添加"流程, 在[com.hikvision.hikconnect.axiom2.add.device.AddDeviceActivity.onResume]被回来后再进入添加流程
         **/
        fun doHowToAction()

    }

}
