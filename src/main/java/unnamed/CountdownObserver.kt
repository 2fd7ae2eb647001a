/*
 * Logs each tick of a countdown stream and notifies the presenter's view; errors and completion
 * are ignored, so the view gets no final signal.
 */
package unnamed

import com.hikvision.hikconnect.devicesetting.safemode.ResetPasswordCheckPresenter

import io.reactivex.observers.DefaultObserver

class CountdownObserver(private val presenter: ResetPasswordCheckPresenter) : DefaultObserver<Long>() {
    override fun onNext(t: Long) {
        Logger2.logInfo("DeviceUnbindPresenter", "开始倒计时：" + t!!)
        presenter.view.onCountdownTick()
    }
    override fun onError(e: Throwable) {}
    override fun onComplete() {}
}
