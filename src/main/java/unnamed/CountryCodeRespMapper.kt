package unnamed

import com.hikvision.hikconnect.sdk.pre.http.bean.domain.DefaultCountryTelephoneCodeRespV2
import io.reactivex.functions.Function

/**
 * Makes sure the country answer has its meta and area info, so that an answer without them reads
 * as "no country known".
 */
object CountryCodeRespMapper : Function<DefaultCountryTelephoneCodeRespV2, DefaultCountryTelephoneCodeRespV2> {
    override fun apply(resp: DefaultCountryTelephoneCodeRespV2): DefaultCountryTelephoneCodeRespV2 {
        if (resp.meta == null) {
            resp.meta = com.hikvision.hikconnect.network.bean.BaseRespV3.Meta()
        }
        if (resp.areaInfo == null) {
            resp.areaInfo = DefaultCountryTelephoneCodeRespV2.AreaInfo()
        }
        return resp
    }
}
