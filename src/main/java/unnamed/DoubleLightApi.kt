/*
 * Declares two ISAPI calls on one channel's supplementLight resource. The GET returns it as a
 * SupplementLightModel; the PUT sends a model back and returns the device's NormalIsapiRes. The
 * annotations name the device serial, the command id and the {channel} path segment, and mark both
 * bodies as JSON.
 */
package unnamed

import com.hikvision.hikconnect.convergence.page.model.SupplementLightModel
import com.hikvision.hikconnect.isapi.BodyType
import com.hikvision.hikconnect.isapi.params.CmdId
import com.hikvision.hikconnect.isapi.params.DeviceNo
import com.hikvision.hikconnect.isapi.params.Format
import com.hikvision.hikconnect.isapi.params.GET
import com.hikvision.hikconnect.isapi.params.PUT
import com.hikvision.hikconnect.isapi.params.Path
import com.hikvision.hikconnect.isapi.params.RequestBody
import com.hikvision.hikconnect.sdk.pre.http.bean.device.option.isapi.res.NormalIsapiRes

/**
 * The supplement (white / IR) light of a double-light camera channel, over ISAPI; made with
 * ISAPIFactory.emitter().create(DoubleLightApi::class.java).
 */
interface DoubleLightApi {

    @GET("/ISAPI/Image/channels/{channel}/supplementLight?format=json")
    @Format(BodyType.JSON)
    fun getSupplementLight(@DeviceNo deviceSerial: String, @CmdId cmdId: Int, @Path("channel") channel: Int): SupplementLightModel

    /**
     * Same path as the GET, so a model read there can be changed and sent back here.
     */
    @PUT("/ISAPI/Image/channels/{channel}/supplementLight?format=json")
    @Format(BodyType.JSON)
    fun setSupplementLight(
        @DeviceNo deviceSerial: String,
        @CmdId cmdId: Int,
        @Path("channel") channel: Int,
        @RequestBody model: SupplementLightModel
    ): NormalIsapiRes
}
