package unnamed

import android.content.Context
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.pyronix.bean.MessageResponse
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From

/**
 * The answer to the panel's push registration (TokenReceiveHandler): once registered, the message
 * tabs are read again; a failure is only logged.
 */
class PushResultCallback(private val context: Context) : AsyncListener<MessageResponse, YSNetSDKException>() {
    override fun onResult(result: MessageResponse?, from: From) {
        MessageTabHelper.updateMessageTab(context)
    }

    override fun onError(e: YSNetSDKException) {
        Logger2.logDebug("PushResultCallback", "push registration failed: " + e.errorCode)
    }
}
