package unnamed

import com.hikvision.hikconnect.sdk.pre.http.bean.domain.DefaultCountryTelephoneCodeResp
import com.hikvision.hikconnect.sdk.restful.bean.resp.AreaItem

/**
 * The region-choice page as its presenter and observers see it.
 */
interface AutoSelectCountryView {
    fun showWaitingDialog()

    fun dismissWaitingDialog()

    fun onCountryCodeLoaded(countryCode: DefaultCountryTelephoneCodeResp?, msg: String?)

    /** Goes on to the loading page once the area and its domain are stored. */
    fun navigateToLoading()

    fun onSelectCountrySuccess() = navigateToLoading()

    /** Shows the proposed or chosen area; null when there is none. */
    fun showSelectedArea(areaItem: AreaItem?)

    fun showAreaError(e: Int)
}
