package com.hikvision.hikconnect.msg.api.util

import com.hikvision.hikconnect.msg.api.constant.Ax2DetectorTypeEnum
import com.hikvision.hikconnect.msg.api.model.AlarmLogInfo
import org.json.JSONObject

/**
 * What an alarm's expand info (its customer info map) says about its pictures and its source:
 * "imageMode" lays out a panel camera's pictures (0 one picture, 1 the picture right of the
 * capture placeholder, 2 left of it, 3 two pictures from the picture group), "detectorType" is the
 * panel detector that raised it, "location" the place it was raised ("latitude,longitude"). The
 * customer type's "type" "realTimeAI" marks pictures of related cameras analysed as they come, and
 * its "isVedio" a linked video clip (the clip's file type, which the clip's player reads); a
 * real-time alarm may carry a clip too.
 */
object AlarmExpandInfoUtils {

    /** An alarm of a panel's PIR camera: it carries the camera's info and its picture is a file on the phone. */
    @JvmStatic
    fun isPirAlarm(alarm: AlarmLogInfo?): Boolean = alarm?.pyroIPCInfo != null

    @JvmStatic
    fun isMultiImageAlarm(alarm: AlarmLogInfo?): Boolean = getMultiImageType(alarm) != 0

    @JvmStatic
    fun getMultiImageType(alarm: AlarmLogInfo?): Int =
        alarm?.customerInfoMap?.get("imageMode")?.toString()?.toIntOrNull() ?: 0

    /** The picture layout of a related alarm, read the same way as the alarm's own. */
    @JvmStatic
    fun getRelationMultiImageType(relation: AlarmLogInfo?): Int = getMultiImageType(relation)

    @JvmStatic
    fun getAx2DetectorType(alarm: AlarmLogInfo?): Ax2DetectorTypeEnum? =
        Ax2DetectorTypeEnum.getDetectorType(alarm?.customerInfoMap?.get("detectorType") as? String)

    @JvmStatic
    fun isRealTimeAI(alarm: AlarmLogInfo?): Boolean = alarm?.customTypeMap?.get("type") == "realTimeAI"

    @JvmStatic
    fun isCustomVideo(alarm: AlarmLogInfo?): Boolean = !(alarm?.customTypeMap?.get("isVedio") as? String).isNullOrEmpty()

    /** The latitude and longitude the alarm names, or null. */
    @JvmStatic
    fun getLocation(alarm: AlarmLogInfo?): Array<String>? {
        val parts = (alarm?.customerInfoMap?.get("location") as? String)?.split(",")?.map { it.trim() } ?: return null
        return if (parts.size >= 2 && parts.all { it.toDoubleOrNull() != null }) parts.toTypedArray() else null
    }

    /** The customer info of one page of [parent]: the parent's entries, with the page's own entries over them. */
    @JvmStatic
    fun buildCustomerInfo(page: AlarmLogInfo, parent: AlarmLogInfo): String =
        JSONObject(parent.customerInfoMap + page.customerInfoMap).toString()
}
