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
     * node takes the parent's deviceSerial, and every edge in the subtree gets the same i2.
     * Returns the new node, not the root.
     */
    fun buildCascadeTree(rootCloudTier: TopologyNode, wifiCascadeInput: WifiCascadeInfo.NVRCascadeInputEntity, i2: Int): TopologyNode {
        val childNode = TopologyNode(
            wifiCascadeInput.channelName,
            rootCloudTier.deviceSerial,
            wifiCascadeInput.ipAddress,
            wifiCascadeInput.isOnline,
            wifiCascadeInput.linkMode == LinkMode.WLAN.mode,
        )
        rootCloudTier.edges.add(TopologyEdge(i2, childNode, rootCloudTier, childNode.isWlan))
        if (wifiCascadeInput.childEntry != null && wifiCascadeInput.childEntry.isNotEmpty()) {
            for (i in wifiCascadeInput.childEntry) {
                buildCascadeTree(childNode, i as WifiCascadeInfo.NVRCascadeInputEntity, i2)
            }
        }
        return childNode
    }

    /**
     * i is 1-based and is matched against channelID i - 1, so channel 1 matches channelID 0.
     * Returns null for i < 1, no cached info, no matching channel, or a cascadeEnable other than
     * "true" or "false". Reads only the cache, so fetchCascadeInfo must run first.
     */
    fun isChannelCascadeEnabled(str: String, i: Int): Boolean? {
        if (i < 1) {
            return null
        }
        val wifiCascadeInfo = cascadeCache[str]
        if (wifiCascadeInfo != null && wifiCascadeInfo.nvrCascadeInput != null && wifiCascadeInfo.nvrCascadeInput.isNotEmpty()) {
            for (nVRCascadeInputEntity in wifiCascadeInfo.nvrCascadeInput) {
                if (nVRCascadeInputEntity.channelID == i - 1) {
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
