package unnamed

import hik.common.os.confignetwork.bean.DeviceIsApiResponseStatus

/**
 * True when the ISAPI response has status code 1 and sub-status "ok".
 */
fun DeviceIsApiResponseStatus.isOkStatus(): Boolean {
    // Both must hold, and a null sub-status gives false.
    return statusCode == 1 && "ok" == subStatusCode
}
