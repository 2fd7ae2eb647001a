/*
 * Lists the zones and outputs wired to one panel module, using the ids and types passed in by
 * start. Each row pairs a name with a state, looked up in DeviceManager2's zone map or in
 * AlarmHostStatusManager's outputs. For extension modules, keypads, sirens and card readers, a
 * header button opens that device's own settings page. The list is built before setContentView and
 * is then added to the title bar's parent, after the title bar.
 */
package com.hikvision.hikconnect.axiom2.extdev

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.extdev.extset.extmod.ExtensionSettingActivity
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import unnamed.R
import unnamed.AlarmHostStatusManager
import unnamed.DeviceManager2

/**
 * The devices wired to one module of the panel (a zone expander, a keypad, a transmitter): its
 * zones and its outputs, each by name and state.
 */
class WiredExtDevActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val devType = intent.getStringExtra("dev_type_key")
        // This is 0 when the extra was not put.
        val id = intent.getIntExtra("dev_id_key", 0)
        // The page is titled by the device's name, as its settings page is; its kind only when the panel lists no such device.
        title = AlarmHostStatusManager.extDeviceList.firstOrNull { it.id == id && it.typeEnum.type.firstOrNull() == devType }?.name
            ?: intent.getStringExtra("access_module_type_key") ?: devType
        // A missing list gives no rows of that kind, so the page may show no rows at all.
        val zoneIds = intent.getIntegerArrayListExtra("zone_id_list_key").orEmpty()
        val outputIds = intent.getIntegerArrayListExtra("output_id_list_key").orEmpty()
        // Zones come first, then outputs, each in the order of the passed ids. An unknown id shows
        // as the bare number: zone 12 absent from zoneMap gives "12". An output is matched by id
        // or by outputId, and its outputStatus is used before status.
        val rows = zoneIds.map { id ->
            val zone = DeviceManager2.getInstance().zoneMap[id]
            "${zone?.name ?: id} ${zone?.status.orEmpty()}".trim()
        } + outputIds.map { id ->
            val output = AlarmHostStatusManager.outputs.firstOrNull { it.id == id || it.outputId == id }
            "${output?.name ?: id} ${output?.outputStatus ?: output?.status.orEmpty()}".trim()
        }
        val list = ListView(this)
        // A module's own settings open from a button above its devices.
        val openSettings: (() -> Unit)? = when (devType) {
            // Each case compares devType with the first type string of an ExtDevType; any other
            // type gets no button.
            ExtDevType.ExtensionModule.type.firstOrNull() -> {
                {
                    val module = AlarmHostStatusManager.extensionModules.firstOrNull { it.id == id }
                    // A module with no status counts as online, because only "offline" marks it
                    // offline.
                    startActivity(Intent(this@WiredExtDevActivity, ExtensionSettingActivity::class.java)
                        .putExtra("com.hikvision.hikconnect.EXTRA_ID", id)
                        .putExtra("com.hikvision.hikconnectEXTRA_DEVICE_NAME", module?.name)
                        .putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_TYPE", module?.model)
                        .putExtra("com.hikvision.hikconnectEXTRA_IS_ONLINE", module?.status != "offline"))
                }
            }
            ExtDevType.KeyPad.type.firstOrNull() -> { { KeyPadSettingActivity.start(id, this, null, null, null) } }
            ExtDevType.Siren.type.firstOrNull() -> { { SirenSettingActivity.start(id, this, null, null, null, null, flag = 1) } }
            ExtDevType.CardReader.type.firstOrNull() -> { { CardReaderSettingActivity.start(id, this, null, null, null) } }
            else -> null
        }
        if (openSettings != null) {
            // The header is added before the adapter is set, which older ListView versions require
            // for header views.
            list.addHeaderView(Button(this).apply {
                setText(R.string.hc_settings)
                setOnClickListener { openSettings() }
            })
        }
        list.adapter = ArrayAdapter(this@WiredExtDevActivity, android.R.layout.simple_list_item_1, rows)
        setContentView(R.layout.older_panel_page)
        findViewById<TitleBar>(R.id.title_bar).apply {
            setTitle(this@WiredExtDevActivity.title)
            addBackButton()
            (parent as ViewGroup).addView(list)
        }
    }

    companion object {
        /**
         * Lets Java callers call start without going through Companion.
         */
        @JvmStatic
        fun start(context: Context, id: Int, zoneIds: ArrayList<Int>?, outputIds: ArrayList<Int>?, accessModuleType: String?, devType: String?) {
            context.startActivity(Intent(context, WiredExtDevActivity::class.java).apply {
                putExtra("dev_id_key", id)
                putIntegerArrayListExtra("zone_id_list_key", zoneIds)
                putIntegerArrayListExtra("output_id_list_key", outputIds)
                putExtra("access_module_type_key", accessModuleType)
                putExtra("dev_type_key", devType)
            })
        }
    }
}
