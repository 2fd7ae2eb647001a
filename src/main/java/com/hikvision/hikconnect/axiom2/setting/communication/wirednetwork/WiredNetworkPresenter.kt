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
        fun zipAccessAndInterface(t1: SecurityAdminAccessesResp, t2: NetworkInterfaceResp): Collection {
            val collection = Collection()
            collection.securityAdminAccesses = t1
            collection.networkInterface = t2
            return collection
        }

        @JvmStatic
        fun zipStatus(t1: ResponseStatus, t2: ResponseStatus): Collection {
            return Collection()
        }
    }

    /**
     * Holds the combined responses. Both fields stay null until they are assigned.
     */
    class Collection {
        var securityAdminAccesses: SecurityAdminAccessesResp? = null
        var networkInterface: NetworkInterfaceResp? = null
    }
}
