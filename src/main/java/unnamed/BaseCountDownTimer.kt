package unnamed

import android.os.CountDownTimer

/** A [CountDownTimer] whose ticks and end reach [onTimerTick] and [onTimerFinish]. */
abstract class BaseCountDownTimer(millisInFuture: Long, countDownInterval: Long) :
    CountDownTimer(millisInFuture, countDownInterval) {

    abstract fun onTimerTick(millisUntilFinished: Long)

    abstract fun onTimerFinish()

    final override fun onTick(millisUntilFinished: Long) = onTimerTick(millisUntilFinished)

    final override fun onFinish() = onTimerFinish()
}
