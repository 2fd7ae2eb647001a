/*
 * Handles the response to a device language change. The holder's loading indicator is hidden first
 * in both onNext and onError. On success the new language is written into the device's status
 * info, saved, and shown by the holder. Any other result shows a failure toast.
 */
package unnamed

import com.google.common.base.Optional
import com.hikvision.hikconnect.devicesetting.holder.DeviceLanguageHolder
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.http.bean.device.option.isapi.res.NormalIsapiRes
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import io.reactivex.observers.DefaultObserver

class LanguageSaveObserver(
    val holder: DeviceLanguageHolder,
    val deviceInfo: DeviceInfoExt,
    val language: String
) : DefaultObserver<Any>() {

    override fun onNext(result: Any) {
        val optional = result as Optional<*>
        DeviceLanguageHolder.hideLoading(holder)
        // Success needs a present Optional whose NormalIsapiRes has statusCode 1. An empty
        // Optional or any other status code shows the failure toast.
        if(optional.isPresent && (optional.get() as NormalIsapiRes).statusCode == 1){
            deviceInfo.statusInfo?.optionals?.language = language
            deviceInfo.statusInfo?.save()
            holder.updateLanguage(language)
        } else {
            holder.showToast(R.string.settings_failure)
        }
    }

    override fun onComplete() = Unit

    override fun onError(e: Throwable) {
        DeviceLanguageHolder.hideLoading(holder)
        // Errors other than YSNetSDKException only hide the loading indicator and show no message.
        if (e is YSNetSDKException) {
            holder.settingView?.showErrorToast(R.string.settings_failure, e.errorCode)
        }
    }

}
