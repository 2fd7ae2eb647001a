/*
 * Runs a timed SADP search for one serial number and hands the first matching device to a
 * listener. startSearch stores the target and listener in shared state, starts SADP with the
 * callback, and starts a countdown whose end calls stopSearch. The callback checks each found
 * device's serial against the target and moves a match to the main thread. There onSearchResult
 * builds a SadpDeviceInfo, notifies the listener and tears the search down. bytesToString turns
 * the zero-terminated byte fields into strings.
 */
package unnamed

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import android.os.CountDownTimer
import com.hikvision.sadp.DeviceFindCallBack
import com.hikvision.sadp.SADP_DEVICE_INFO
import com.hikvision.sadp.Sadp
import com.hikvision.ys.pub.sadp.SadpDeviceInfo
import io.reactivex.Maybe

object SadpSearchHelper {

    private var searchTimer: CountDownTimer? = null
    private var searchListener: SadpSearchListener? = null  // 在线搜索的监听器
    private var searchTimeoutSeconds = 15
    private var targetSerialNo = "" // 监听的序列号

    private val deviceFindCallBack = DeviceFindCallBack { deviceInfo ->
        if (deviceInfo == null) return@DeviceFindCallBack
        val serialNo = bytesToString(deviceInfo.szSerialNO).trim()
        Maybe.fromCallable {
            // Containment, not equality: target "ABC" matches a device serial "XYZABC123". A blank
            // target matches nothing.
            if (serialNo.contains(targetSerialNo) && targetSerialNo.isNotBlank()) {
                Logger2.logInfo("SadpSearchHelper", "搜索成功:$serialNo")
                deviceInfo
            } else {
                null
            }
        }.subscribeOn(Schedulers.trampoline())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onSearchResult(deviceInfo, it) }
    }

    private fun onSearchResult(deviceInfo: SADP_DEVICE_INFO, deviceInfo2: SADP_DEVICE_INFO?) {
        // A device that did not match completes the search's Maybe empty and never comes here.
        deviceInfo2?.let {
            Logger2.logInfo("SadpSearchHelper", "searchResultListener:$searchListener")
            val deviceInfoEx = SadpDeviceInfo().also { device ->
                device.deviceSerialNo = targetSerialNo
                device.fullSerialNo = bytesToString(deviceInfo.szSerialNO)
                device.isActivated = deviceInfo.byActivated
                device.enableHCPlatform = deviceInfo.byHCPlatform
                device.isOpenHCPlatform = deviceInfo.byEnableHCPlatform
                device.isModifyPassword = deviceInfo.byModifyVerificationCode
                device.ipV4Address = bytesToString(deviceInfo.szIPv4Address)
                device.port = deviceInfo.dwPort
            }
            searchListener?.onDeviceFound(deviceInfoEx)
            // Cancelling the timer keeps its onFinish from calling stopSearch a second time.
            searchTimer?.cancel()
            searchTimer = null
            searchTimeoutSeconds = 0
            Sadp.getInstance().SADP_Stop()
            searchListener = null
        }
    }

    /*
    * 开始在线搜索设备
    * serialNo: 需要监听的序列号
    * listener: 搜索到设备后的回调
    * timerOut: 超时时间(秒)
    * countDown: 计时器间隔
    * */
    public fun startSearch(serialNo: String, listener: SadpSearchListener, timerOut: Long = 15, countDown: Long = 2) {
        // The check only logs. The method goes on and restarts the search with the new target and
        // listener.
        if (searchTimeoutSeconds > 0 && searchTimer != null) { // 重复请求
            Logger2.logDebug("SadpSearchHelper", "it is searching now,do not request repeatedly")
        }
        targetSerialNo = serialNo
        searchListener = listener
        Sadp.getInstance().SADP_Start_V30(deviceFindCallBack)
        // Cancels any earlier timer so that only the newest countdown can call stopSearch.
        searchTimer?.cancel()
        // CountDownTimer takes milliseconds: the default timerOut of 15 gives 15000 ms. countDown
        // is passed through unchanged as the tick interval in milliseconds.
        searchTimer = object : CountDownTimer(timerOut * 1000, countDown) {
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                stopSearch()
            }
        }
        searchTimer?.start()
    }

    /*
    * 关闭在线搜索
    * */
    public fun stopSearch() {
        searchTimer?.cancel()
        Sadp.getInstance().SADP_Stop()
        searchTimeoutSeconds = 0
        searchTimer = null
        searchListener = null
    }

    // 截取到第一个0字节为止，按UTF-8转成字符串
    public fun bytesToString(bytes: ByteArray?): String {
        // Null input becomes an empty array, so both null and input starting with a zero byte
        // return an empty string.
        val validBytes = bytes?.takeWhile { it != 0.toByte() }?.toByteArray() ?: ByteArray(0)
        return if (validBytes.isEmpty()) {
            ""
        } else {
            String(validBytes.takeWhile { it != 0.toByte() }.toByteArray(), Charsets.UTF_8)
        }
    }

}
