/*
 * Reads a device's network interfaces through an ISAPI GET request. It returns the IP address of
 * the first interface as Success, or Failure("Exception") on any exception.
 */
package unnamed

import com.hikvision.hikconnect.sdk.pre.http.bean.device.UserDeviceResp
import com.hikvision.hikconnect.thermometry.entity.NetworkInterfaceList
import com.hikvision.hikconnect.thermometry.sdkapi.SdkApi
import com.hikvision.hikconnect.utils.XmlUtils

suspend fun fetchIpAddress(deviceSerial: String): Result<String> {
    return try {
        val response = SdkApi.deviceApi.isapi(
            deviceSerial,
            "19713",
            "GET /ISAPI/System/Network/interfaces\r\n"
        ).execute()

        val xml: String = (response as UserDeviceResp).data
        val networkInterfaceList = XmlUtils.fromXml(xml, NetworkInterfaceList::class.java)
        // An empty interface list makes first() throw, and this, like a failed cast or parse, is
        // caught below.
        val ipAddress =
            networkInterfaceList.networkInterface.first().ipAddress.ipAddress
        Result.Success(ipAddress)
    } catch (e: Exception) {
        e.printStackTrace()
        Result.Failure("Exception")
    }
}
