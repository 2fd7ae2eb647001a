/*
 * The search starts after a timeout is posted to the main thread. Matches from the SADP callback
 * are moved to the main thread, where the first one stops the search, cancels the timeout and
 * becomes deviceInfo. notifySsid then activates that device over HTTP with the chosen password and
 * reports the parsed status to the page. onDestroy removes a pending timeout.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.hikvision.hikconnect.add.component.activate.ActivateContract.ActivateResult
import com.hikvision.hikconnect.add.component.wificonfig.ap.ApConfigInfo
import com.hikvision.sadp.DeviceFindCallBack
import com.hikvision.sadp.Sadp
import com.hikvision.ys.pub.ap.ApDeviceInfo
import com.hikvision.ys.pub.sadp.SadpDeviceInfo
import io.reactivex.Observable
import io.reactivex.observers.DefaultObserver
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody

/**
 * The connect page's presenter for devices on the private hotspot protocol: once the phone is on
 * the hotspot, it searches the hotspot (SADP) for the device of the set-up's serial and hands what
 * it found to the page; a search that finds nothing in [SEARCH_MILLIS] fails the connection.
 */
class ApDefaultPresenter(view: ApConnectView, apConfigInfo: ApConfigInfo) : BaseApConnectPresenter(view, apConfigInfo) {
    private val main = Handler(Looper.getMainLooper())
    /**
     * Runs only if no match arrives first; state is reset to 0 before the page hears of the
     * failure.
     */
    private val searchTimeout = Runnable {
        Sadp.getInstance().SADP_Stop()
        state = 0
        view?.onApConnectFailed()
    }

    override fun onApConnected() {
        view?.bindAppToWifi()
        main.postDelayed(searchTimeout, SEARCH_MILLIS)
        Sadp.getInstance().SADP_Start_V30(DeviceFindCallBack { found ->
            val device = SadpDeviceInfo.parseFrom(found)
            // A device matches when its full serial ends with the set-up's shorter serial; other
            // devices on the hotspot are ignored.
            if (device.fullSerialNo.endsWith(apConfigInfo.deviceSerial)) {
                main.post { onFound(device) }
            }
        })
    }

    private fun onFound(device: SadpDeviceInfo) {
        // Several callbacks may report the same device; this check keeps later ones from reporting
        // it again.
        if (deviceInfo != null) return
        main.removeCallbacks(searchTimeout)
        Sadp.getInstance().SADP_Stop()
        deviceInfo = ApDeviceInfo.convertBySadp(device).apply { deviceSerialNo = apConfigInfo.deviceSerial }
        view?.onDeviceFound(deviceInfo!!, portalMode)
    }

    /** Gives the device its admin password (the one the user gave, else the verify code). */
    override fun notifySsid(devName: String) {
        // Does nothing until a device has been found.
        val device = deviceInfo ?: return
        val password = apConfigInfo.adminPassword ?: apConfigInfo.identify
        val body = JsonObject().apply { addProperty("password", password) }
        val request = Request.Builder()
            .url("http://${device.ipV4Address}:${device.httpPort}/ISAPI/System/activate")
            .put(RequestBody.create(MediaType.parse("application/json"), body.toString()))
            .build()
        val call = Observable.fromCallable {
            HttpClientHolder.getClient().newCall(request).execute().use { JsonParser.parseString(it.body()!!.string()).asJsonObject }
        }
        RxUtils.subscribe(this, call, object : DefaultObserver<JsonObject>() {
            override fun onNext(answer: JsonObject) {
                // A missing statusCode or errorCode reads as 0.
                val result = ActivateResult(answer.get("statusCode")?.asInt ?: 0, answer.get("errorCode")?.asInt ?: 0)
                view?.onActivateResult(result, device.fullSerialNo ?: "", password)
            }

            override fun onError(e: Throwable) {
                // Any failure of the request, or of parsing its answer, is reported as a network
                // error with status 0.
                view?.onActivateResult(ActivateResult(0, ActivatePresenter.NETWORK_ERROR), device.fullSerialNo ?: "", password)
            }

            override fun onComplete() {}
        })
    }

    override fun onDestroy() {
        main.removeCallbacks(searchTimeout)
        super.onDestroy()
    }

    companion object {
        const val SEARCH_MILLIS = 30_000L
    }
}
