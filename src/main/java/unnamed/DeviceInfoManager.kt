/*
 * Process-wide holder for device state: it caches DeviceInfoEx objects by device id, runs a
 * delayed remote query of a device's extended status, polls a device's upgrade status on a
 * background scheduler until the reported status leaves 0, 1 and 14, and keeps per-device language
 * choices as one JSON list in shared preferences. The status query and the upgrade poll share no
 * state. The status query's retry counter and start time are read back through the aliases below.
 * Each upgrade poll that gets a response mutates the DeviceInfoEx and then posts an
 * UpgradeProgressEvent.
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.os.SystemClock
import android.text.TextUtils
import com.google.common.base.Optional
import com.google.gson.reflect.TypeToken
import com.hikvision.hikconnect.alarmhost.axiom.model.SwitchLanguageInfo
import com.hikvision.hikconnect.alarmhost.axiom.util.LogoutManager
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.eventbus.UpgradeProgressEvent
import com.hikvision.hikconnect.utils.JsonUtils
import com.ys.devicemgr.data.datasource.StatusExtInfoRepository
import com.ys.devicemgr.data.datasource.StatusInfoRepository
import com.ys.devicemgr.model.filter.DeviceStatusExtInfo
import com.ys.devicemgr.model.filter.DeviceStatusInfo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus

object DeviceInfoManager {
    const val MAX_RETRY_COUNT = 15
    /**
     * Cache of devices keyed by id; HashMap allows a null key, so getDeviceInfo(null) returns
     * whatever is stored under null instead of failing.
     */
    @JvmField
    var deviceInfoMap = hashMapOf<String?, DeviceInfoEx>()
    /**
     * Current upgrade poller; startUpgradeQuery replaces it and queryUpgradeStatus clears it once
     * polling stops.
     */
    @JvmField
    var upgradeExecutor: ScheduledExecutorService? = null
    /**
     * Created on the first status query; it collects each query's subscription.
     */
    @JvmField
    var disposables: CompositeDisposable? = null
    /**
     * Counts status queries since the last startStatusQuery; each queryStatusExtInfo call adds
     * one.
     */
    @JvmField
    var retryCount = 0
    @JvmField
    var lastRequestTime = 0L

    fun postStatusQuery(deviceInfoEx: DeviceInfoEx, delaySeconds: Int) {
        // Handler() binds to the calling thread's looper, so the caller's thread must have one;
        // the delay is in seconds, e.g. 5 becomes 5000 ms.
        Handler().postDelayed({ queryStatusExtInfo(deviceInfoEx) }, (delaySeconds * 1000).toLong())
    }

    private fun queryStatusExtInfo(deviceInfoEx: DeviceInfoEx) {
        // Incremented before the request, so the first query after startStatusQuery sees a count
        // of 1.
        retryCount++
        if (disposables == null) {
            disposables = CompositeDisposable()
        }
        LogoutManager.getInstance().refresh()
        // The blocking remote call runs on the io scheduler, its result reaches
        // DeviceStatusExtInfoObserver on the main thread, and each subscription is added to
        // disposables.
        Observable.create<Optional<DeviceStatusExtInfo>> { emitter ->
            try {
                // The result is wrapped in Optional because RxJava 2 rejects null items; a missing
                // result arrives as absent.
                emitter.onNext(Optional.fromNullable(StatusExtInfoRepository.getStatusExtInfo(deviceInfoEx.deviceSerial).remote() as DeviceStatusExtInfo?))
            } catch (e: YSNetSDKException) {
                emitter.onError(e)
            }
            // After onError the emitter is already terminated, so this onComplete is ignored; on
            // success it ends the stream after the single item.
            emitter.onComplete()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { disposables?.add(it) }
            .subscribe(DeviceStatusExtInfoObserver(deviceInfoEx))
    }

    fun startStatusQuery(deviceInfoEx: DeviceInfoEx, delaySeconds: Int = 5) {
        // Resetting the counter and start time begins a new retry series, which mCount and
        // mStartTime then report.
        retryCount = 0
        lastRequestTime = SystemClock.elapsedRealtime()
        postStatusQuery(deviceInfoEx, delaySeconds)
    }

    // The names the status query's observer and the language page call these by.
    val mCount get() = retryCount
    val mStartTime get() = lastRequestTime
    fun scheduleRefresh(deviceInfoEx: DeviceInfoEx, delaySeconds: Int) = postStatusQuery(deviceInfoEx, delaySeconds)
    fun startRefreshLoop(deviceInfoEx: DeviceInfoEx, delaySeconds: Int) = startStatusQuery(deviceInfoEx, delaySeconds)

    private fun queryUpgradeStatus(ex: DeviceInfoEx) {
        try {
            // Blocking remote call, made on the upgrade executor's thread.
            val info = StatusInfoRepository.getStatusInfo(ex.deviceSerial).remote() as DeviceStatusInfo?
            if (info != null) {
                ex.setStatusInfo(info)
            }
            // Read after the refresh and kept in a local, so the stop check below uses the
            // reported status even after the device's status is rewritten to 3.
            val upgradeStatus = ex.upgradeStatus
            LogUtil.d("ca2",
                "\u5347\u7ea7\u72b6\u6001upgradeStatus=" + upgradeStatus
                    + ", \u5347\u7ea7\u8fdb\u5ea6upgradeProgress=" + ex.upgradeProgress)
            // Statuses 0 and 1 are left as is, 2 clears the need-upgrade flag, and 3, 14, 15 and
            // 17 are kept; any other value gives error code 200000 plus the status, less 1048576
            // when above it, e.g. 5 gives 200005 and 1048580 gives 200004, and the status becomes
            // 3.
            if (upgradeStatus != 0 && upgradeStatus != 1) {
                if (upgradeStatus != 2) {
                    // 其他状态按升级失败处理，并记录错误码
                    if (upgradeStatus != 3 && upgradeStatus != 14 && upgradeStatus != 15 && upgradeStatus != 17) {
                        if (upgradeStatus > 1048576) {
                            ex.setUpgradeErrorCode(200000 + upgradeStatus - 1048576)
                        } else {
                            ex.setUpgradeErrorCode(200000 + upgradeStatus)
                        }
                        ex.setUpgradeStatus(3)
                    }
                } else {
                    ex.setNeedUpgrade(0)
                }
            }
            // 升级不再进行中时停止轮询
            if (upgradeStatus != 1 && upgradeStatus != 0 && upgradeStatus != 14) {
                val executor = upgradeExecutor
                if (executor != null) {
                    executor.shutdown()
                    upgradeExecutor = null
                }
            }
            EventBus.getDefault().post(UpgradeProgressEvent())
        } catch (e: YSNetSDKException) {
            e.printStackTrace()
        }
    }

    fun saveSwitchLanguageInfo(deviceId: String, language: String?, languageName: String?, context: Context) {
        val info = SwitchLanguageInfo()
        info.language = language
        info.languageName = languageName
        info.deviceId = deviceId
        // All devices share one JSON array stored under LanguageInfo in the SwitchLanguage
        // preferences file; each call reads, edits and rewrites the whole list.
        val sharedPreferences = context.getSharedPreferences("SwitchLanguage", Context.MODE_PRIVATE)
        val jsonString = sharedPreferences.getString("LanguageInfo", null)
        val list: ArrayList<SwitchLanguageInfo>?
        if (TextUtils.isEmpty(jsonString)) {
            list = arrayListOf(info)
        } else {
            list = JsonUtils.fromJson(jsonString, object : TypeToken<ArrayList<SwitchLanguageInfo>>() {}.type)
            // The first entry with the same device id is updated in place, so a device keeps a
            // single entry; otherwise the new entry is appended.
            val existing = list?.firstOrNull { it.deviceId == deviceId }
            if (existing != null) {
                existing.language = info.language
                existing.languageName = info.languageName
            } else {
                list?.add(info)
            }
        }
        // apply writes to disk asynchronously, but the in-memory preferences already hold the new
        // value for an immediate getSwitchLanguageInfo.
        sharedPreferences.edit().putString("LanguageInfo", JsonUtils.toJson(list)).apply()
    }

    fun getDeviceInfo(deviceId: String?): DeviceInfoEx? {
        return deviceInfoMap[deviceId]
    }

    fun getSwitchLanguageInfo(deviceId: String, context: Context): SwitchLanguageInfo? {
        val sharedPreferences = context.getSharedPreferences("SwitchLanguage", Context.MODE_PRIVATE)
        val jsonString = sharedPreferences.getString("LanguageInfo", null)
        // No stored list means no saved language for any device.
        if (TextUtils.isEmpty(jsonString)) {
            return null
        }
        val list: ArrayList<SwitchLanguageInfo> = JsonUtils.fromJson(jsonString, object : TypeToken<ArrayList<SwitchLanguageInfo>>() {}.type)
        return list.firstOrNull { it.deviceId == deviceId }
    }

    fun removeSwitchLanguageInfo(deviceId: String, context: Context) {
        val sharedPreferences = context.getSharedPreferences("SwitchLanguage", Context.MODE_PRIVATE)
        val jsonString = sharedPreferences.getString("LanguageInfo", null)
        if (TextUtils.isEmpty(jsonString)) {
            return
        }
        val list: ArrayList<SwitchLanguageInfo?> = JsonUtils.fromJson(jsonString, object : TypeToken<ArrayList<SwitchLanguageInfo>>() {}.type)
        for (info in list) {
            if (info?.deviceId == deviceId) {
                // Only the first match is removed, and the loop breaks right after so the for-each
                // iterator is not advanced over the modified list, which can throw
                // ConcurrentModificationException.
                list.remove(info)
                sharedPreferences.edit().putString("LanguageInfo", JsonUtils.toJson(list)).apply()
                break
            }
        }
    }

    fun removeDeviceInfo(deviceId: String) {
        deviceInfoMap.remove(deviceId)
    }

    fun putDeviceInfo(deviceId: String, deviceInfoEx: DeviceInfoEx) {
        deviceInfoMap[deviceId] = deviceInfoEx
    }

    fun startUpgradeQuery(ex: DeviceInfoEx?) {
        if (ex == null) {
            return
        }
        // Any poller already running is shut down first, so only the newest poller keeps
        // scheduling runs.
        upgradeExecutor?.shutdown()
        val service = Executors.newSingleThreadScheduledExecutor()
        upgradeExecutor = service
        // The first poll comes after 10 s, then 5 s after each poll ends; the event is posted at
        // once, before any poll.
        service.scheduleWithFixedDelay({ queryUpgradeStatus(ex) }, 10L, 5L, TimeUnit.SECONDS)
        EventBus.getDefault().post(UpgradeProgressEvent())
    }
}
