/*
 * Mutable display model for one external-device list row.
 */
package unnamed

data class ExternalDeviceItemInfo(
    var iconResId: Int,
    var nameResId: Int,
    var statusDesc: String,
    var status: Boolean = false,
    var rightIconId: Int = 0,
    var secondaryIsRed: Boolean = false
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var remark: String? = null
}
