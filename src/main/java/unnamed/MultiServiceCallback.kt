package unnamed

import android.os.Handler
import android.os.Looper
import com.hikvision.hikconnect.convergence.page.service.provider.ServiceProviderDetailPresenter
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.SiteInfo
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.BaseDataRequest
import com.ys.ezdatasource.From

/**
 * Cancels the trust of a site with value-added services once its developers are known: each
 * developer's trust is cancelled, so every service they run on the site ends with it.
 */
class MultiServiceCallback(
    private val groupId: String,
    private val presenter: ServiceProviderDetailPresenter
) : AsyncListener<SiteInfo?, YSNetSDKException>() {

    private val result = SingleServiceCallback(presenter)

    override fun onResult(info: SiteInfo?, from: From) {
        BaseDataRequest.EXECUTOR.execute {
            val success = try {
                SingleServiceLoader.cancelTrust(groupId, info)
            } catch (e: Exception) {
                false
            }
            Handler(Looper.getMainLooper()).post { result.finish(success) }
        }
    }

    override fun onError(error: YSNetSDKException) {
        super.onError(error)
        result.finish(false)
    }
}
