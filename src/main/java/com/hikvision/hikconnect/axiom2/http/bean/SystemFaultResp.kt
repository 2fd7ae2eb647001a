package com.hikvision.hikconnect.axiom2.http.bean

import android.content.Context
import unnamed.R

/**
 * The faults the panel finds before arming: its own (SysFault) and each subsystem's. status is
 * "checked" once the check is done.
 */
class SystemFaultResp : BaseResponseStatusResp() {
    var ArmFault: ArmFaultInfo? = null

    class ArmFaultInfo {
        var status: String? = null
        var SysFault: Fault? = null
        var SubSysFaultList: List<SubSysFaultItem?>? = null
    }

    class SubSysFaultItem {
        var SubSysFault: Fault? = null
    }

    class FaultItem {
        var fault: String? = null
    }

    /**
     * The faults of the panel (id null) or of one subsystem; armWithFault tells whether that
     * subsystem may still be armed.
     */
    class Fault {
        var id: Int? = null
        var armWithFault: Boolean = true
        var FaultList: List<FaultItem>? = null

        /**
         * One line a fault, a subsystem's named by its id.
         */
        fun generateFaultInfo(context: Context): List<String> =
            FaultList.orEmpty().mapNotNull { it.fault }.map { fault ->
                id?.let { context.getString(R.string.ax2_subsys_fault, it, fault) } ?: fault
            }
    }
}
