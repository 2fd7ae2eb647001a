package com.hikvision.hikconnect.sdk.pre.biz.device

import com.hikvision.hikconnect.sdk.pre.http.bean.device.QueryMotionDetectAreaResp
import io.reactivex.Observable

/** The cloud's device business calls. */
interface IDeviceBiz {
    /** The add type id (AddDeviceType.id) of a model name. */
    fun queryDeviceType(deviceType: String?): Observable<Number>

    /** A camera's motion detection grid as the cloud keeps it. */
    fun queryMotionDetectArea(deviceSerial: String, channelNo: Int): Observable<QueryMotionDetectAreaResp>

    /** Saves a camera's motion detection grid of [rowNum] by [colNum] cells ([area] Base64) in the cloud. */
    fun configMotionDetectArea(deviceSerial: String, channelNo: Int, rowNum: Int, colNum: Int, area: String): Observable<Unit>

    /** The code that resets a device's password, for the request code shown on the device (its QR code). */
    fun getDevConfigPwdResetCode(content: String?): Observable<String>

    /** The code that resets the password of a device of the account, by its serial. */
    fun getV2DevConfigPwdResetCode(deviceSerial: String?): Observable<String>

    /** Sets (SET_PRESET), clears (CLE_PRESET) or goes to (GOTO_PRESET) preset [index] of a camera. */
    fun setPresetConfig(action: String, channelNo: Int, deviceSerial: String?, index: Int): Observable<Unit>
}
