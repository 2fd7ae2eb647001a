/*
 * Logs in to a local device for playback when the stream type changes, and logs out on demand.
 * onStreamChanged runs tryLogin inside an Observable, which logs in, starts the player on a
 * channel and then either emits true or fails with an HCNetSDKException. The observer calls
 * onLoginSuccess, or shows the error text and calls onLoginFailed. logoutAsync logs out and stops
 * the player on the io scheduler only when loggedIn, and calls release either way.
 */
package unnamed

import com.hikvision.hikconnect.sdk.exception.HCNetSDKException
import com.hikvision.hikconnect.utils.Utils
import com.elvoro.iVMS.entity.LocalDevice
import com.elvoro.iVMS.entity.channel.BaseChannel
import com.elvoro.iVMS.entity.channel.LocalChannel
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.observers.DefaultObserver

class LocalPlaybackLogin(iPlayController: PlayController) : BasePlaybackLogin(iPlayController) {
    /**
     * Created on first use and shared, so the player started in tryLogin is the one stopped in
     * logoutAndRelease.
     */
    private val playerSdk by lazy { PlayerSdk.create() }

    override fun onStreamChanged(streamType: Int) {
        super.onStreamChanged(streamType)
        // Without a camera controller no login is tried.
        val cameraController = cameraProvider.getCameraController() ?: return

        Observable.create<Boolean> { tryLogin(cameraController, streamType, this, it) }
                .compose { Utils.applySchedulers(it) }
                .subscribe(object : DefaultObserver<Boolean>() {
                    override fun onComplete() {
                    }

                    override fun onError(throwable: Throwable) {
                        // SDK error codes are reported with an offset of 330000
                        val errorCode = (throwable as HCNetSDKException).errorCode - 330000
                        val tips = ErrorCodeManager.getInstance().getErrorString(errorCode)
                        playView.showToast(tips)
                        playView.dismissWaitingDialog()

                        onLoginFailed()
                    }

                    override fun onNext(t: Boolean) {
                        onLoginSuccess()
                    }
                })
    }

    override fun logoutAsync() {
        if (loggedIn) {
            Observable.create<Unit> { logoutAndRelease(this, it) }
                    .subscribeOn(BackgroundSchedulers.io)
                    .observeOn(UiSchedulers.mainThread())
                    .subscribe(LogoutSubscriber())
        }
        // release runs at once on the calling thread, without waiting for the background logout.
        release()
    }

    companion object {
        private fun tryLogin(cameraController: CameraController, streamType: Int, self: LocalPlaybackLogin, subscriber: ObservableEmitter<Boolean>) {
            val deviceInfo = cameraController.deviceInfo as LocalDevice
            val channel: BaseChannel = cameraController.cameraInfo as LocalChannel

            try {
                var loginSuccess = false
                // A negative login result means failure, and then no playback is started.
                if (cameraController.deviceInfoEx.login() > -1) {
                    val startChannel =
                            if (1 == streamType) {
                                deviceInfo.channelOffset + channel.channelNo - deviceInfo.channelBase
                            } else {
                                1
                            }
                    loginSuccess = self.playerSdk.startPlay(cameraController.deviceInfoEx.loginID,
                            startChannel,
                            streamType)
                    // A login whose playback could not start is logged out, so no session is left
                    // open.
                    if (!loginSuccess) {
                        cameraController.deviceInfoEx.logout()
                    }
                }

                if (loginSuccess) {
                    subscriber.onNext(loginSuccess)
                    subscriber.onComplete()
                } else {
                    // The last error code is raised by 330000 so that onError, which subtracts it,
                    // gets the plain code back; for example, last code 7 travels as 330007.
                    subscriber.onError(HCNetSDKException("",
                            330000 + ErrorCodeManager.getInstance().getLastErrorCode()))
                }
            } catch (e: HCNetSDKException) {
                subscriber.onError(e)
            }
        }

        private fun logoutAndRelease(self: LocalPlaybackLogin, it: ObservableEmitter<Unit>) {
            // Reached only when loggedIn was true; the controller is expected to exist, and !!
            // throws if it does not.
            val cameraController = self.cameraProvider.getCameraController()!!
            cameraController.deviceInfoEx.logout()
            self.playerSdk.stopPlay()
        }
    }
}
