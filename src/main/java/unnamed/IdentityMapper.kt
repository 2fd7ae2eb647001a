/*
 * Rx map function that returns each DefaultCountryTelephoneCodeRespV2 unchanged. The private
 * constructor makes the @JvmField instance, a plain static field for Java, the only object.
 */
package unnamed

import com.hikvision.hikconnect.sdk.pre.http.bean.domain.DefaultCountryTelephoneCodeRespV2
import io.reactivex.functions.Function as MapFunction

class IdentityMapper private constructor() : MapFunction<DefaultCountryTelephoneCodeRespV2, DefaultCountryTelephoneCodeRespV2> {

    override fun apply(resp: DefaultCountryTelephoneCodeRespV2): DefaultCountryTelephoneCodeRespV2 {
        return resp
    }

    companion object {
        @JvmField
        val instance = IdentityMapper()
    }
}
