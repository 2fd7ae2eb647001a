package unnamed

import com.hikvision.hikconnect.axiom2.constant.ExtDevType

/**
 * A peripheral was given another id (number) on the panel.
 */
class DeviceIdChangedEvent(val extDevType: ExtDevType?, val oldId: Int, val newId: Int)
