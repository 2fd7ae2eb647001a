package unnamed

import com.hikvision.ys.pub.sadp.SadpDeviceInfo

/** Hears of each device that the local network search (SADP) finds. */
fun interface DeviceFoundListener {
    fun onDeviceFound(deviceInfo: SadpDeviceInfo)
}
