/*
 * Fans device status events out to every registered DeviceStatusListener, synchronously, in list
 * order, on the caller's thread. Each notify method maps to exactly one listener callback.
 */
package unnamed

import com.hikvision.hikconnect.axiom2.constant.SubStatusEnum

object DeviceStatusNotifier {
    val listeners = ArrayList<DeviceStatusListener>()

    fun notifyRefresh() {
        listeners.forEach {
            it.refreshView()
        }
    }

    fun notifyDeviceStatus(deviceId: String, status :Int) {
        listeners.forEach {
            it.updateGlobalStatus(deviceId, status)
        }
    }

    fun notifyDeviceList(deviceId: String, list: List<SubsysInfo>) {
        listeners.forEach {
            it.mergeSubSysStatus(deviceId, list)
        }
    }

    /**
     * A cleared device is reported as a request to schedule a status refresh for that id.
     */
    fun notifyDeviceCleared(deviceId: String) {
        listeners.forEach {
            it.scheduleStatusRefresh(deviceId)
        }
    }

    /**
     * Wraps one subsystem's values in a one-element list, so listeners take the same merge path as
     * notifyDeviceList.
     */
    fun notifySubStatus(deviceId: String, num: Int, subStatusEnum: SubStatusEnum? = null, centerName: String? = null, isAlarmValue: Boolean? = null) {
        val statusList: ArrayList<SubsysInfo> = ArrayList()
        SubsysInfo(num, subStatusEnum, centerName, isAlarmValue).apply {
            statusList.add(this)
        }
        listeners.forEach {
            it.mergeSubSysStatus(deviceId, statusList)
        }
    }
}
