package com.hikvision.hikconnect.devicesetting.relay

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import unnamed.CommonEditDialog
import unnamed.OutputItem
import unnamed.R
import unnamed.RelayNameInputListener
import unnamed.RelayOutputConfigView

/**
 * A device's relay outputs (key_device_id): each with its state, as the device lists them; the
 * chosen one's name (relay_name_text) is renamed with a tap (RelayNameInputListener). It is
 * started by class name.
 */
class RelayOutputConfigActivity : BaseActivity(), RelayOutputConfigView {

    lateinit var presenter: RelayOutputConfigPresenter
    var deviceSN: String? = null
    var outputIndex: Int? = null
    private var outputs: List<OutputItem> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_relay_output_config)
        findViewById<TitleBar>(R.id.title_bar).apply {
            setTitle(R.string.device_setting_relay_output)
            addBackButton()
        }
        deviceSN = intent.getStringExtra("key_device_id")
        presenter = RelayOutputConfigPresenter(this)
        findViewById<ListView>(R.id.page_list).setOnItemClickListener { _, _, position, _ -> choose(outputs[position]) }
        findViewById<TextView>(R.id.relay_name_text).setOnClickListener {
            if (outputIndex == null) return@setOnClickListener
            val builder = CommonEditDialog.Builder(this)
            builder.title = getString(R.string.device_setting_relay_output)
            builder.text = findViewById<TextView>(R.id.relay_name_text).text.toString()
            builder.positiveText = getString(R.string.hc_public_confirm)
            builder.negativeText = getString(R.string.hc_public_cancel)
            builder.inputListener = RelayNameInputListener(this)
            builder.build().show()
        }
        showWaitingDialog()
        presenter.searchOutputs(deviceSN!!)
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    private fun choose(output: OutputItem) {
        outputIndex = output.id
        findViewById<TextView>(R.id.relay_name_text).text = output.name
    }

    override fun showLoadFailed() {
        findViewById<TextView>(R.id.relay_name_text).setText(R.string.loading_fail_retry)
    }

    override fun showOutputList(outputs: List<OutputItem>) {
        this.outputs = outputs.toList()
        findViewById<ListView>(R.id.page_list).adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1,
            this.outputs.map { it.name + "  " + getString(if (it.isOn) R.string.hc_public_on else R.string.off) })
        this.outputs.firstOrNull()?.let { choose(it) }
    }

    override fun updateRelayOutput(name: String) {
        findViewById<TextView>(R.id.relay_name_text).text = name
        val index = outputIndex
        showOutputList(outputs.map { if (it.id == index) OutputItem(it.isOn, it.id, name, it.duration) else it })
        choose(outputs.first { it.id == index })
    }
}
