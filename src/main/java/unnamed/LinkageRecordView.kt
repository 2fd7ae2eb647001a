package unnamed

import com.hikvision.hikconnect.msg.net.bean.LinkageRecordInfo
import com.hikvision.hikconnect.msg.net.bean.PageList

/**
 * What the linkage record presenter hands its page: the first page, a later one, or their failure.
 * A later page's listener names the last two showRecords and hideLoading.
 */
interface LinkageRecordView : BaseView {
    fun onLoadSuccess(pageList: PageList<LinkageRecordInfo>)
    fun onLoadError()
    fun onRefreshComplete()
    fun onMoreLoadSuccess(pageList: PageList<LinkageRecordInfo>)
    fun showRecords(pageList: PageList<LinkageRecordInfo>) = onMoreLoadSuccess(pageList)
    fun hideLoading() = onRefreshComplete()
}
