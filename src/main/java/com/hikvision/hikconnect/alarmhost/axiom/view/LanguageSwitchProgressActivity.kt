package com.hikvision.hikconnect.alarmhost.axiom.view

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import com.hikvision.hikconnect.sdk.eventbus.UpgradeProgressEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.LanguageConfig
import unnamed.LanguageStatusEvent
import unnamed.R

/**
 * Switches the older alarm panel to the language the list page chose (LanguageListPresenter) and shows how far the
 * switch has come (UpgradeProgressEvent, 100 once the panel took it); at the end the pages
 * hear of the new language (LanguageConfig, LanguageStatusEvent) and this page closes. A refused switch is told
 * and the page closes.
 */
open class LanguageSwitchProgressActivity : BaseAxiomActivity(), LanguageListContact.View {

    private lateinit var progressText: TextView
    private lateinit var deviceSerial: String
    private lateinit var language: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.older_panel_page)
        findViewById<TitleBar>(R.id.title_bar).setTitle(R.string.older_panel_setting_language)
        deviceSerial = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID").orEmpty()
        language = intent.getStringExtra("language").orEmpty()
        progressText = TextView(this).apply { id = R.id.older_panel_progress_tv }
        findViewById<LinearLayout>(R.id.older_panel_root).addView(progressText)
        EventBus.getDefault().register(this)
        upgradeProgress(UpgradeProgressEvent(deviceSerial, 0))
        LanguageListPresenter(this, this, deviceSerial, intent.getStringExtra("currentLanguage")).switchLanguage(language)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /** The panel took the language. */
    override fun showCurrentLanguage(language: String?) = upgradeProgress(UpgradeProgressEvent(deviceSerial, 100))

    override fun onSwitchLanguageFail() {
        EventBus.getDefault().post(LanguageStatusEvent(false))
        finish()
    }

    override fun showErrorCode(errorCode: Int) {
        progressText.text = getString(R.string.older_panel_error_code, errorCode)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun upgradeProgress(event: UpgradeProgressEvent) {
        if (event.deviceSerial != deviceSerial) return
        progressText.text = getString(R.string.older_panel_progress, language, event.progress)
        if (event.progress >= 100) {
            EventBus.getDefault().post(LanguageConfig(language))
            EventBus.getDefault().post(LanguageStatusEvent(true))
            finish()
        }
    }
}
