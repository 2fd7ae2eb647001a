package unnamed

import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.ExDevStatusResp
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.BaseDataRequest

/**
 * An alarm box's external devices' state, its outputs among them, as the cloud passes the box's
 * ISAPI answer on ([DeviceStatusRequest.getExDevStatus]); a failure that is no [BaseException]
 * is reported as one.
 */
class OutputRequester(val deviceSerial: String) : BaseDataRequest<ExDevStatusResp, BaseException>() {

    override fun rawRemote(dataLocal: Any?): Any {
        try {
            return DeviceStatusRequest(deviceSerial).getExDevStatus()
        } catch (e: BaseException) {
            throw e
        } catch (e: Exception) {
            throw BaseException(e.message, 0)
        }
    }

    class OutputRequestTask(
        private val requester: OutputRequester,
        private val listener: AsyncListener<ExDevStatusResp, BaseException>
    ) : Runnable {
        override fun run() = requester.asyncRemote(listener)
    }
}
