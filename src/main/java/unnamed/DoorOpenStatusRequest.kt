package unnamed

import com.google.gson.JsonParser
import com.hikvision.hikconnect.isapi.ISAPIEmitter
import com.hikvision.hikconnect.isapi.ISApiRequest
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.ys.ezdatasource.BaseDataRequest

/**
 * Reads how long an entrance door of the device stays open (seconds) from the device itself,
 * through the cloud's ISAPI transmission. withCamera is 1 when the device has cameras.
 */
class DoorOpenStatusRequest(val deviceSerial: String, val withCamera: Int, val doorNo: Int) :
    BaseDataRequest<Int, YSNetSDKException>() {

    override fun rawRemote(dataLocal: Any?): Any? {
        val answer = ISAPIEmitter.CLOUD_API.request(
            ISApiRequest(deviceSerial, "GET", "/ISAPI/AccessControl/Door/param/$doorNo", null, "")
        ) ?: throw YSNetSDKException("no answer", 0)
        return JsonParser.parseString(answer).asJsonObject.getAsJsonObject("DoorParam").get("openDuration").asInt
    }
}
