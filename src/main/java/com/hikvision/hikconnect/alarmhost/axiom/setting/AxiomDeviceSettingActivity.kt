/*
 * Builds the device settings page in code and fills it from two panel reads. onCreate picks the
 * serial, adds the name text, the language button and a host for the subsystem fragment, registers
 * with EventBus and only then calls load. The device name read writes the name text directly. The
 * language read goes through refreshLanguage, the same method EventBus calls, so a read language
 * and a LanguageConfig posted from elsewhere both format the button the same way.
 */
package com.hikvision.hikconnect.alarmhost.axiom.setting

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.JsonParser
import com.hikvision.hikconnect.alarmhost.axiom.setting.subsystem.SubsystemEnableFragment
import com.hikvision.hikconnect.alarmhost.axiom.view.BaseAxiomActivity
import com.hikvision.hikconnect.alarmhost.axiom.view.LanguageListActivity
import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.ys.ezdatasource.From
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AsyncCallbackBase
import unnamed.DeviceDataCache
import unnamed.LanguageConfig
import unnamed.PanelIsapiRequest
import unnamed.R

/**
 * The older alarm panel's device settings (the settings page's device row): its name and language, which opens
 * the language list and changes when a switch ends (LanguageConfig), and its subsystems, each enabled or not
 * (SubsystemEnableFragment).
 */
class AxiomDeviceSettingActivity : BaseAxiomActivity() {

    private lateinit var nameText: TextView
    private lateinit var languageButton: Button
    private lateinit var deviceSerial: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(titledColumn(R.string.older_panel_device))
        // The device id extra wins over the serial cached in DeviceDataCache. The language page
        // and the subsystem fragment are given this same serial.
        deviceSerial = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID") ?: DeviceDataCache.getInstance().deviceSerial
        nameText = TextView(this).apply { id = R.id.older_panel_name_tv }
        languageButton = Button(this).apply {
            id = R.id.older_panel_language_btn
            setOnClickListener {
                startActivity(Intent(this@AxiomDeviceSettingActivity, LanguageListActivity::class.java)
                    .putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID", deviceSerial))
            }
        }
        val subsystems = LinearLayout(this).apply { id = R.id.older_panel_subsystem_host }
        findViewById<LinearLayout>(R.id.older_panel_root).apply {
            addView(nameText)
            addView(languageButton)
            addView(subsystems)
        }
        // After a recreation the fragment manager restores the fragment itself, so adding it again
        // here would put a second subsystem list into the host.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.older_panel_subsystem_host, SubsystemEnableFragment().apply {
                arguments = Bundle().apply { putString("deviceSerial", deviceSerial) }
            }).commit()
        }
        EventBus.getDefault().register(this)
        load()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This matches the register in onCreate, so LanguageConfig events stop reaching a
        // destroyed page.
        EventBus.getDefault().unregister(this)
    }

    private fun load() {
        PanelIsapiRequest(deviceSerial, "GET", "/ISAPI/System/deviceInfo?format=json", null) {
            // A missing DeviceInfo object or deviceName gives an empty string rather than null, so
            // the name line still shows, with an empty name.
            JsonParser.parseString(it).asJsonObject.getAsJsonObject("DeviceInfo")?.get("deviceName")?.asString.orEmpty()
        }.asyncRemote(object : AsyncCallbackBase<String, BaseException>(this) {
            override fun onSuccess(result: String?, from: From) {
                nameText.text = getString(R.string.older_panel_name, result)
            }
        })
        PanelIsapiRequest(deviceSerial, "GET", "/ISAPI/System/DeviceLanguage?format=json", null) {
            // This is the top-level language field, or an empty string when it is absent. It is
            // wrapped in a LanguageConfig, as a switch event would be.
            JsonParser.parseString(it).asJsonObject.get("language")?.asString.orEmpty()
        }.asyncRemote(object : AsyncCallbackBase<String, BaseException>(this) {
            override fun onSuccess(result: String?, from: From) = refreshLanguage(LanguageConfig(result.orEmpty()))
        })
    }

    /** The panel's language, as read or as a switch left it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshLanguage(event: LanguageConfig) {
        languageButton.text = getString(R.string.older_panel_language, event.language)
    }
}
