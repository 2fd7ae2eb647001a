package unnamed

import android.view.View
import com.hikvision.hikconnect.login.LoginSelectCountryActivity

/** Opens the choice of the country or region. */
class CountryClickListener(val activity: LoginSelectCountryActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.accountRouterService.startSelectCountry(activity, null)
    }
}
