/*
 * Holds the wired network screen's state: the security admin access response, the network
 * interface response and a fixed "HTTP" protocol string. The companion's zip helpers combine two
 * results into one Collection holder. zipAccessAndInterface copies both responses into a new
 * Collection, so the two requests can be merged into one value. Both fields on the presenter and
 * on Collection start as null until something assigns them.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.wirednetwork

import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.bean.NetworkInterfaceResp
import com.hikvision.hikconnect.axiom2.http.bean.ResponseStatus
import com.hikvision.hikconnect.axiom2.http.bean.SecurityAdminAccessesResp

import unnamed.AXProViewContract

class WiredNetworkPresenter(val view: WiredNetworkContract.WiredNetworkView) : BasePresenter(view), AXProViewContract {

    var securityAdminAccesses: SecurityAdminAccessesResp? = null
    var networkInterface: NetworkInterfaceResp? = null
    val protocol = "HTTP"

    companion object {
        @JvmStatic
        fun zipAccessAndInterface(accesses: SecurityAdminAccessesResp, networkInterface: NetworkInterfaceResp): Collection {
            val collection = Collection()
            collection.securityAdminAccesses = accesses
            collection.networkInterface = networkInterface
            return collection
        }

        @JvmStatic
        fun zipStatus(accessesResult: ResponseStatus, interfacesResult: ResponseStatus): Collection {
            return Collection()
        }
    }

    class Collection {
        var securityAdminAccesses: SecurityAdminAccessesResp? = null
        var networkInterface: NetworkInterfaceResp? = null
    }
}
