/*
 * Drives the countdown of a zone signal test on SignalTestActivity. Each tick writes the remaining
 * minutes and seconds, and on alternate ticks it requests a signal-strength reading through the
 * activity's presenter. It shares state with the activity through retryCount, which counts ticks,
 * and signalReady, which gates the requests. onFinish shows 00:00, resets the counter and returns
 * the screen to its idle look.
 */
package unnamed

import android.os.CountDownTimer
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.SignalStrengthResp
import com.hikvision.hikconnect.axiom2.setting.zone.test.SignalTestActivity
import com.hikvision.hikconnect.axiom2.setting.zone.test.SignalTestContract
import com.hikvision.hikconnect.axiom2.setting.zone.test.SignalTestPresenter
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

/**
 * @param millisInFuture 倒计时总时间
 * @param countDownInterval 时间间隔
 */
class SignalTestTimer(
        val activity: SignalTestActivity,
        millisInFuture: Long,
        countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onFinish() {
        activity.findViewById<TextView>(R.id.testRemainingTimeMinuteTv).text = "00"
        activity.findViewById<TextView>(R.id.testRemainingTimeSecondTv).text = "00"
        // Resetting to 0 makes the next run count again from 1, so its requests fall on the same
        // ticks.
        activity.retryCount = 0
        activity.findViewById<Button>(R.id.testSwitchBtn).setText(R.string.zone_test_start)
        activity.findViewById<LinearLayout>(R.id.testingLl).visibility = View.GONE
        activity.findViewById<ImageView>(R.id.signalTestBgIv).setImageResource(R.drawable.axiom2_signal_testing_bg_dis)
        activity.findViewById<ImageView>(R.id.signalTestBgIv).clearAnimation()
        // Also cancels the timer the activity holds.
        activity.countDownTimer?.cancel()
    }

    override fun onTick(millisUntilFinished: Long) {
        if (activity.retryCount == 0) {
            activity.retryCount = 1
        } else {
            activity.retryCount++
        }
        // For example, 125400 ms left gives 125 s, shown as "02" minutes and "05" seconds. Minutes
        // above 99 show three digits.
        val totalSecond = (millisUntilFinished / 1000).toInt()
        val second = totalSecond % 60
        activity.findViewById<TextView>(R.id.testRemainingTimeSecondTv).text = if (second < 10) "0$second" else second.toString()
        val minute = totalSecond / 60
        activity.findViewById<TextView>(R.id.testRemainingTimeMinuteTv).text = if (minute < 10) "0$minute" else minute.toString()
        // 每两次计时请求一次信号强度
        if (activity.retryCount % 2 == 0 && activity.signalReady) {
            activity.signalReady = false
            val presenter: SignalTestPresenter? = activity.presenter
            if (presenter != null) {
                // The disposable container is created the first time a request is made.
                if (presenter.signalReadDisposables == null) {
                    presenter.signalReadDisposables = CompositeDisposable()
                }
                val observable: Observable<SignalStrengthResp> = Axiom2HttpUtil.getSignalStrength(presenter.deviceId)
                        .observeOn(MainThreadSchedulers.mainThread())
                        .subscribeOn(IoSchedulers.io)
                        .doOnSubscribe { SignalTestPresenter.onSubscribe(presenter, it) }
                val view: SignalTestContract.SignalTestView = presenter.view
                observable.subscribe(SignalStrengthObserver(presenter, view))
            }
        }
    }
}
