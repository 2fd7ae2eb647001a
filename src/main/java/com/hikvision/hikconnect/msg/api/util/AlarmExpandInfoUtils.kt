package com.hikvision.hikconnect.msg.api.util

import com.hikvision.hikconnect.msg.api.constant.Ax2DetectorTypeEnum
import com.hikvision.hikconnect.msg.api.model.AlarmLogInfo

/**
 * What an alarm's expand info (its customer info map) says about its pictures and its source:
 * "imageMode" lays out a panel camera's pictures (0 one picture, 1 the picture right of the
 * capture placeholder, 2 left of it, 3 two pictures from the picture group), "detectorType" is the
 * panel detector that raised it.
 */
object AlarmExpandInfoUtils {

    /** An alarm of a panel's PIR camera: it carries the camera's info and its picture is a file on the phone. */
    @JvmStatic
    fun isPirAlarm(alarm: AlarmLogInfo?): Boolean = alarm?.pyroIPCInfo != null

    @JvmStatic
    fun isMultiImageAlarm(alarm: AlarmLogInfo?): Boolean = getMultiImageType(alarm) != 0

    @JvmStatic
    fun getMultiImageType(alarm: AlarmLogInfo?): Int =
        (alarm?.customerInfoMap?.get("imageMode") as? Number)?.toInt() ?: 0

    /** The picture layout of a related alarm, read the same way as the alarm's own. */
    @JvmStatic
    fun getRelationMultiImageType(relation: AlarmLogInfo?): Int = getMultiImageType(relation)

    @JvmStatic
    fun getAx2DetectorType(alarm: AlarmLogInfo?): Ax2DetectorTypeEnum? =
        Ax2DetectorTypeEnum.getDetectorType(alarm?.customerInfoMap?.get("detectorType") as? String)
}
