/*
 * Fetches the scene a door station is in now. It sends a raw ISAPI GET through DeviceApi.isapi for
 * the serial, then parses the reply's data with Gson into SceneNowModeRes.
 */
package unnamed

import com.google.common.base.Optional
import com.google.gson.Gson
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.http.api.DeviceApi
import com.hikvision.hikconnect.sdk.pre.http.bean.device.option.isapi.res.SceneNowModeRes
import com.ys.ezdatasource.BaseDataRequest

/** Reads the scene a door station is in now, by ISAPI through the cloud. */
class SceneModeRequest(val deviceSerial: String) : BaseDataRequest<Optional<SceneNowModeRes>, YSNetSDKException>() {

    override fun rawRemote(dataLocal: Any?): Any {
        // execute() blocks the calling thread until the cloud answers. The request line must end
        // in CRLF.
        val resp = RetrofitFactory.getRetrofit().create(DeviceApi::class.java)
            .isapi(deviceSerial, 1, "GET /ISAPI/VideoIntercom/scene/nowMode?format=json\r\n").execute()
        // Gson gives null for a null or empty reply, which becomes an absent Optional rather than
        // an error.
        return Optional.fromNullable(Gson().fromJson(resp.data, SceneNowModeRes::class.java))
    }
}
