package unnamed

import com.hikvision.hikconnect.gateway.box.data.dao.AgencyChannelInfo
import com.hikvision.hikconnect.gateway.box.data.dao.AgencyDeviceInfo
import com.hikvision.hikconnect.gateway.box.data.dao.AgencyDeviceStore

/** Clears the stored devices behind the gateway boxes before a new list is written. */
class LocalDeviceWriter {
    fun local() = AgencyDeviceStore.devices.clear()
}

/** Clears the stored channels (grouped by their device) before a new list is written. */
class LocalGroupWriter {
    fun local() = AgencyDeviceStore.channels.clear()
}

/** Stores one device's channels. */
class LocalChannelWriter(private val channels: List<AgencyChannelInfo>) {
    fun local() = AgencyDeviceStore.channels.addAll(channels)
}

/** Stores the devices behind the gateway boxes, in the cloud's order (dbOrder). */
class LocalAgencyDeviceWriter(private val devices: List<AgencyDeviceInfo>) {
    fun local() = AgencyDeviceStore.devices.addAll(devices.sortedBy { it.dbOrder })
}

/** The device list's request under way: a new load disposes the last one. */
class LoadSubscription(private val disposable: io.reactivex.disposables.Disposable) {
    fun dispose() = disposable.dispose()
}
