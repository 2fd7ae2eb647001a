package unnamed

import com.hikvision.hikconnect.devicesetting.wifitopo.bean.WifiCascadeInfo
import com.hikvision.hikconnect.devicesetting.wifitopo.model.LinkMode
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.http.api.UserDeviceApi
import com.hikvision.hikconnect.sdk.pre.http.bean.device.UserDeviceResp
import com.hikvision.hikconnect.utils.JsonUtils

object WifiCascadeManager {
    val userDeviceApi: UserDeviceApi

    init {
        val retrofit = RetrofitFactory.getRetrofit()
        userDeviceApi = retrofit.create(UserDeviceApi::class.java)
    }

    /**
     * Latest cascade info per device serial. Only fetchCascadeInfo writes it, and
     * isChannelCascadeEnabled reads it.
     */
    val cascadeCache = HashMap<String, WifiCascadeInfo>()

    @Throws(YSNetSDKException::class)
    fun fetchCascadeInfo(deviceSerial: String): WifiCascadeInfo {
        val resp: UserDeviceResp = userDeviceApi
            .isapi(deviceSerial, "19713", "GET /ISAPI/ContentMgmt/InputProxy/Cascade?format=json\r\n")
            .execute()
        val cascadeInfo: WifiCascadeInfo = JsonUtils.fromJson(resp.data, WifiCascadeInfo::class.java)
        // Reached only when the request and parsing succeed. If either throws, the earlier entry
        // for this serial stays cached.
        cascadeCache[deviceSerial] = cascadeInfo
        return cascadeInfo
    }

    /**
     * Adds a node for wifiCascadeInput under rootCloudTier, then recurses into its children. Every
     * node takes the parent's deviceSerial, and every edge in the subtree gets the same index.
     * Returns the new node, not the root.
     */
    fun buildCascadeTree(rootCloudTier: TopologyNode, wifiCascadeInput: WifiCascadeInfo.NVRCascadeInputEntity, index: Int): TopologyNode {
        val childNode = TopologyNode(
            wifiCascadeInput.channelName,
            rootCloudTier.deviceSerial,
            wifiCascadeInput.ipAddress,
            wifiCascadeInput.isOnline,
            wifiCascadeInput.linkMode == LinkMode.WLAN.mode,
        )
        rootCloudTier.edges.add(TopologyEdge(index, childNode, rootCloudTier, childNode.isWlan))
        if (wifiCascadeInput.childEntry != null && wifiCascadeInput.childEntry.isNotEmpty()) {
            for (child in wifiCascadeInput.childEntry) {
                buildCascadeTree(childNode, child as WifiCascadeInfo.NVRCascadeInputEntity, index)
            }
        }
        return childNode
    }

    /**
     * channelNo is 1-based and is matched against channelID channelNo - 1, so channel 1 matches channelID 0.
     * Returns null for channelNo < 1, no cached info, no matching channel, or a cascadeEnable other than
     * "true" or "false". Reads only the cache, so fetchCascadeInfo must run first.
     */
    fun isChannelCascadeEnabled(deviceSerial: String, channelNo: Int): Boolean? {
        if (channelNo < 1) {
            return null
        }
        val wifiCascadeInfo = cascadeCache[deviceSerial]
        if (wifiCascadeInfo != null && wifiCascadeInfo.nvrCascadeInput != null && wifiCascadeInfo.nvrCascadeInput.isNotEmpty()) {
            for (nVRCascadeInputEntity in wifiCascadeInfo.nvrCascadeInput) {
                if (nVRCascadeInputEntity.channelID == channelNo - 1) {
                    if (nVRCascadeInputEntity.cascadeEnable == "true") {
                        return true
                    }
                    return if (nVRCascadeInputEntity.cascadeEnable == "false") {
                        false
                    } else null
                }
            }
            return null
        }
        return null
    }
}
