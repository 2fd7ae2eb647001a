package unnamed

import com.ys.devicemgr.DeviceManager
import com.ys.devicemgr.model.DeviceInfoExt

/**
 * Finds where the cloud keeps a channel's recordings: a channel of a device that hangs under a
 * superior device (an NVR) is recorded under that device's serial; any other channel under its own.
 */
object ChannelPairResolver {

    fun resolve(channelSerial: String, cameraNo: Int, netType: Int): Pair<String, Int> {
        val device = DeviceManager.getDevice(channelSerial).local() as DeviceInfoExt?
        val superSerial = device?.statusInfo?.superDeviceSerial
        return if (superSerial.isNullOrEmpty()) Pair(channelSerial, cameraNo) else Pair(superSerial, cameraNo)
    }
}
