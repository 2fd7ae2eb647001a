package unnamed

import com.hikvision.hikconnect.add.component.activate.ActivateContract.ActivateResult
import com.hikvision.hikconnect.add.component.wificonfig.ap.ApConfigInfo
import com.hikvision.ys.pub.ap.ApDeviceInfo
import com.hikvision.ys.pub.ap.FIXED_IP

/**
 * The connect page's presenter for devices set up over ISAPI: on their hotspot they answer at a
 * fixed address (the set-up's, else the camera's default), activated, so the page goes straight on
 * to hand them the Wi-Fi.
 */
class ApIsapiPresenter(view: ApConnectView, apConfigInfo: ApConfigInfo) : BaseApConnectPresenter(view, apConfigInfo) {

    override fun onApConnected() {
        view?.bindAppToWifi()
        val ipPort = apConfigInfo.fixedIp?.ipPorts?.get(0) ?: FIXED_IP.IP_PORT.IPC_1
        deviceInfo = ApDeviceInfo().apply {
            deviceSerialNo = apConfigInfo.deviceSerial
            apConfigType = apConfigInfo.apType
            ipV4Address = ipPort.ip
            port = ipPort.port
            isActivated = 0
            isOpenHCPlatform = 1
        }
        view?.onDeviceFound(deviceInfo!!, portalMode)
    }

    /** An ISAPI device is activated before it opens its hotspot: nothing is left to do. */
    override fun notifySsid(devName: String) {
        view?.onActivateResult(ActivateResult(1, 0), deviceInfo?.fullSerialNo ?: "", apConfigInfo.deviceLoginPassword)
    }
}
