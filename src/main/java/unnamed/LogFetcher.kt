package unnamed

import com.hikvision.hikconnect.msg.api.model.bean.SaasDeviceExceptionRequest
import com.hikvision.hikconnect.network.bean.saas.BaseSaasPageResponse
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.routertemp.api.model.saas.SaasDeviceExpRecordResp
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.BaseDataRequest
import com.ys.ezdatasource.From

/** One page of the SaaS service's device exception records, asked for by request. */
class LogFetcher(private val request: SaasDeviceExceptionRequest) :
    BaseDataRequest<BaseSaasPageResponse<SaasDeviceExpRecordResp>, YSNetSDKException>() {

    override fun rawRemote(dataLocal: Any?): Any? =
        RetrofitFactory.getRetrofit().create(MessageApiService::class.java).getDeviceExceptionLogs(request).execute()

    /** Fetches the page on the thread it runs on; the listener hears the answer or the failure on the main thread. */
    class LogFetchTask(
        private val fetcher: LogFetcher,
        private val listener: AsyncListener<BaseSaasPageResponse<SaasDeviceExpRecordResp>, YSNetSDKException>
    ) : Runnable {
        override fun run() {
            try {
                val result = fetcher.remote()
                fetcher.runOnUiThread { listener.onResult(result, From.REMOTE) }
            } catch (e: Exception) {
                val error = e as? YSNetSDKException ?: YSNetSDKException(e.toString(), -1)
                fetcher.runOnUiThread { listener.onError(error) }
            }
        }
    }
}
