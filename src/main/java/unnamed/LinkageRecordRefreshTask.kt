/*
 * Pull-to-refresh callback for the linkage record list: pulling down reloads the records, and
 * pulling up requests the next page keyed by the last loaded record.
 */
package unnamed

import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshBase
import com.hikvision.hikconnect.msg.page.linkage.LinkageRecordListFragment

internal class LinkageRecordRefreshTask(private val fragment: LinkageRecordListFragment) : (PullToRefreshBase<*>, Boolean) -> Unit {

    override fun invoke(refreshView: PullToRefreshBase<*>, refresh: Boolean) {
        // Throws if the fragment has no presenter yet.
        val presenter = fragment.presenter!!
        if (refresh) { // 下拉刷新
            presenter.loadRecords()
        } else { // 上拉刷新
            // The next page's offset is the number of records already shown; for example, 20 shown
            // records request from position 20.
            val position = LinkageRecordUtilsKt.uiRecordList.size
            val lastRecordList = presenter.linkageRecords
            // Sends no request when no page is loaded or its result is empty, since there is no
            // last record to continue from.
            if (AppUtils.isNull(lastRecordList)) {
                return
            }
            if (lastRecordList.result == null || lastRecordList.result.isEmpty()) {
                return
            }
            val lastRecord = lastRecordList.result.last()
            val isRequest = presenter.repeatCount
            val executeTime = lastRecord.getExecuteTime()

            val repeatRequest = LinkageRecordRequest(position, isRequest, executeTime)
            val repeatListener = LinkageRecordListener(presenter)
            repeatRequest.mExecutor.execute(LinkageRecordRequest.AsyncRunnable(repeatRequest, repeatListener))
        }
    }

}
