package unnamed

/** The role (Administrator, Operator) the app acts in on each AX PRO panel, by device id. */
object DeviceRoleCache {
    val roles: HashMap<String, String> = HashMap()

    fun push(deviceId: String, operator: String) {
        roles[deviceId] = operator
    }
}
