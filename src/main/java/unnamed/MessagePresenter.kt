package unnamed

import com.hikvision.hikconnect.msg.api.filter.HcFilterBean

/**
 * The presenter side of the base views: BaseView.attachPresenter takes it, and the message pages'
 * presenters override the actions their lists ask for. Presenters that offer no list leave them
 * as no-ops.
 */
interface MessagePresenter {

    fun loadMessageList(currentPageNum: Int, filter: List<HcFilterBean>?) {}

    fun deleteAlarmLogs(vararg logIds: String) {}

    fun updateAlarmLogsReadState(read: Boolean, vararg logIds: String) {}

    fun loadCallingList(loadType: Int, list: MutableList<HcFilterBean>?) {}

    fun processLogs(showWaiting: Boolean, vararg logIds: String) {}

    fun removeLogs(vararg logIds: String) {}

    fun loadLogs(isRefresh: Boolean, serialNumbers: List<String>) {}
}
