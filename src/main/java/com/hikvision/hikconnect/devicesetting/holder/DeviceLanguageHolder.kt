/*
 * Setting row for the device language. isSupported decides whether the row is visible. updateView
 * takes the language from the cached status when present; otherwise it sends one ISAPI GET whose
 * observer reports back through onLanguageLoaded or onLanguageLoadFailed. A tap opens a dialog of
 * the offered languages and sends a PUT with the chosen one. The save observer receives the chosen
 * name, and hideLoading closes the wait dialog.
 */
package com.hikvision.hikconnect.devicesetting.holder

import android.app.AlertDialog
import android.view.View
import android.widget.TextView
import com.google.common.base.Optional
import com.hikvision.hikconnect.devicesetting.holder.common.AbstractSettingHolder
import com.hikvision.hikconnect.devicesetting.holder.common.SettingType
import com.hikvision.hikconnect.sdk.pre.http.bean.device.entrace.DeviceLanguageRes
import com.hikvision.hikconnect.sdk.pre.http.bean.device.option.isapi.res.NormalIsapiRes
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import unnamed.DeviceHolderContext
import unnamed.DeviceLanguageObserver
import unnamed.LanguageSaveObserver
import unnamed.MotionDetectionIsapi
import unnamed.R
import unnamed.SettingTypeAnnotation

/**
 * The device's language: shown for
 * an online device that lists the languages it offers (capability 34, taken as names separated by
 * commas), read from its ISAPI once unless the device's status already holds it; a tap lists the
 * offered languages and sets the one picked.
 */
@SettingTypeAnnotation(SettingType.TYPE_DEVICE_LANGUAGE)
class DeviceLanguageHolder(
    containerLayout: View,
    deviceContext: DeviceHolderContext?,
    disposable: CompositeDisposable?
) : AbstractSettingHolder(containerLayout, deviceContext, disposable) {

    private var languageView: TextView? = null
    /**
     * Set before the GET is sent and never reset. Later updateView calls therefore send no further
     * query, even after a failed load.
     */
    private var queried = false
    val settingView: DeviceHolderContext? get() = deviceContext

    override fun getLayoutId(): Int = R.layout.layout_device_setting_language

    override fun findViews() {
        languageView = findView(R.id.device_language_text) as TextView?
    }

    override fun isSupported(ext: DeviceInfoExt?): Boolean =
        ext != null && ext.isOnline && !ext.deviceSupport.supportLanguage.isNullOrBlank()

    override fun updateView() {
        if (!isDeviceSupported()) {
            setContentVisible(false)
            return
        }
        setContentVisible(true)
        containerView.setOnClickListener(this)
        val ext = deviceContext!!.deviceInfoExt!!
        // A language already held in the status makes the ISAPI query unnecessary.
        val language = ext.statusInfo?.optionals?.language
        if (!language.isNullOrBlank()) {
            updateLanguage(language)
        } else if (!queried) {
            queried = true
            subscribe(isapi(ext.deviceSerial, "GET", null, DeviceLanguageRes::class.java), DeviceLanguageObserver(ext, this))
        }
    }

    /**
     * A null language shows as empty text.
     */
    fun onLanguageLoaded(language: String?) = updateLanguage(language ?: "")

    fun onLanguageLoadFailed() {
        languageView?.setText(R.string.load_fail)
    }

    fun updateLanguage(language: String) {
        languageView?.text = language
    }

    override fun onClick(v: View?) {
        val ext = deviceContext?.deviceInfoExt ?: return
        // Example: the capability string "English, Deutsch" gives the items English and Deutsch,
        // and the index picked in the dialog selects the name that is sent.
        val languages = ext.deviceSupport.supportLanguage!!.split(",").map { it.trim() }.toTypedArray()
        AlertDialog.Builder(deviceContext!!.activity).setTitle(R.string.device_setting_language).setItems(languages) { _, which ->
            val body = DeviceLanguageRes().apply { language = languages[which] }
            showLoading()
            subscribe(isapi(ext.deviceSerial, "PUT", body, NormalIsapiRes::class.java), LanguageSaveObserver(this, ext, languages[which]))
        }.show()
    }

    /**
     * GET and PUT share the same ISAPI path. The result is wrapped in Optional because RxJava 2
     * fromCallable cannot emit null, so a missing response arrives as an absent Optional rather
     * than as an error.
     */
    private fun <T : Any> isapi(deviceSerial: String, method: String, body: Any?, type: Class<T>): Observable<Optional<T>> =
        Observable.fromCallable { Optional.fromNullable(MotionDetectionIsapi.request(deviceSerial, method, "ISAPI/System/DeviceLanguage", body, type)) }

    companion object {
        /**
         * Static entry point that closes the wait dialog opened by onClick.
         */
        @JvmStatic
        fun hideLoading(holder: DeviceLanguageHolder) = holder.dismissWaitDialog()
    }
}
