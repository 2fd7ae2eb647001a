package unnamed

import com.hikvision.hikconnect.axiom2.constant.SubStatusEnum

/**
 * A panel card's view of the panels' state, told by DeviceStatusNotifier when the panel page
 * changes a panel (arms, disarms, renames a subsystem, sets its picture).
 */
interface DeviceStatusListener {
    /** Merges the given subsystems (only their non-null fields) into what the card holds. */
    fun mergeSubSysStatus(deviceSerial: String, list: List<SubsysInfo>)
    /** Replaces the card's subsystems with the given list. */
    fun updateSubSysList(deviceSerial: String, list: List<SubsysInfo>)
    /** Asks the panel for its state again shortly. */
    fun scheduleStatusRefresh(deviceSerial: String)
    fun updateGlobalStatus(deviceSerial: String?, globalStatus: Int)
    /** Gives every subsystem of the panel the same arming state. */
    fun setArmingStatus(deviceSerial: String, status: SubStatusEnum?)
    fun refreshView()
    fun releaseLoginPresenters()
    fun processNextDevice()
}
