/*
 * Holds one policy row's type, status, time type and optional third-party attendance name.
 */
package unnamed

data class DevicePolicyAdapterData(
    var type: Int,
    var status: Int,
    val timeType: Int,  //时间
    val thirdAttendanceName: String = ""
) {

}
