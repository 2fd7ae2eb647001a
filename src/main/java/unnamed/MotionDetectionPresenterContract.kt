package unnamed

import com.hikvision.hikconnect.sdk.pre.http.bean.device.option.isapi.req.SetMotionAreaReq

/** What the motion detection pages ask of their presenter: load the area and save it. */
interface MotionDetectionPresenterContract {

    fun setMotionArea(
        useProtocolYM: Boolean,
        useISAPI: Boolean,
        deviceId: String,
        deviceChannel: Int,
        rowNum: Int,
        colNum: Int,
        areas: IntArray,
        req: SetMotionAreaReq?
    )

    fun loadMotionArea(useProtocolYM: Boolean, useISAPI: Boolean, deviceId: String, channelNo: Int)
}
