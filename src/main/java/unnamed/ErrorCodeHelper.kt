package unnamed

/**
 * The last error of the device SDK and the text shown for an error code: the operation failed,
 * with the code after it.
 */
class ErrorCodeHelper private constructor() {

    @Volatile
    @JvmField
    var lastErrorCode = 0

    fun setLastErrorCode(errorCode: Int) {
        lastErrorCode = errorCode
    }

    fun setErrorCode(errorCode: Int) = setLastErrorCode(errorCode)

    fun getLastErrorCode(): Int = lastErrorCode

    fun getErrorString(errorCode: Int): String =
        AppContext.getInstance().context.getString(R.string.hc_public_operational_fail) + " (" + errorCode + ")"

    fun getErrorMessage(errorCode: Int): String = getErrorString(errorCode)

    fun getErrorDescription(errorCode: Int): String = getErrorString(errorCode)

    companion object {
        private val instance = ErrorCodeHelper()

        @JvmStatic
        fun getInstance(): ErrorCodeHelper = instance
    }
}
