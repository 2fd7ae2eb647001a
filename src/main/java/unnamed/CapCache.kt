package unnamed

import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostCap
import com.hikvision.hikconnect.axiom2.http.bean.EZVIZNetworkCap
import com.hikvision.hikconnect.axiom2.http.bean.HostConfigCapResp
import com.hikvision.hikconnect.axiom2.http.bean.NetworkCapResp

/**
 * What the current panel said it supports, kept while its screens are open; the home page empties
 * it when it opens.
 */
object CapCache {
    var hostCap: AlarmHostCap? = null
    var hostConfigCap: HostConfigCapResp? = null
    var ezvizNetworkCap: EZVIZNetworkCap? = null
    var networkCap: NetworkCapResp? = null
    var zoneCap: Any? = null
    var extDevCap: Any? = null
    val cacheList: MutableList<Any> = ArrayList()
}
