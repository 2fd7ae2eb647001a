package unnamed

import com.hikvision.hikconnect.axiom2.constant.ExtDevType

/**
 * A peripheral was renamed.
 */
class DeviceNameChangedEvent(val extDevType: ExtDevType?, val name: String?, val id: Int?)
