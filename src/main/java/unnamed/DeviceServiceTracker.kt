package unnamed

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import com.alibaba.android.arouter.launcher.ARouter
import com.google.zxing.EncodeHintType
import com.hikvision.hikconnect.network.bean.saas.BaseSaasResponse
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.pre.http.api.HikConvergenceApi
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.ConvergenceEntranceRequest
import com.hikvision.hikconnect.utils.bitmap.BitmapUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Hashtable

/**
 * The installer-service state of the user's devices: whether a device's owner is an installer's
 * tenant, whether the service entrance shows, the site QR code and the authorization terms page.
 */
object DeviceServiceTracker {

    val convergenceApi: ConvergenceApi by lazy {
        RetrofitFactory.getRetrofit().create(ConvergenceApi::class.java)
    }

    /** true only for errorCode "0" with the serial marked as a tenant's device. */
    fun onTenantStatusSuccess(
        callBack: (Boolean) -> Unit,
        deviceSerial: String,
        response: BaseSaasResponse<Map<String, Boolean>?>
    ) {
        callBack(response.errorCode == "0" && response.data?.get(deviceSerial) == true)
    }

    fun onTenantStatusError(callBack: (Boolean) -> Unit, throwable: Throwable) {
        callBack(false)
    }

    /** Asks once whether the service entrance is to be shown; a failure counts as false. */
    fun pollTask(callBack: (Boolean) -> Unit): Disposable? =
        RetrofitFactory.getRetrofit().create(HikConvergenceApi::class.java)
            .requestConvergenceEntranceVisible(ConvergenceEntranceRequest())
            .asObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callBack(it.errorCode == "0" && it.data == true) }, { callBack(false) })

    /** A size x size QR code of the id, built on a background thread; null for an empty id. */
    fun createQrCodeObservable(qId: String, size: Int): Observable<Bitmap>? {
        if (qId.isEmpty() || size <= 0) {
            return null
        }
        return Observable.fromCallable {
            val hints = Hashtable<EncodeHintType, String>()
            hints[EncodeHintType.CHARACTER_SET] = "utf-8"
            BitmapUtils.qrCode(qId, size, size, hints, Color.WHITE)
        }.subscribeOn(Schedulers.computation())
    }

    fun loadQrThumbnail(qId: String, thumbType: Int): Observable<Bitmap>? =
        createQrCodeObservable(qId, thumbType)

    /** The installer authorization terms, in the app's web page. */
    fun openTermPage(activity: Activity) {
        ARouter.getInstance().build("/main/common/web")
            .withString("url", AppContext.getInstance().getWebServerUrl() + "/views/terms/public/authorizationTerms.html")
            .withBoolean("cangoBack", true)
            .navigation(activity)
    }

    fun trackTermClick(activity: Activity) {
        openTermPage(activity)
    }
}
