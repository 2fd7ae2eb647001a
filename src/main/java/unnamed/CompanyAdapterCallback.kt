package unnamed

import com.hikvision.hikconnect.msg.page.operatelog.widget.FilterCompanyPopWindow

/**
 * Hands the clicked company's id and name to the page's callback.
 */
class CompanyAdapterCallback(
    private val callback: (String?, String?) -> Unit,
    private val adapter: FilterCompanyPopWindow.SaasCompanyAdapter
) : FilterCompanyPopWindow.OnCompanyClickListener {
    override fun onCompanyClick(position: Int) {
        val company = adapter.dataList[position]
        callback(company.companyId, company.companyName)
    }
}
