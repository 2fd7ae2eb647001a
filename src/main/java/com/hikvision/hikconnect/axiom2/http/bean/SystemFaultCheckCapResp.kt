/*
 * Models the device's reply describing which system fault checks it supports and what values each
 * one accepts. Gson fills the outer object from the key FaultCheckParameterCap. It fills the
 * nested FaultCheckCap from keys that match its property names exactly, so renaming a property
 * changes which JSON key it reads. Every property is nullable and stays null when its key is
 * absent.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

class SystemFaultCheckCapResp : BaseResponseStatusResp(){

    @SerializedName("FaultCheckParameterCap")
    var faultCheckCap : FaultCheckCap? = null

    /**
     * Uses the same property names as FaultCheck, but typed as ranges or option lists where
     * FaultCheck holds a single Int or Boolean.
     */
    class FaultCheckCap {
        /**
         * AC 掉电检测周期
         */
        var ACcheckTime: RangeResp? = null

        /**
         * 电池检测
         */
        var batteryDetectionEnabled: String? = null

        /**
         * 电池低电压检测
         */
        var batteryLowDetectionEnabled: OptionBooleanListResp? = null

        /**
         * 电池缺失检测
         */
        var batteryLostDetectionEnabled: OptionBooleanListResp? = null

        /**
         * GPRS失效检测标识
         */
        var cellularDetectionEnabled: String? = null

        /**
         * IPC脱机检测标识
         */
        var ipcDetectEnabled: String? = null

        /**
         * IPC脱机检测间隔
         */
        var ipcDetectDelayTime: RangeResp? = null

        /**
         * GPRS 信号失效上报阈值
         */
        var cellularDetectionDelayTime: RangeResp? = null

        /**
         * WIFI失效检测标识
         */
        var WIFIDetectionEnabled: String? = null

        /**
         * WIFI 信号失效上报阈值
         */
        var WIFIDetectionDelayTime: RangeResp? = null

        /**
         * SIM卡检测
         */
        var SIMDetectionEnabled: String? = null

        /**
         * 市电检测
         */
        var mainPowerDetectionEnabled: OptionBooleanListResp? = null

        /**
         * 断线检测
         */
        var telLineBrokenEnabled: String? = null

        /**
         * LAN 失效检测是否开启
         */
        var LANDetectionEnabled: String? = null

        /**
         * LAN 失效检测延时
         */
        var LANDetectionDelayTime: RangeResp? = null

        /**
         * RS485异常检测
         */
        var RS485AbnormalEnabled: String? = null

        /**
         * Undocumented flag kept as a String like the other plain Enabled properties; its
         * lowercase spelling is the exact JSON key.
         */
        var systemfaultDetectEnabled: String? = null
    }
}
