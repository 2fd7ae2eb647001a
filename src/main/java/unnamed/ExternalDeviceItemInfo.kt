package unnamed

/**
 * remark is declared in the body, so equals, hashCode, toString and copy ignore it.
 */
internal data class ExternalDeviceItemInfo(
    var iconResId: Int,
    var nameResId: Int,
    var statusDesc: String,
    var status: Boolean = false,
    var statusResId: Int = 0
) {
    var remark: String? = null
}
