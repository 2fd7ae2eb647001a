package unnamed

import com.hikvision.hikconnect.axiom2.constant.ExtDevType

/**
 * One device whose status is still to be asked for, by kind and id.
 */
data class PendingDeviceRequest(val devType: ExtDevType, val id: Int)
