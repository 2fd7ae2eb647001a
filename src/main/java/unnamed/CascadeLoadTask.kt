/*
 * Builds a topology tree for the view model's device. It looks up the locally stored device by
 * serial, fetches the cascade input list over ISAPI, parses it into WifiCascadeInfo and caches it.
 * Entries are then linked to their children and placed under a root node for the device. It
 * returns null when the device is not found locally or the response does not parse.
 */
package unnamed

import com.hikvision.hikconnect.devicesetting.wifitopo.bean.WifiCascadeInfo
import com.hikvision.hikconnect.devicesetting.wifitopo.bean.WifiCascadeInfo.NVRCascadeInputEntity
import com.hikvision.hikconnect.devicesetting.wifitopo.model.TopologyRootViewModel
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.utils.JsonUtils

import kotlinx.coroutines.CoroutineScope

class CascadeLoadTask(private val viewModel: TopologyRootViewModel) : suspend (CoroutineScope) -> TopologyRoot? {

    override suspend fun invoke(scope: CoroutineScope): TopologyRoot? {

        val deviceSerial = viewModel.deviceSerial
        val deviceInfo = CommonHelpers.getLocalDeviceById(deviceSerial, "serial", deviceSerial) as DeviceInfoExt?

        return if (deviceInfo != null) {

            // The call runs inline in this suspend function, which is why WifiTopologyLoader
            // invokes the task on the IO dispatcher.
            val cascadeInfoStr = WifiCascadeManager.userDeviceApi.isapi(deviceSerial, "19713", "GET /ISAPI/ContentMgmt/InputProxy/Cascade?format=json\r\n").execute().data
            val cascadeInfo = JsonUtils.fromJson(cascadeInfoStr, WifiCascadeInfo::class.java)
            // The parsed value is cached under the serial even when it is null, before the null
            // check below.
            WifiCascadeManager.cascadeCache.put(deviceSerial, cascadeInfo)
            if (cascadeInfo != null) {
                // Root node for the device itself; an unknown local IP becomes an empty string.
                val root = TopologyNode(deviceInfo.deviceInfo.name, deviceInfo.deviceSerial, deviceInfo.connectionInfo?.localIp ?: "", true, false)
                cascadeInfo.nvrCascadeInput?.let { entityList ->
                    if (entityList.isNotEmpty()) {
                        // Entries are indexed by channelID, so a duplicate channelID keeps the
                        // last entry. Child IDs with no matching entry are skipped by the
                        // map[id]?. lookup.
                        val map = HashMap<Int, NVRCascadeInputEntity>()
                        entityList.forEach { entity -> map[entity.channelID] = entity }
                        // Link each entry to its child entries by channel ID
                        entityList.forEach { entity ->
                            entity.childNodeList?.let { idList ->
                                if (idList.isNotEmpty()) {
                                    idList.forEach { id ->
                                        map[id]?.also { subEntity ->
                                            if (entity.childEntry == null) {
                                                entity.childEntry = ArrayList()
                                            }
                                            entity.childEntry.add(subEntity)
                                            // The back-link marks the child, so the scan below can
                                            // tell top-level entries from nested ones.
                                            subEntity.setParentEntry(entity)
                                        }
                                    }
                                }
                            }
                        }
                        val entities = ArrayList<NVRCascadeInputEntity>()
                        // Only entries never listed as a child become roots. For example, if A
                        // lists [2] and B has channelID 2, only A is added and B is built under
                        // it.
                        entityList.forEach { entity -> if (entity.parentEntry == null) entities.add(entity) }
                        // The index is the entry's position among the root entries, not in the
                        // full list.
                        entities.forEachIndexed { index, entity -> WifiCascadeManager.buildCascadeTree(root, entity, index) }
                    }
                }
                TopologyRoot(root)
            } else {
                null
            }
        } else {
            // No local device record means no request is sent and no tree is built.
            null
        }
    }
}
