/*
 * Switches a door station's scene. It sends an ISAPI PUT with a JSON body through DeviceApi.isapi,
 * and parses the reply into NormalIsapiRes, whose errorMsg SceneModeSelectListener checks.
 */
package unnamed

import com.google.common.base.Optional
import com.google.gson.Gson
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.http.api.DeviceApi
import com.hikvision.hikconnect.sdk.pre.http.bean.device.option.isapi.res.NormalIsapiRes
import com.ys.ezdatasource.BaseDataRequest

/** Switches a door station (by device id) to scene [sceneId], by ISAPI through the cloud. */
class SceneSwitchRequest(val deviceId: String, val sceneId: Int) :
    BaseDataRequest<Optional<NormalIsapiRes>, YSNetSDKException>() {

    override fun rawRemote(dataLocal: Any?): Any {
        // The body follows the request line after the CRLF; for example, sceneId 2 gives
        // {"sceneNowMode":{"sceneId":2}}.
        val body = "{\"sceneNowMode\":{\"sceneId\":$sceneId}}"
        val resp = RetrofitFactory.getRetrofit().create(DeviceApi::class.java)
            .isapi(deviceId, 1, "PUT /ISAPI/VideoIntercom/scene/nowMode?format=json\r\n$body").execute()
        // A null or empty reply gives an absent Optional, not an error.
        return Optional.fromNullable(Gson().fromJson(resp.data, NormalIsapiRes::class.java))
    }
}
