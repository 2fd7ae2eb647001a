package unnamed

import android.content.Context
import android.content.SharedPreferences

import com.hikvision.hikconnect.sdk.data.constant.ServerAddressManager
import com.hikvision.hikconnect.sdk.pre.http.bean.user.LoginRespV3
import com.hikvision.hikconnect.sdk.restful.bean.resp.AreaItem

/**
 * The area the user chose and the cloud domain that serves it, kept in the app's preferences so
 * that the next start reaches the same servers. No area is chosen while the area id is -1.
 */
object CloudDomainProvider {
    private fun prefs(): SharedPreferences =
        AppContext.instance.context.getSharedPreferences("cloud_domain", Context.MODE_PRIVATE)

    @JvmStatic
    fun getInstance() = this

    @JvmStatic
    fun isAreaNotSelected() = getAreaId() <= 0

    @JvmStatic
    fun getAreaId() = prefs().getInt("area_id", -1)

    @JvmStatic
    fun getAreaCode() = getAreaId()

    @JvmStatic
    fun getAreaName(): String = prefs().getString("area_name", "") ?: ""

    @JvmStatic
    fun getTelephoneCode(): String = prefs().getString("telephone_code", "") ?: ""

    @JvmStatic
    fun getAreaPhoneCode() = getTelephoneCode()

    /**
     * The API domain of the area, or "" before one was fetched.
     */
    @JvmStatic
    fun getDomain(): String = prefs().getString("api_domain", "") ?: ""

    /**
     * The area of the servers that hold the account; the chosen area until a sign-in says
     * otherwise.
     */
    @JvmStatic
    fun getServerAreaId() = prefs().getInt("server_area_id", getAreaId())

    @JvmStatic
    fun getRegionId() = prefs().getInt("region_id", getAreaId())

    @JvmStatic
    fun getDomainId() = prefs().getInt("domain_id", getServerAreaId())

    @JvmStatic
    fun getDomainType() = prefs().getInt("domain_type", 0)

    /**
     * Stores the chosen area with the domain fetched for it; later requests go to that domain.
     */
    @JvmStatic
    fun updateArea(area: AreaItem, domain: LoginRespV3.LoginArea) {
        prefs().edit()
            .putInt("area_id", area.id)
            .putString("area_name", area.name)
            .putString("telephone_code", area.telephoneCode)
            .commit()
        updateLoginArea(domain)
    }

    /**
     * Stores the area a sign-in answer names; a null area changes nothing.
     */
    @JvmStatic
    fun updateLoginArea(loginArea: LoginRespV3.LoginArea?) {
        if (loginArea == null) {
            return
        }
        val editor = prefs().edit()
            .putInt("server_area_id", loginArea.areaId)
            .putInt("domain_id", loginArea.domainId)
            .putInt("domain_type", loginArea.domainType)
            .putInt("region_id", loginArea.regionId)
        if (!loginArea.apiDomain.isNullOrEmpty()) {
            editor.putString("api_domain", loginArea.apiDomain)
        }
        if (!loginArea.telephoneCode.isNullOrEmpty() && getTelephoneCode().isEmpty()) {
            editor.putString("telephone_code", loginArea.telephoneCode)
        }
        editor.commit()
        ServerAddressManager.reset()
    }
}
