/*
 * Sends a "stop" detector-alarm request for one device channel on an IO thread and reports the
 * outcome on the main thread as a centered long toast. One loading dialog field is shared: each
 * send dismisses any earlier dialog and shows a new non-cancelable one, and both result paths
 * dismiss it. Subscriptions are collected in one CompositeDisposable, which is disposed if the
 * activity's lifecycle is already DESTROYED at the end of a send.
 */
package unnamed

import io.reactivex.disposables.Disposable

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.schedulers.Schedulers

import android.text.TextUtils
import android.view.Gravity
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import com.hikvision.hikconnect.isapi.common.resp.BaseResponseStatusResp
import com.hikvision.hikconnect.isapi.common.tool.ISAPIFactory
import com.hikvision.hikconnect.play.mainplay.component.eliminatewarn.manager.DetectorAlarm
import com.hikvision.hikconnect.play.mainplay.component.eliminatewarn.manager.EliminateWarnModel
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DefaultObserver

class EliminateWarnManager(var activity: FragmentActivity?) {
    companion object {
        private fun deleteAlarm(manager: EliminateWarnManager, deviceSerial: String, channelNo: Int, eliminateWarn: EliminateWarnModel): BaseResponseStatusResp {
            return manager.apiLazy.value.setDetectorAlarm(deviceSerial, channelNo, eliminateWarn)
        }

        private fun addDisposable(manager: EliminateWarnManager, disposable: Disposable) {
            manager.disposables.add(disposable)
        }
    }

    /**
     * Dismisses only while the activity exists and is not finishing, but clears the field in every
     * case, so it never keeps a dialog from a finished activity.
     */
    fun dismissDialog() {
        if (dialog != null && activity != null && !activity!!.isFinishing) {
            dialog?.dismiss()
        }
        dialog = null
    }

    /**
     * Gets each send's subscription through doOnSubscribe; once disposed, a CompositeDisposable
     * also disposes anything added to it later.
     */
    var disposables = CompositeDisposable()
    fun sendEliminateWarn(deviceSerial: String, channelNo: Int, alarmId: Int) {
        val alarm = DetectorAlarm("stop", alarmId)
        val eliminateWarn = EliminateWarnModel(alarm)
        dismissDialog()
        // activity must be non-null here; a null activity throws before any request is made.
        dialog = LoadingDialog(activity!!, R.style.hc_waiting_dialog)
        dialog?.setCancelable(false)
        dialog?.show()
        // The blocking ISAPI call runs on the IO scheduler and results come back on the main
        // thread, where the dialog and toast calls are made.
        Observable.fromCallable { deleteAlarm(this, deviceSerial, channelNo, eliminateWarn) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { disposable: Disposable -> addDisposable(this, disposable) }
            .subscribe(object : DefaultObserver<BaseResponseStatusResp>() {
                // A failed request shows R.string.host_delalarm_false; no toast appears when the
                // activity is gone or the string is empty.
                override fun onError(e: Throwable) {
                    dismissDialog()
                    val context = activity
                    if (context != null) {
                        val hostDelAlarmFalse = context.getString(R.string.host_delalarm_false)
                        if (!TextUtils.isEmpty(hostDelAlarmFalse)) {
                            try {
                                val toast = Toast.makeText(context, hostDelAlarmFalse, Toast.LENGTH_LONG)
                                toast.setGravity(Gravity.CENTER, 0, 0)
                                toast.show()
                            } catch (e1: Exception) {
                                e1.printStackTrace()
                            }
                        }
                    }
                }

                // Any response counts as sent, whatever its status content, and shows
                // R.string.delete_alarm_send.
                override fun onNext(baseResponseStatusResp: BaseResponseStatusResp) {
                    dismissDialog()
                    val context = activity
                    if (context != null) {
                        val deleteAlarmSend = context.getString(R.string.delete_alarm_send)
                        if (!TextUtils.isEmpty(deleteAlarmSend)) {
                            try {
                                val toast = Toast.makeText(context, deleteAlarmSend, Toast.LENGTH_LONG)
                                toast.setGravity(Gravity.CENTER, 0, 0)
                                toast.show()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }

                override fun onComplete() {}
            })

        var state: Lifecycle.State? = null
        val lifecycle = activity?.lifecycle
        if (lifecycle != null) {
            // The cast requires the activity's lifecycle to be a LifecycleRegistry. The state is
            // read after subscribing, so a destroyed activity disposes the request before its
            // result arrives.
            state = (lifecycle as LifecycleRegistry).currentState
        }
        if (state == Lifecycle.State.DESTROYED) {
            disposables.dispose()
        }
    }

    /**
     * The FireControlApi proxy is created on first use, which happens inside deleteAlarm on the IO
     * thread.
     */
    val apiLazy: Lazy<FireControlApi> = lazy {
        ISAPIFactory.emitter().create(FireControlApi::class.java)
    }

    var dialog: LoadingDialog? = null

}
