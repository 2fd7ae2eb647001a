/*
 * Maps a child device to the serial stored for its deviceSerial in serialMap, or to its own
 * deviceSerial when no entry exists.
 */
package unnamed

import com.hikvision.hikconnect.routertemp.api.model.saas.DevicesEntity

internal class SerialMappingFunction(private val serialMap: HashMap<String, String>) :
    (DevicesEntity) -> String {
    override fun invoke(childDevice: DevicesEntity): String {
        val serialTemp =
            serialMap[childDevice.deviceSerial]
        return serialTemp ?: childDevice.deviceSerial
    }
}
