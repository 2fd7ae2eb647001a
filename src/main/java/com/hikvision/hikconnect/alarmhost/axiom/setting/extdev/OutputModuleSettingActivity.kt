/*
 * Shows the panel's outputs as buttons, rebuilt on every refreshOutputs call, and asks for
 * confirmation before each switch. The presenter loads the outputs once in onCreate and calls back
 * with its list. A confirmed tap passes the same OutputItemInfo to switchOutput, which picks on or
 * off from that item's status.
 */
package com.hikvision.hikconnect.alarmhost.axiom.setting.extdev

import android.app.AlertDialog
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import com.hikvision.hikconnect.alarmhost.axiom.model.OutputItemInfo
import com.hikvision.hikconnect.alarmhost.axiom.view.BaseAxiomActivity
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.constant.OutputStatus
import unnamed.DeviceDataCache
import unnamed.R

/**
 * An older panel's outputs (the settings page's output row): each with its state; a tap asks, then switches it on
 * or off.
 */
class OutputModuleSettingActivity : BaseAxiomActivity(), OutputModuleSettingContract.Callback {

    private lateinit var presenter: OutputModuleSettingPresenter
    private lateinit var outputsLayout: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(titledColumn(R.string.ax2_dev_output))
        outputsLayout = LinearLayout(this).apply { id = R.id.older_panel_outputs; orientation = LinearLayout.VERTICAL }
        findViewById<LinearLayout>(R.id.older_panel_root).addView(outputsLayout)
        val serial = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID") ?: DeviceDataCache.getInstance().deviceSerial
        presenter = OutputModuleSettingPresenter(this, serial)
        presenter.loadOutputs()
    }

    /**
     * Called with the presenter's own list, so the rows mirror its last load.
     */
    override fun refreshOutputs(outputs: List<OutputItemInfo>) {
        outputsLayout.removeAllViews()
        outputs.forEach { output ->
            val on = output.status == OutputStatus.on
            outputsLayout.addView(Button(this).apply {
                text = getString(R.string.older_panel_output, output.info.name, getString(if (on) R.string.event_switch_on else R.string.event_switch_off))
                setOnClickListener {
                    AlertDialog.Builder(context)
                        .setMessage(getString(if (output.status == OutputStatus.off) R.string.older_panel_output_on else R.string.older_panel_output_off, output.info.name))
                        .setNegativeButton(R.string.hc_public_cancel, null)
                        .setPositiveButton(R.string.hc_public_ok) { _, _ -> presenter.switchOutput(output) }
                        .show()
                }
            })
        }
    }
}
