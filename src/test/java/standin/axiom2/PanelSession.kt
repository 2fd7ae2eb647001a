package standin.axiom2

import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import org.robolectric.RuntimeEnvironment
import unnamed.DeviceManager2
import unnamed.RetrofitProvider

/**
 * A test's session with a stand-in panel of its own: the app pointed at it and the panel [serial]
 * chosen as the device being worked on; with [online], the panel is also listed as online.
 */
class PanelSession(val serial: String, private val online: Boolean = false) {
    val server: PanelServer = PanelServer.start(0)

    init {
        RuntimeEnvironment.getApplication().getSharedPreferences(RetrofitProvider.PREFS, 0).edit()
            .putString(RetrofitProvider.KEY_ADDRESS, server.address).commit()
        DeviceManager2.getInstance().deviceId = serial
        if (online) DeviceInfoExt.deviceInfoExMap[serial] = DeviceInfoEx().apply {
            setDeviceSerial(serial)
            setDeviceStatus(1)
        }
    }

    fun stop() {
        if (online) DeviceInfoExt.deviceInfoExMap.remove(serial)
        server.stop()
    }
}
