/*
 * Holds one subsystem's state and list-selection flags; as a data class it compares all nine
 * properties.
 */
package unnamed

import com.hikvision.hikconnect.axiom2.constant.SubStatusEnum

data class SubsysInfo(
    var id: Int,
    var status: SubStatusEnum?,
    var name: String?,
    var alarm: Boolean? = false,
    var picture: String? = null,
    var checkMode: Boolean = false,
    var isChecked: Boolean = false,
    var dbId: Int? = null,
    val deviceId: String? = null
)
