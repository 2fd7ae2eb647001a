package unnamed

import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From

/**
 * The device's talk state, asked before a call is answered: a device already talking with another
 * phone had its call taken there, and the page closes; otherwise (or when the state can't be had)
 * talk starts.
 */
class CallingCallback(private val callingComponent: RingCallingComponent) : AsyncListener<Boolean, BaseException>() {

    override fun onResult(result: Boolean, from: From) {
        val page = callingComponent.hostView
        page.dismissWaitingDialog()
        if (result) {
            page.showToast(R.string.video_intercom_call_accepted_already)
            page.activity?.finish()
        } else {
            callingComponent.startVoiceTalk()
        }
    }

    override fun onError(e: BaseException) {
        callingComponent.hostView.dismissWaitingDialog()
        callingComponent.startVoiceTalk()
    }
}
