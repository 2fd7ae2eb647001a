/*
 * Each load fills the list with the panel's languages, the current one marked, and replaces any
 * earlier list. A tap opens progressPage() with the serial and the language; subclasses may change
 * that page or how status events are handled.
 */
package com.hikvision.hikconnect.alarmhost.axiom.view

import android.content.Intent
import android.widget.ListView
import com.google.gson.JsonParser
import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.ys.ezdatasource.From
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AsyncCallbackBase
import unnamed.LanguageAdapter
import unnamed.LanguageItem
import unnamed.LanguageStatusEvent
import unnamed.PanelIsapiRequest
import unnamed.R
import unnamed.RetrofitProvider

/**
 * The older alarm panel's languages (GET /ISAPI/System/DeviceLanguage/capabilities), the current one
 * checked (LanguageAdapter); a tap switches the panel to that language on the progress page, and the list is read again when the
 * switch ends (LanguageStatusEvent).
 */
open class LanguageListActivity : OlderPanelListActivity(R.string.older_panel_setting_language, R.id.older_panel_languages) {

    override fun load() {
        showWaitingDialog()
        // The current language is read inside the parser, so one callback receives both answers.
        PanelIsapiRequest(deviceSerial, "GET", "/ISAPI/System/DeviceLanguage/capabilities?format=json", null) { text ->
            val current = JsonParser.parseString(RetrofitProvider.isapiText(deviceSerial, "GET",
                "/ISAPI/System/DeviceLanguage?format=json", null)).asJsonObject.get("language")?.asString
            // A missing "languages" array gives an empty list; an item is checked only when its
            // name equals the current one, and a null current checks none.
            JsonParser.parseString(text).asJsonObject.getAsJsonArray("languages")?.map { it.asString }.orEmpty().map { LanguageItem(it, it == current) }
        }.asyncRemote(object : AsyncCallbackBase<List<LanguageItem>, BaseException>(this, true) {
            override fun onSuccess(result: List<LanguageItem>?, from: From) {
                val items = result.orEmpty()
                // Removing the old ListView keeps a reload from stacking a second list.
                listLayout.removeAllViews()
                listLayout.addView(ListView(this@LanguageListActivity).apply {
                    adapter = LanguageAdapter(items, this@LanguageListActivity)
                    // The listener indexes the same list the adapter shows, so positions match.
                    setOnItemClickListener { _, _, position, _ -> switchTo(items[position].name) }
                })
            }
        })
    }

    private fun switchTo(language: String) {
        startActivity(Intent(this, progressPage()).putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID", deviceSerial)
            .putExtra("language", language))
    }

    /** The progress page of a switch. */
    protected open fun progressPage(): Class<*> = LanguageSwitchProgressActivity::class.java

    /**
     * The progress page posts this after both a success and a refusal, so either case reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun updateStatus(event: LanguageStatusEvent) = load()
}
