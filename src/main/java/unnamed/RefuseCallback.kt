package unnamed

import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From

/** The end of a refused call's request, done or failed: the waiting dialog goes and the page closes. */
class RefuseCallback(private val refuseController: RingRefuseController) : AsyncListener<Void?, BaseException>() {

    override fun onResult(result: Void?, from: From) = refuseController.close()

    override fun onError(e: BaseException) = refuseController.close()
}
