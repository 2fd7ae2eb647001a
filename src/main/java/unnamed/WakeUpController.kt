/*
 * Drives the remote wake-up dialog. startCountdown resets the check list, starts a per-second
 * countdown on the main handler and polls a device wake-up request every pollIntervalMillis,
 * running each request on the executor. The first successful poll disposes the polling
 * subscription and posts the success UI to the main thread. If the countdown reaches zero first,
 * polling is disposed and the failed state is shown. startStorageWakeUp polls storageWakeUpTask in
 * a similar way, limited by storageTimeoutTask, and each view update happens only while the dialog
 * is visible.
 */
package unnamed

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import hik.common.os.isapiclient.request.ISAPIRequestFactory
import hik.common.os.solarcamerawakeup.CheckListItem
import hik.common.os.solarcamerawakeup.presenter.WakeUpRequestProcessor
import hik.common.os.solarcamerawakeup.view.WakeUpDialog

import io.reactivex.Observable

import io.reactivex.disposables.Disposable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

import retrofit2.Retrofit

/**
 * Description: 远程唤醒控制器
 */
class WakeUpController constructor(view: WakeUpDialog) {

    //待唤醒列表
    val CheckListData = arrayListOf(
        CheckListItem(
            R.string.kOSCVGWakeupTipsOneIng,
            R.string.kOSCVGWakeupTipsOneIng, CheckListItem.Status.IDLE
        ),
        CheckListItem(
            R.string.kOSCVGWakeupTipsSecIng,
            R.string.kOSCVGWakeupTipsSecWaiting, CheckListItem.Status.IDLE
        ),
        CheckListItem(
            R.string.kOSCVGWakeupTipsThirdIng,
            R.string.kOSCVGWakeupTipsThirdWaiting, CheckListItem.Status.IDLE
        ),
        CheckListItem(
            R.string.kOSCVGWakeupTipsForthIng,
            R.string.kOSCVGWakeupTipsForthWaiting, CheckListItem.Status.IDLE
        )
    )

    /**
     * Assigned once in init from the constructor argument; every UI update reads its view and
     * isVisible through this field.
     */
    internal val wakeUpDialog: WakeUpDialog

    /** The dialog whose buttons this controller drives (DismissCallbackLambda closes it). */
    val buttonBarHost: WakeUpDialog? get() = wakeUpDialog

    init {
        this.wakeUpDialog = view
    }

    //设备唤醒时间 默认可配置30s超时
    var loadingCountdown = 30
    //硬盘唤醒时间 默认可配置30s超时
    var storageTimeoutSeconds = 30

    //设备轮询唤醒接口间隔 默认可配置3s
    var pollIntervalMillis = 3000L
    //页面提示语刷新更新间隔
    private val tipIntervalMillis = 1000L
    //设备序列号
    var deviceSerial = ""

    /**
     * The ISAPI poll runs only when baseUrl, deviceSerial and accessToken are all non-empty; if
     * any is empty and neither wakeUpTask nor retrofit is set, each poll leaves its result false.
     */
    var baseUrl = ""

    var accessToken = ""

    /**
     * Starts from loadingCountdown at construction, for example 30. startCountdown sets it again
     * from loadingCountdown, so a changed value takes effect on the next start.
     */
    private val remainingSeconds = AtomicInteger(loadingCountdown)
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Runs the blocking wake-up requests off the interval thread; a cached pool gives overlapping
     * polls their own threads.
     */
    private val executorService: ExecutorService = Executors.newCachedThreadPool()
    var wakeUpStarted = false

    //外部传入的自定义唤醒实现
    var wakeUpTask: (() -> Boolean)? = null
    /**
     * Called on an executor thread at each storage poll; true ends the storage wait, while false
     * or an exception keeps polling until the timeout.
     */
    var storageWakeUpTask: (() -> Boolean)? = null

    //retrofit
    var retrofit: Retrofit? = null
    /**
     * Kept so disposeDeviceWakeUp, called on restart and on countdown timeout, can stop device
     * polling.
     */
    var deviceWakeUpSubscription: Disposable? = null
    var storageWakeUpSubscription: Disposable? = null

    /**
     * Read by the success handler to decide whether btn_close stays visible.
     */
    var storageWakeUpEnabled = false

    //更新提示语
    @SuppressLint("SetTextI18n")
    private val countdownTask = object : Runnable {

        // startCountdown clears this flag and stopCountdown sets it; run checks it together with
        // the remaining seconds.
        internal var stopped: Boolean = false

        // While seconds remain, each tick decrements and shows the count, so 30 becomes 29 and the
        // tip reads 29S, then reposts itself after tipIntervalMillis. At zero it stops device
        // polling, shows the failed state with a bottom tip that calls onStopClicked, and stops
        // the countdown.
        override fun run() {
            val stillWait = remainingSeconds.get()
            if (stillWait > 0 && !stopped) {
                val time = remainingSeconds.decrementAndGet().toString()
                val dialog = wakeUpDialog
                if (dialog.isVisible) {
                    dialog.view?.findViewById<TextView>(R.id.tv_loading_top_tip)!!
                        .setText(time + "S")
                }
                mainHandler.postDelayed(this, tipIntervalMillis)
            } else {
                disposeDeviceWakeUp()
                val dialog = wakeUpDialog
                if (dialog.isVisible) {
                    dialog.showFailedState()
                    dialog.view?.findViewById<TextView>(R.id.tv_failed_top_tip)!!
                        .setText(R.string.kOSCVGWakeupFailed)
                    dialog.view?.findViewById<TextView>(R.id.tv_failed_bottom_tip)!!
                        .setOnClickListener { WakeUpDialog.onStopClicked(dialog, it) }
                }
                stopCountdown()
            }
        }
    }

    /**
     * Posted by startStorageWakeUp after storageTimeoutSeconds, so 30 gives 30000 ms. It shows the
     * storage failure and disposes the storage poll. A successful poll removes this task first in
     * dismissOnMainThread.
     */
    private val storageTimeoutTask: Runnable = Runnable {
        val dialog = wakeUpDialog
        if (dialog.isVisible) {
            dialog.showFailedState()
            dialog.view?.findViewById<TextView>(R.id.tv_failed_top_tip)!!
                .setText(R.string.kOSCVGSSDWakeupFailed)
            dialog.view?.findViewById<TextView>(R.id.tv_failed_bottom_tip)!!
                .setOnClickListener { WakeUpDialog.onStorageStopClicked(dialog, it) }
        }
        val subscription = storageWakeUpSubscription
        if (subscription != null && !subscription.isDisposed) {
            subscription.dispose()
        }
    }

    /**
     * Base for the per-tick poll tasks. Every task of one poll gets the same subscription object
     * and locks on it, so the check and dispose in disposeFirst act as a single step across
     * threads.
     */
    private abstract inner class DisposableRunnable(protected val disposable: Disposable) :
        Runnable {
        fun isDisposed(): Boolean {
            synchronized(disposable) { return disposable.isDisposed }
        }

        /** Disposes the subscription and tells whether this call did it, so only one tick can. */
        fun disposeFirst(): Boolean {
            synchronized(disposable) {
                if (disposable.isDisposed) return false
                disposable.dispose()
                return true
            }
        }
    }

    private inner class DeviceWakeUpTask(disposable: Disposable, private val onSuccess: () -> Unit) :
        DisposableRunnable(disposable) {

        fun runOnMainThread() {
            onSuccess()
        }

        /**
         * Skips the request once the poll has ended. The wake-up source is chosen in order: the
         * wakeUpTask lambda, then the supplied retrofit, then an ISAPI client built from baseUrl,
         * deviceSerial and accessToken.
         */
        override fun run() {
            if (isDisposed()) {
                return
            }
            var result = false
            val wakeUpTask = this@WakeUpController.wakeUpTask
            if (wakeUpTask != null) {
                //外部自定义的唤醒实现
                result = wakeUpTask()
            } else {
                //retrofit
                if (retrofit != null) {
                    try {
                        // An answered request means the device is awake. A failed one throws and
                        // leaves result false.
                        result = retrofit!!.create(WakeUpRequestProcessor.WakeUpApi::class.java).requestWakeUp()
                            ?.blockingFirst() != null
                    } catch (exception: Exception) {
                        // 请求失败时忽略，下次轮询重试
                    }
                } else {
                    //自研ISAPI接口
                    if (baseUrl.isNotEmpty() && deviceSerial.isNotEmpty() && accessToken.isNotEmpty()) {
                        val apiParam =
                            IsapiRequestParam(baseUrl, deviceSerial, accessToken)
                        try {
                            result = ISAPIRequestFactory.getInstance()
                                .build(apiParam, WakeUpRequestProcessor.requestConfig)
                                .getRetrofit()
                                .create(WakeUpRequestProcessor.WakeUpApi::class.java).requestWakeUp()
                                ?.blockingFirst() != null
                        } catch (exception: Exception) {
                            // 请求失败时忽略，下次轮询重试
                        }
                    }
                }
            }
            // Only the task whose disposeFirst succeeds posts onSuccess, so the success UI runs
            // once even when several in-flight polls succeed.
            if (result && disposeFirst()) {
                mainHandler.post { runOnMainThread() }
            }
        }
    }

    private inner class StorageWakeUpTask(disposable: Disposable) :
        DisposableRunnable(disposable) {

        /**
         * Runs on the main thread. It cancels the pending timeout so no failure appears, reports
         * true through resultCallback, then closes the dialog through DismissCallbackLambda.
         */
        fun dismissOnMainThread() {
            mainHandler.removeCallbacks(storageTimeoutTask)
            wakeUpDialog.resultCallback?.invoke(true)
            DismissCallbackLambda(this@WakeUpController).invoke()
        }

        override fun run() {
            var ioResult: Boolean
            try {
                // A missing lambda counts as not yet awake, and an exception is treated the same
                // way, so polling goes on.
                ioResult = storageWakeUpTask?.invoke() ?: false
            } catch (exception: Exception) {
                ioResult = false
            }
            if (ioResult && disposeFirst()) {
                mainHandler.post { dismissOnMainThread() }
            }
        }
    }

    @SuppressLint("CheckResult")
    fun startStorageWakeUp() {
        val dialog = wakeUpDialog
        if (dialog.isVisible) {
            dialog.showLoadingState()
            dialog.view?.findViewById<TextView>(R.id.tv_loading_top_tip)!!
                .setText(R.string.kOSCVGSSDWakeuping)
            dialog.view?.findViewById<TextView>(R.id.tv_loading_bottom_tip)!!
                .setVisibility(View.GONE)
        }
        // The first tick fires at once, then one fires every pollIntervalMillis. Each tick only
        // submits a task to the executor.
        storageWakeUpSubscription = Observable.interval(0, pollIntervalMillis, TimeUnit.MILLISECONDS)
            .subscribeOn(AppSchedulers.background)
            .subscribe({ time -> onStorageTick(time) }, { throwable ->
                onStorageError(throwable)
            }) { onStorageComplete() }

        // This timeout starts together with storage polling and does not depend on the device
        // countdown.
        mainHandler.postDelayed(storageTimeoutTask, storageTimeoutSeconds * 1000L)
    }

    private fun onStorageTick(time: Long?) {
        // Read from the field, so a tick that arrives before the subscribe call has assigned it
        // finds null and submits nothing.
        val subscription = storageWakeUpSubscription
        if (subscription != null) {
            executorService.submit(StorageWakeUpTask(subscription))
        }
    }

    private fun onStorageError(throwable: Throwable) {
        // 忽略错误
    }

    private fun onStorageComplete() {
    }

    private fun startDeviceWakeUp(onSuccess: () -> Unit) {
        var wakeUpDisposable: Disposable? = null
        // The tick lambda reads wakeUpDisposable, so a tick that fires before subscribe returns
        // sees null and submits nothing.
        wakeUpDisposable = Observable.interval(0, pollIntervalMillis, TimeUnit.MILLISECONDS)
            .subscribeOn(AppSchedulers.background)
            .subscribe(
                { time -> onDeviceTick(wakeUpDisposable, onSuccess, time) },
                { throwable -> onDeviceError(throwable) },
                { onDeviceComplete() })
        deviceWakeUpSubscription = wakeUpDisposable
    }

    private fun onDeviceTick(wakeUpDisposable: Disposable?, onSuccess: () -> Unit, time: Long?) {
        wakeUpDisposable?.let {
            executorService.submit(DeviceWakeUpTask(it, onSuccess))
        }
    }

    private fun onDeviceError(throwable: Throwable) {
        // 忽略错误
    }

    private fun onDeviceComplete() {
    }

    fun stopCountdown() {
        // Removing the queued tick and setting stopped together halt the countdown.
        mainHandler.removeCallbacks(countdownTask)
        countdownTask.stopped = true
    }

    @SuppressLint("SetTextI18n")
    fun startCountdown() {
        // Touches views and the handler, so it runs on the main thread. It resets the count and
        // flag, cancels any queued tick, posts the first tick one interval later, shows the
        // starting count, resets every check item to IDLE and reloads the adapter, then replaces
        // any earlier device poll.
        remainingSeconds.set(loadingCountdown)
        countdownTask.stopped = false
        // Removing first means a restart does not leave two ticks queued and counting down twice
        // as fast.
        mainHandler.removeCallbacks(countdownTask)
        mainHandler.postDelayed(countdownTask, tipIntervalMillis)
        val dialog = wakeUpDialog
        if (dialog.isVisible) {
            dialog.showLoadingState()
            dialog.view?.findViewById<TextView>(R.id.tv_loading_top_tip)!!
                .setText(dialog.controller.remainingSeconds.get().toString() + "S")
        }
        for (item in CheckListData) {
            item.status = CheckListItem.Status.IDLE
        }
        val adapter = wakeUpDialog.checkListAdapter
        adapter.dataList.clear()
        adapter.dataList.addAll(CheckListData)
        wakeUpDialog.checkListAdapter.notifyDataSetChanged()
        // Disposing before starting keeps at most one device poll running.
        disposeDeviceWakeUp()
        // Runs on the main thread after the first successful poll. It hides the failure image and
        // top tip, shows the success text in the bottom tip with no top margin, runs
        // onPrimaryAction after 1000 ms, and stops the countdown so the timeout path does not
        // follow.
        startDeviceWakeUp(onSuccess = {
            //唤醒成功
            val dialog = wakeUpDialog
            if (dialog.isVisible) {
                if (dialog.controller.storageWakeUpEnabled) {
                    dialog.view?.findViewById<TextView>(R.id.btn_close)!!.setVisibility(View.VISIBLE)
                } else {
                    dialog.view?.findViewById<TextView>(R.id.btn_close)!!.setVisibility(View.GONE)
                }
                dialog.view?.findViewById<ImageView>(R.id.animation_view_failed)!!.setVisibility(View.GONE)
                dialog.view?.findViewById<TextView>(R.id.tv_loading_top_tip)!!.setVisibility(View.GONE)
                dialog.view?.findViewById<TextView>(R.id.tv_loading_bottom_tip)!!
                    .setVisibility(View.GONE)
                dialog.view?.findViewById<TextView>(R.id.tv_loading_top_tip)!!.setVisibility(View.GONE)
                dialog.view?.findViewById<TextView>(R.id.tv_loading_bottom_tip)!!
                    .setVisibility(View.VISIBLE)
                dialog.view?.findViewById<TextView>(R.id.tv_loading_bottom_tip)!!
                    .setText(R.string.kOSCVGWakeupSuc)
                val layoutParams =
                    dialog.view?.findViewById<TextView>(R.id.tv_loading_bottom_tip)!!
                        .getLayoutParams() as ConstraintLayout.LayoutParams
                layoutParams.topMargin = 0
                dialog.view?.postDelayed({ WakeUpDialog.onPrimaryAction(dialog) }, 1000)
            }
            stopCountdown()
        })
    }

    fun disposeDeviceWakeUp() {
        // Does nothing when no poll has started or it is already disposed, so repeated calls have
        // no further effect.
        val subscription = deviceWakeUpSubscription
        if (subscription != null && !subscription.isDisposed) {
            subscription.dispose()
        }
    }
}
