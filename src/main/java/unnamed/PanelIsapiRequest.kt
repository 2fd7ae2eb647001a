package unnamed

import com.hikvision.hikconnect.axiom2.impl.http.BaseAxiomException
import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.hikvision.hikconnect.sdk.exception.AlarmHostException
import com.ys.ezdatasource.BaseDataRequest

/**
 * One ISAPI request of the older panel's pages, sent to the panel as the AX PRO pages send theirs
 * (RetrofitProvider) and its answer read by [parse]. A refusal comes as an AlarmHostException with the panel's
 * error code, a panel that can't be reached as one with code -1.
 */
open class PanelIsapiRequest<T>(
    private val deviceSerial: String,
    private val method: String,
    private val path: String,
    private val body: String?,
    private val parse: (String) -> T
) : BaseDataRequest<T, BaseException>() {

    override fun rawRemote(dataLocal: Any?): Any? = try {
        parse(RetrofitProvider.isapiText(deviceSerial, method, path, body))
    } catch (e: BaseAxiomException) {
        throw AlarmHostException(e.errorCode)
    } catch (e: java.io.IOException) {
        throw AlarmHostException(-1)
    }
}
