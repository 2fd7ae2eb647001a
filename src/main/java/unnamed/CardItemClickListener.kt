package unnamed

/**
 * The buttons on a subsystem card: away and stay arm, the alarm mark, and the card itself.
 */
interface CardItemClickListener {
    fun onAwayArmClick(subStatus: SubsysInfo)
    fun onStayArmClick(subStatus: SubsysInfo)
    fun onAlarmClick(subStatus: SubsysInfo)
    fun onAreaClick(subStatus: SubsysInfo, position: Int)
}
