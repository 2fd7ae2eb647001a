/*
 * Gson bean for a passive infrared detector's settings. It extends BaseDetectorItem with PIR and
 * glass-break switches, a linked-alarm window, AND-mode alarm and a trigger limit. copy() returns
 * a new item holding selected inherited values and triggerNumLimited.
 */
package com.hikvision.hikconnect.axiom2.http.bean

/**
 *
 * description: 被动红外探测器数据实体类
 */
class PassiveInfraredDetectorItem : BaseDetectorItem() {
    var pirDetection: Boolean? = null
    var glassBreakDetection: Boolean? = null //玻璃破碎探测
    var glassBreakSensitivity: String? = null //玻璃破碎探测灵敏度
    var combinedWithin: Int? = null //联动时间
    var andMode: Boolean? = null //和型报警
    var triggerNumLimited: Int? = null //触发次数限制

    fun copy(): PassiveInfraredDetectorItem {
        return PassiveInfraredDetectorItem().also {
            it.LEDEnabled = LEDEnabled
            it.LEDLatchTime = LEDLatchTime
            it.findMeEnabled = findMeEnabled
            it.heartBeatInterval = heartBeatInterval
            it.sensitivityLevel = sensitivityLevel
            it.triggerNumLimited = triggerNumLimited
            it.buzzerEnabled = buzzerEnabled
        }
    }

}
