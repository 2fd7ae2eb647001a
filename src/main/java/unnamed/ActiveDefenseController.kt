/*
 * Switches a camera's active defence on or off through a Retrofit request and reports the outcome
 * to the button callbacks. toggleActiveDefense reads the device serial and channel from the
 * current play item and sends 2 to turn defence on or 1 to turn it off. The response comes back on
 * the main thread to onToggleResult or onToggleError. Both dismiss the waiting dialog, notify
 * every ButtonCallback in mCallbacks and reset mRequestState to 0, so the next toggle is accepted.
 */
package unnamed

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.schedulers.Schedulers

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.hikvision.hikconnect.network.bean.BaseResp
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.pre.http.api.ActiveDefense

class ActiveDefenseController(livePlayController: PlayController): PlayController3(livePlayController) {

    // 0: idle, 1: request in progress
    private var mRequestState = 0
    private var mHandler: Handler = Handler(Looper.getMainLooper())
    private var mEnable = false

    /** Whether the camera's active defence is on, as the last switch left it. */
    val enabled: Boolean get() = mEnable

    private fun onToggleResult(enableValue: Int, resp: BaseResp) {
        host.dismissWaitingDialog()
        if (resp.resultCode == 0) {
            // Only a sent value of 2 leaves mEnable true. On a non-zero result code, mEnable keeps
            // its value, no callback is notified and only the request state is reset.
            mEnable = enableValue != 1
            val msgStr = context.resources.getString(
                if (enableValue == 2) R.string.alarm_setted_success else R.string.alarm_setted_close_success)
            host.showToast(msgStr)
            for(callback in mCallbacks) {
                if (callback is ButtonCallback) {
                    callback.onRequestSucceeded()
                }
            }
        }
        mRequestState = 0
    }

    private fun onToggleError(throwable: Throwable?) {
        host.dismissWaitingDialog()
        for(callback in mCallbacks) {
            if (callback is ButtonCallback) {
                callback.onRequestFailed(-1)
            }
        }
        mRequestState = 0
    }

    fun toggleActiveDefense() {
        // While a request is pending, further toggles are dropped.
        if(mRequestState == 1) return
        mRequestState = 1

        // The value sent is the opposite of the current state: if mEnable is true, 1 is sent (turn
        // off).
        val enableValue = if (mEnable) 1 else 2
        val deviceSerial = playController.getPlayItem()?.deviceInfo?.deviceSerial
        val channelNo = playController.getPlayItem()?.cameraInfo?.channelNo

        // Without a serial or channel, no request is made. Callbacks get -1 and the state is reset
        // so a later tap can retry.
        if (deviceSerial.isNullOrEmpty() || channelNo == null) {
            for(callback in mCallbacks) {
                if (callback is ButtonCallback) {
                    callback.onRequestFailed(-1)
                }
            }
            mRequestState = 0
            return
        }

        host.showWaitingDialog()
        RetrofitFactory.getRetrofit().create(ActiveDefense::class.java)
            .toggleActiveDefines(deviceSerial, channelNo, enableValue)
            .toObservable().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onToggleResult(enableValue, it) }, ::onToggleError)
    }

    /**
     * Returns false, so messages are never consumed here.
     */
    override fun handleMessage(what: Int, msg: Message): Boolean {
        return false
    }

}
