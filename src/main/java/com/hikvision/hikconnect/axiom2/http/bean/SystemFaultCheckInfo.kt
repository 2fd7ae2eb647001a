/*
 * Models the device's current system fault check settings, whose property names match the
 * capability fields in SystemFaultCheckCapResp. Gson reads the outer object from
 * FaultCheckParameter. Each nested property comes from a JSON key equal to its name, so mixed
 * casing such as ACcheckTime and WIFIDetectionEnabled must stay as written.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

class SystemFaultCheckInfo : BaseResponseStatusResp(){

    @SerializedName("FaultCheckParameter")
    var faultCheckInfo : FaultCheck? = null

    /**
     * Each delay or period is a single Int and each detection switch a Boolean; a null means the
     * reply left that key out.
     */
    class FaultCheck {
        /**
         * AC 掉电检测周期
         */
        var ACcheckTime: Int? = null

        /**
         * 电池检测
         */
        var batteryDetectionEnabled: Boolean? = null

        /**
         * 电池低电压检测
         */
        var batteryLowDetectionEnabled: Boolean? = null

        /**
         * 电池缺失检测
         */
        var batteryLostDetectionEnabled: Boolean? = null

        /**
         * GPRS失效检测标识
         */
        var cellularDetectionEnabled: Boolean? = null

        /**
         * IPC脱机检测标识
         */
        var ipcDetectEnabled: Boolean? = null

        /**
         * IPC脱机检测间隔
         */
        var ipcDetectDelayTime: Int? = null

        /**
         * GPRS 信号失效上报阈值
         */
        var cellularDetectionDelayTime: Int? = null

        /**
         * WIFI失效检测标识
         */
        var WIFIDetectionEnabled: Boolean? = null

        /**
         * WIFI 信号失效上报阈值
         */
        var WIFIDetectionDelayTime: Int? = null

        /**
         * SIM卡检测
         */
        var SIMDetectionEnabled: Boolean? = null

        /**
         * 市电检测
         */
        var mainPowerDetectionEnabled: Boolean? = null

        /**
         * 断线检测
         */
        var telLineBrokenEnabled: Boolean? = null

        /**
         * LAN 失效检测是否开启
         */
        var LANDetectionEnabled: Boolean? = null

        /**
         * LAN 失效检测延时
         */
        var LANDetectionDelayTime: Int? = null

        /**
         * RS485异常检测
         */
        var RS485AbnormalEnabled: Boolean? = null

        /**
         * Undocumented switch; its lowercase spelling is the exact JSON key it is read from.
         */
        var systemfaultDetectEnabled: Boolean? = null
    }
}
