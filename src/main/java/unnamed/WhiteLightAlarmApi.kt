package unnamed

import com.hikvision.hikconnect.isapi.common.resp.BaseResponseStatusResp
import com.hikvision.hikconnect.isapi.params.CmdId
import com.hikvision.hikconnect.isapi.params.DeviceNo
import com.hikvision.hikconnect.isapi.params.GET
import com.hikvision.hikconnect.isapi.params.PUT
import com.hikvision.hikconnect.isapi.params.Path
import com.hikvision.hikconnect.isapi.params.RequestBody
import com.hikvision.hikconnect.liveplay.base.component.audioalarm.controller.http.AudioAlarmRequest
import com.hikvision.hikconnect.liveplay.base.component.base.DeviceTriggersCapResponse
import com.hikvision.hikconnect.liveplay.base.component.whitelight.controller.http.WhiteLightAlarmRequest

/**
 * A camera's alarm triggers over ISAPI (JSON; the paths are made up, as no file names them): what
 * it has, and its audio alarm or white light alarm switched (the white light alarm's presenter asks
 * the same capabilities). A camera behind a recorder is named by its index on the recorder (devIndex).
 */
interface WhiteLightAlarmApi {
    @GET("/ISAPI/Event/triggersCap?format=json")
    fun getIpcTriggerCap(@DeviceNo deviceSerial: String, @CmdId cmdId: Int): DeviceTriggersCapResponse

    @GET("/ISAPI/Event/triggersCap?format=json&devIndex={devIndex}")
    fun getProxyTriggerCap(@DeviceNo deviceSerial: String, @CmdId cmdId: Int, @Path("devIndex") devIndex: String): DeviceTriggersCapResponse

    @PUT("/ISAPI/Event/triggers/audioAlarm?format=json")
    fun setIpcTrigger(@DeviceNo deviceSerial: String, @CmdId cmdId: Int, @RequestBody request: AudioAlarmRequest): BaseResponseStatusResp

    @PUT("/ISAPI/Event/triggers/audioAlarm?format=json&devIndex={devIndex}")
    fun setProxyTrigger(
        @DeviceNo deviceSerial: String,
        @CmdId cmdId: Int,
        @RequestBody request: AudioAlarmRequest,
        @Path("devIndex") devIndex: String
    ): BaseResponseStatusResp

    @PUT("/ISAPI/Event/triggers/whiteLightAlarm?format=json")
    fun setIpcWhiteLightAlarm(@DeviceNo deviceSerial: String, @CmdId cmdId: Int, @RequestBody request: WhiteLightAlarmRequest): BaseResponseStatusResp

    @PUT("/ISAPI/Event/triggers/whiteLightAlarm?format=json&devIndex={devIndex}")
    fun setWhiteLightAlarm(
        @DeviceNo deviceSerial: String,
        @CmdId cmdId: Int,
        @RequestBody request: WhiteLightAlarmRequest,
        @Path("devIndex") devIndex: String
    ): BaseResponseStatusResp
}
