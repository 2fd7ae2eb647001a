/*
 * Handles a tap on an alarm message in event playback by logging a button event, storing the
 * tapped log id on the fragment, and asking the presenter to mark an unchecked log as checked. It
 * then tells the fragment which picture to show. The check request runs on a worker scheduler and
 * reports back on the main thread.
 */
package unnamed

import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.routertemp.api.arouter.HikConnectSDKService
import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.hikvision.hikconnect.msg.api.model.AlarmLogInfoEx
import com.hikvision.hikconnect.play.mainplay.component.eventlist.page.EventPlayBackFragment
import com.hikvision.hikconnect.play.mainplay.component.eventlist.page.EventPlaybackListPresenter
import com.ys.yslog.YsLog

class AlarmLogClickListener(
    private val fragment: EventPlayBackFragment
) : AlarmMessageAdapter.OnMessageClickListener {

    override fun onMessageClick(view: View, alarmLogInfo: AlarmLogInfoEx) {
        YsLog.log(AppBtnEvent(160001, "hc"))
        // The id is stored before anything else, so the fragment holds the current log even when
        // the presenter is null or the log is already checked.
        fragment.alarmLogId = alarmLogInfo.alarmLogId
        // Only a checkState of 0 starts the mark-checked request; any other value goes straight to
        // the picture.
        if (alarmLogInfo.checkState == 0) {
            val presenter = fragment.presenter
            if (presenter != null) {
                val logId: String = alarmLogInfo.alarmLogId
                // Marks the alarm log as checked off the main thread
                val disposable = presenter.alarmLogRepository.markChecked(logId).asObservable()
                    .subscribeOn(WorkerSchedulers.worker)
                    .observeOn(MainThreadSchedulers.mainThread())
                    .subscribe(
                        { EventPlaybackListPresenter.onAlarmLogChecked(presenter, logId, it) },
                        { EventPlaybackListPresenter.onAlarmLogCheckFailed(presenter, logId, it) }
                    )
                // Handing the subscription to the presenter ties its disposal to the presenter's
                // other work.
                presenter.addDisposable(disposable)
            }
        }
        val relationAlarms = alarmLogInfo.relationAlarms
        // The type is cast to a nullable String, so a missing key gives null and matches neither
        // excluded type.
        val alarmType = alarmLogInfo.customerInfoMap["type"] as String?
        if (relationAlarms == null || relationAlarms.size <= 0 || alarmType == "1008" || alarmType == "10" || !ARouter.getInstance().navigation(HikConnectSDKService::class.java).isFeatureEnabled(alarmLogInfo.deviceSerial)) {
            // The log's own picture is used when there are no related alarms, the type is "1008"
            // or "10", or the device has the feature off (as the message list decides).
            fragment.showPicture(alarmLogInfo.alarmEncryption, alarmLogInfo.deviceSerial, alarmLogInfo.checkSum, alarmLogInfo.alarmPicUrl, alarmLogInfo.crypt)
        } else {
            // Only the first related alarm supplies the picture fields, while crypt still comes
            // from the tapped log.
            val relationMessage = relationAlarms[0]
            fragment.showPicture(relationMessage.alarmEncryption, relationMessage.deviceSerial, relationMessage.checkSum, relationMessage.alarmPicUrl, alarmLogInfo.crypt)
        }
    }
}
