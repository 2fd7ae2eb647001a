package unnamed

import com.google.common.base.Optional
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.http.api.DeviceApi
import com.hikvision.hikconnect.sdk.pre.http.bean.device.option.isapi.res.SupplementLight
import com.hikvision.hikconnect.utils.XmlUtils
import com.ys.ezdatasource.BaseDataRequest
import java.util.Locale

/**
 * Sets the supplement light of one channel of the device, as ISAPI XML passed through the cloud
 * (the PUT that [SupplementLightRequest] reads back); the device's answer is a ResponseStatus.
 */
class SupplementLightSetRequest(val deviceSerial: String?, val channel: Int, val supplementLight: SupplementLight) :
    BaseDataRequest<Optional<Any>, YSNetSDKException>() {

    override fun rawRemote(dataLocal: Any?): Any {
        val command = String.format(Locale.ENGLISH, "PUT /ISAPI/Image/channels/%d/supplementLight\r\n%s",
            channel, XmlUtils.toXml(supplementLight))
        val resp = RetrofitFactory.getRetrofit().create(DeviceApi::class.java).isapi(deviceSerial.orEmpty(), 19713, command)
            .execute()
        if (resp == null || resp.resultCode != 0 || XmlUtils.getElementValue(resp.data, "statusCode") != "1") {
            throw YSNetSDKException()
        }
        return Optional.of(resp)
    }
}
