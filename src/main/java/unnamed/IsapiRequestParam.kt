package unnamed

import hik.common.os.isapiclient.param.ISAPIRequestParam

/**
 * A device reached through the cloud's ISAPI relay: the relay's base URL, the device serial and
 * the access token that go in each request.
 */
class IsapiRequestParam(baseUrl: String, deviceSerial: String, accessToken: String) : ISAPIRequestParam() {
    init {
        host = baseUrl
        this.deviceSerial = deviceSerial
        this.accessToken = accessToken
    }
}
