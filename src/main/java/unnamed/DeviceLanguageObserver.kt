/*
 * Receives a device language lookup as an Optional of DeviceLanguageRes and applies it. A present,
 * non-blank language is written into the device's status optionals, the status is saved and the
 * holder gets onLanguageLoaded. An absent value, a blank language or a stream error each end in
 * onLanguageLoadFailed instead.
 */
package unnamed

import com.google.common.base.Optional
import com.hikvision.hikconnect.devicesetting.holder.DeviceLanguageHolder
import com.hikvision.hikconnect.sdk.pre.http.bean.device.entrace.DeviceLanguageRes
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import io.reactivex.observers.DefaultObserver

class DeviceLanguageObserver(private val deviceInfo: DeviceInfoExt, private val languageHolder: DeviceLanguageHolder) : DefaultObserver<Any>() {
    override fun onNext(t: Any) {
        t as Optional<*>
        if (t.isPresent) {
            if ((t.get() as DeviceLanguageRes).language != null && (t.get() as DeviceLanguageRes).language!!.isNotBlank()) {
                if (deviceInfo.statusInfo?.optionals != null) {
                    deviceInfo.statusInfo?.optionals!!.language = (t.get() as DeviceLanguageRes).language
                }
                // save and onLanguageLoaded run even when optionals is null and the language was
                // not written.
                deviceInfo.statusInfo?.save()
                languageHolder.onLanguageLoaded((t.get() as DeviceLanguageRes).language)
                return
            }
        }
        languageHolder.onLanguageLoadFailed()
    }

    override fun onError(e: Throwable) {
        languageHolder.onLanguageLoadFailed()
    }

    override fun onComplete() {
    }
}
