package unnamed

/** The registration mode (DeviceConstant.REG_MODE_TYPE_ENUM's value) of the local device being added or set. */
class RegModeManager private constructor() {

    private var regMode = 0

    fun setRegMode(mode: Int) {
        regMode = mode
    }

    /** The add-device page's choice. */
    fun saveRegMode(mode: Int) = setRegMode(mode)

    companion object {
        private val INSTANCE = RegModeManager()

        @JvmStatic
        fun getInstance(): RegModeManager = INSTANCE
    }
}
