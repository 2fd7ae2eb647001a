package unnamed

/**
 * The buttons on a subsystem card: away and stay arm, the alarm mark, and the card itself. The
 * home card list's area cards answer them under their own names (away, stay, status, item).
 */
interface CardItemClickListener {
    fun onAwayArmClick(subStatus: SubsysInfo) = onAwayClick(subStatus)
    fun onStayArmClick(subStatus: SubsysInfo) = onStayClick(subStatus)
    fun onAlarmClick(subStatus: SubsysInfo) = onStatusClick(subStatus)
    fun onAreaClick(subStatus: SubsysInfo, position: Int) = onItemClick(subStatus, position)
    /** The card's picture; the panel's page lets the user choose it, elsewhere it is the card. */
    fun onPictureClick(subStatus: SubsysInfo, position: Int) = onAreaClick(subStatus, position)

    fun onAwayClick(subStatus: SubsysInfo) {}
    fun onStayClick(subStatus: SubsysInfo) {}
    fun onStatusClick(subStatus: SubsysInfo) {}
    fun onItemClick(subStatus: SubsysInfo, position: Int) {}
}
