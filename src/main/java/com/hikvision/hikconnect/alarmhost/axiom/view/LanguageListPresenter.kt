package com.hikvision.hikconnect.alarmhost.axiom.view

import android.content.Context
import com.google.gson.JsonObject
import com.hikvision.hikconnect.alarmhost.axiom.main.BaseAxiomPresenter
import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.Null
import unnamed.LanguageListErrorCallback
import unnamed.PanelIsapiRequest

/**
 * Switches an older panel's language (PUT /ISAPI/System/DeviceLanguage): the chosen language is kept while
 * the panel takes it, becomes the current one once it did (LanguageListErrorCallback), and the current one is chosen
 * again when it refused.
 */
class LanguageListPresenter(@JvmField val view: LanguageListContact.View, @JvmField val context: Context,
                            private val deviceSerial: String, private var currentLanguage: String?) : BaseAxiomPresenter(view) {

    @JvmField var selectedLanguage: String? = null

    /** The panel as the account holds it (for the status refresh after the switch), or one by its serial. */
    val deviceInfo: DeviceInfoEx = DeviceInfoExt.deviceInfoExMap[deviceSerial] ?: DeviceInfoEx().apply { deviceSerial = this@LanguageListPresenter.deviceSerial }

    fun switchLanguage(language: String) {
        selectedLanguage = language
        @Suppress("UNCHECKED_CAST")
        PanelIsapiRequest<Any?>(deviceSerial, "PUT", "/ISAPI/System/DeviceLanguage?format=json",
            JsonObject().apply { addProperty("language", language) }.toString()) { Null.INSTANCE }
            .asyncRemote(LanguageListErrorCallback(this, view) as AsyncListener<Any?, BaseException>)
    }

    fun setCurrentLanguage(language: String?) {
        currentLanguage = language
        view.showCurrentLanguage(language)
    }

    fun restoreLanguage() {
        selectedLanguage = currentLanguage
    }
}
