package unnamed

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.hikvision.hikconnect.add.component.activate.ActivateContract
import com.hikvision.ys.pub.ap.ApDeviceInfo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

/**
 * Activates a device at the address it was found at: gives it its admin password, then opens its
 * cloud platform with the verify code (the video encryption password), the admin password sent
 * along in the Device-Password header. A device's answer carries statusCode 1, or an errorCode
 * with the tries left or the minutes locked, which [ApErrorHelper] keeps for the page's messages.
 */
abstract class ActivatePresenter(val deviceInfo: ApDeviceInfo, view: ActivateView) : RxUtils<ActivateView>(view) {

    /** True when the verify code is already known, so the page asks for none. */
    abstract val hasVerifyCode: Boolean

    fun activateDevice(password: String) {
        view?.showActivating()
        val body = JsonObject().apply { addProperty("password", password) }
        call("/ISAPI/System/activate", body, null) { answer ->
            view?.onActivateResult(ActivateContract.ActivateResult(answer.status(), answer.errorCode()),
                deviceInfo.fullSerialNo ?: "", password)
        }
    }

    /** Opens the cloud platform with the verify code; the page hears of it through onSecondStepResult. */
    fun activateDeviceWithAdmin(verifyCode: String, adminPassword: String) {
        val code = if (hasVerifyCode && verifyCode.isEmpty()) deviceInfo.verifyCode ?: "" else verifyCode
        val body = JsonObject().apply {
            addProperty("enabled", true)
            addProperty("verificationCode", code)
        }
        view?.showWaitingDialog()
        call("/ISAPI/System/cloudPlatform", body, adminPassword) { answer ->
            view?.dismissWaitingDialog()
            if (answer.status() != 1) {
                ApErrorHelper.getInstance().update(answer.errorCode(), answer.get("count")?.asInt ?: 0)
            }
            view?.onSecondStepResult(answer.status() == 1, answer.errorCode())
        }
    }

    private fun call(path: String, body: JsonObject, devicePassword: String?, onAnswer: (JsonObject) -> Unit) {
        val request = Request.Builder()
            .url("http://${deviceInfo.ipV4Address}:${deviceInfo.port}$path")
            .put(RequestBody.create(MediaType.parse("application/json"), body.toString()))
            .apply { if (devicePassword != null) header("Device-Password", devicePassword) }
            .build()
        Observable.fromCallable { client.newCall(request).execute().use { JsonParser.parseString(it.body()!!.string()).asJsonObject } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { addDisposable(it) }
            .subscribe(onAnswer) { onAnswer(JsonObject().apply { addProperty("errorCode", NETWORK_ERROR) }) }
    }

    private fun JsonObject.status() = get("statusCode")?.asInt ?: 0

    private fun JsonObject.errorCode() = get("errorCode")?.asInt ?: 0

    companion object {
        /** The device didn't answer. */
        const val NETWORK_ERROR = -1
        private val client = OkHttpClient()
    }
}

/** Devices set up over their hotspot's private protocol: the user sets the verify code. */
class ActivatePresenterPrivate(deviceInfo: ApDeviceInfo, view: ActivateView) : ActivatePresenter(deviceInfo, view) {
    override val hasVerifyCode = false
}

/** Devices whose verify code is on their label, when it is known. */
class ActivatePresenterVerifyCode(deviceInfo: ApDeviceInfo, view: ActivateView) : ActivatePresenter(deviceInfo, view) {
    override val hasVerifyCode = !deviceInfo.verifyCode.isNullOrEmpty()
}
