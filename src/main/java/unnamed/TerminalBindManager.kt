package unnamed

import com.hikvision.hikconnect.sdk.pre.http.bean.account.TerminalBIndOverMaxResp

/**
 * The terminal binding in progress, handed from the sign-in page to the binding pages: bindType
 * (1 bind this terminal, 4 too many terminals bound), where the code goes, and the bound
 * terminals when there are too many.
 */
class TerminalBindManager private constructor() {
    var bindType = 0
    var contactType = 0
    var fuzzyContact: String? = null
    var overMaxResp: TerminalBIndOverMaxResp? = null

    companion object {
        private val instance = TerminalBindManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
