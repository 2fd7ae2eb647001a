package unnamed

/**
 * The device's answers the set-up pages read: the state flags a device reports when searched for,
 * and the counts that its lock and wrong-password errors tell the user.
 */
class ApErrorHelper {
    private var pwdErrorArg = 0
    private var lockErrorArg = 0

    /** Wrong admin passwords the device still takes before it locks. */
    fun getPwdErrorArg() = pwdErrorArg

    /** Minutes the device stays locked. */
    fun getLockErrorArg() = lockErrorArg

    /** Keeps the count of the device's last error: minutes locked for a lock (2018), tries left otherwise. */
    fun update(errorCode: Int, count: Int) {
        if (errorCode == 2018) lockErrorArg = count else pwdErrorArg = count
    }

    companion object {
        const val ISACTIVATE: Byte = 1
        const val ISModifyPassword: Byte = 2
        const val HC_PLATFORM: Byte = 3
        const val HC_ENABLE_PLATFORM: Byte = 4

        private val instance = ApErrorHelper()

        @JvmStatic
        fun getInstance() = instance
    }
}
