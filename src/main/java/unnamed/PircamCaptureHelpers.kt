package unnamed

import android.graphics.Bitmap
import com.google.gson.reflect.TypeToken
import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.setting.zone.test.PircamCaptureTestContract
import com.hikvision.hikconnect.axiom2.setting.zone.test.PircamCaptureTestPresenter
import com.hikvision.hikconnect.axiom2.setting.zone.test.model.CaptureTaskCacheInfo

/** The captured picture the capture test page shows, kept until the page goes. */
object PendingBitmap {
    var bitmap: Bitmap? = null
}

/** The type of the kept capture tasks' list, for reading it back from JSON. */
class CaptureTaskTypeToken : TypeToken<MutableList<CaptureTaskCacheInfo>>()

/**
 * A single captured picture, put beside the placeholder of the other camera: shown.
 */
class CombineSubscriber(
    private val presenter: PircamCaptureTestPresenter,
    view: PircamCaptureTestContract.PircamCaptureView
) : Axiom2Subscriber<Bitmap>(view) {
    override fun onFinish() {
        presenter.view.dismissWaitingDialog()
    }

    override fun onNext(bitmap: Bitmap) {
        presenter.view.showCapturedBitmap(bitmap)
    }
}
