package com.hikvision.hikconnect.alarmhost.axiom.view

import android.content.Intent
import android.widget.Button
import com.google.gson.JsonParser
import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.ys.ezdatasource.From
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AsyncCallbackBase
import unnamed.LanguageStatusEvent
import unnamed.PanelIsapiRequest
import unnamed.R
import unnamed.RetrofitProvider

/**
 * The older alarm panel's languages (GET /ISAPI/System/DeviceLanguage/capabilities, made up), the current one
 * marked; a tap switches the panel to that language on the progress page, and the list is read again when the
 * switch ends (LanguageStatusEvent).
 */
open class LanguageListActivity : OlderPanelListActivity(R.string.older_panel_setting_language, R.id.older_panel_languages) {

    override fun load() {
        showWaitingDialog()
        PanelIsapiRequest(deviceSerial, "GET", "/ISAPI/System/DeviceLanguage/capabilities?format=json", null) { text ->
            val current = JsonParser.parseString(RetrofitProvider.isapiText(deviceSerial, "GET",
                "/ISAPI/System/DeviceLanguage?format=json", null)).asJsonObject.get("language")?.asString
            JsonParser.parseString(text).asJsonObject.getAsJsonArray("languages")?.map { it.asString }.orEmpty().map { it to (it == current) }
        }.asyncRemote(object : AsyncCallbackBase<List<Pair<String, Boolean>>, BaseException>(this, true) {
            override fun onSuccess(result: List<Pair<String, Boolean>>?, from: From) {
                listLayout.removeAllViews()
                result.orEmpty().forEach { (language, current) ->
                    listLayout.addView(Button(this@LanguageListActivity).apply {
                        text = if (current) getString(R.string.older_panel_language_current, language) else language
                        setOnClickListener { switchTo(language) }
                    })
                }
            }
        })
    }

    private fun switchTo(language: String) {
        startActivity(Intent(this, progressPage()).putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID", deviceSerial)
            .putExtra("language", language))
    }

    /** The progress page of a switch. */
    protected open fun progressPage(): Class<*> = LanguageSwitchProgressActivity::class.java

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun updateStatus(event: LanguageStatusEvent) = load()
}
