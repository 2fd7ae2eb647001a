package unnamed

/** The call no-disturb device list as its presenter drives it. */
interface CallNoDisturbView : BaseView {
    /** Each map holds device serial -> whether calls from that device are silenced. */
    fun updateSwitchStates(data: List<HashMap<String, Boolean>>?)
}
