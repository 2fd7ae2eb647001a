/*
 * Acts on a received push token. A non-blank token is sent, together with the device id, in a push
 * message request that runs on that request's executor. A blank token only triggers a message tab
 * refresh on the main thread.
 */
package unnamed

import android.content.Context
import com.hikvision.hikconnect.utils.Utils
import io.reactivex.Observable

/**
 * 收到token后的处理：token不为空时交给PushSession执行，为空时刷新消息页签
 */
internal class TokenReceiveHandler constructor(private val context: Context) :
    Function1<String, Unit> {

    override fun invoke(token: String) {
        if (token.isNotBlank()) {
            val mDeviceId = Utils.getDeviceId(context)
            val session = PushMessageRequest(
                0, token, mDeviceId, 10
            )
            val callback = PushResultCallback(context)
            // The request runs on the request's own executor, and PushResultCallback receives the
            // result.
            session.mExecutor.execute(LocalGetTask(session, callback))
        } else {
            // Observable.just is used only to move onto the main thread; onSubscribeResult ignores
            // the emitted true.
            Observable.just(true).observeOn(
                AppSchedulers.mainThread()
            ).subscribe { onSubscribeResult(context, it) }
        }
    }

    companion object {
        private fun onSubscribeResult(context: Context, it: Boolean?) {
            MessageTabHelper.updateMessageTab(context)
        }
    }
}
