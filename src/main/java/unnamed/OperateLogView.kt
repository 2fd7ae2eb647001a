package unnamed

import com.hikvision.hikconnect.msg.api.model.bean.SaasGetAllCompanyIdResp
import com.hikvision.hikconnect.msg.api.model.bean.SaasOperateRecordResp

/**
 * What the operation log presenter hands its page: a list page's results, and the companies to
 * filter by.
 */
interface OperateLogView : BaseView {
    fun onRefreshData(data: List<SaasOperateRecordResp>)
    fun onLoadMoreData(data: List<SaasOperateRecordResp>)
    fun onRefreshNoData()
    fun onLoadMoreNoData()
    fun onRequestFailed()
    fun onCompanyListLoaded(response: List<SaasGetAllCompanyIdResp>)
}
