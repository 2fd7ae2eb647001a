/*
 * Handles a successful PIR camera capture-control response. It tells the view the capture started,
 * records the presenter's task ID in a per-user JSON cache in SharedPreferences, then asks the
 * presenter to request the capture. The cache is a list keyed by device ID and channel, where a
 * matching entry is updated in place or a new one is appended. Entries outside a seven-day window
 * of elapsed realtime are dropped on each write. onFinish dismisses the waiting dialog.
 */
package unnamed

import android.content.Context
import android.os.SystemClock
import com.google.gson.reflect.TypeToken
import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.http.bean.CtrlPircamCaptureResp
import com.hikvision.hikconnect.axiom2.setting.zone.test.PircamCaptureTestContract
import com.hikvision.hikconnect.axiom2.setting.zone.test.PircamCaptureTestPresenter
import com.hikvision.hikconnect.axiom2.setting.zone.test.model.CaptureTaskCacheInfo
import com.hikvision.hikconnect.utils.JsonUtils

class CaptureTaskSaveSubscriber(val presenter: PircamCaptureTestPresenter, view: PircamCaptureTestContract.PircamCaptureView) : Axiom2Subscriber<CtrlPircamCaptureResp>(view) {

    override fun onFinish() {
        presenter.view.dismissWaitingDialog()
    }

    override fun onNext(resp: CtrlPircamCaptureResp) {
        // A null duration is passed to the view as 0.
        presenter.view.onCaptureStarted(resp.taskDurationTime ?: 0)
        val context = presenter.context
        // presenter.taskId must be set before a response arrives; if it is null this throws before
        // anything is cached.
        val taskId = presenter.taskId!!
        val channel = presenter.channel
        val currentUserName = DeviceManager2.getInstance().getCurrentUserName()
        val deviceId = DeviceManager2.getInstance().deviceId

        // The cache file name includes the signed-in user, so each user keeps a separate task
        // list.
        val sp = context.getSharedPreferences("username_$currentUserName", Context.MODE_PRIVATE)

        val key = "capture_task"

        val saveString = sp.getString(key, "")
        val list = if (saveString.isNullOrEmpty()) {
            ArrayList<CaptureTaskCacheInfo>()
        } else {
            // The window is 7*24*60*60*1000 = 604,800,000 ms. Because elapsedRealtime counts from
            // boot, a saveTime later than now gives a negative difference and is dropped. A null
            // saveTime counts as 0, so that entry survives only while uptime is under seven days.
            val captureTaskCacheInfoList: List<CaptureTaskCacheInfo> = JsonUtils.fromJson(saveString, object : TypeToken<MutableList<CaptureTaskCacheInfo>>() {}.type)
            // 过滤掉7天前缓存的信息
            captureTaskCacheInfoList.filter {
                (SystemClock.elapsedRealtime() - (it.saveTime ?: 0L)) in 0L until 7 * 24 * 60 * 60 * 1000L
            }.toMutableList()
        }

        val target = list.firstOrNull {//返回第一个满足条件的，也就是相当于find
            it.deviceId == deviceId && it.channel == channel
        }

        // Only the first matching entry gets the new task ID and timestamp; with no match, a new
        // entry is appended.
        target?.let {
            target.taskId = taskId
            target.saveTime = SystemClock.elapsedRealtime()
        } ?: list.add(CaptureTaskCacheInfo(taskId, deviceId, channel, SystemClock.elapsedRealtime()))

        list.let {
            // The pruned and updated list replaces the whole stored string; apply() writes it
            // asynchronously.
            sp.edit().putString(key, JsonUtils.toJson(it)).apply()
        }

        // The capture request is sent only after the cache update has been handed to the editor.
        presenter.requestCapture()
    }
}
