package com.hikvision.hikconnect.axiom2.extdev

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterCapResp
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterResp
import com.hikvision.hikconnect.axiom2.widget.MultiSelectDialog
import unnamed.DeviceManager2
import unnamed.LinkageSubsystemListener
import unnamed.R

/**
 * The settings page of a transmitter with several inputs, opened once it is added: names the
 * transmitter and its serial as the panel holds them.
 */
class TransmitterMultiSettingActivity : BaseActivity(), TransmitterMultiSettingContract.View {

    val mPresenter by lazy { TransmitterMultiSettingPresenter(this, intent.getIntExtra("transmitter_id_key", 1)) }

    companion object {
        /** fromAdd: opened by the add page; zoneId: the input to show first, null for the first. */
        fun start(id: Int?, context: Context, model: String?, name: String?, seq: String?, fromAdd: Boolean, zoneId: Int?) {
            val intent = Intent(context, TransmitterMultiSettingActivity::class.java)
            intent.putExtra("transmitter_id_key", id)
            intent.putExtra("model_key", model)
            intent.putExtra("name_key", name)
            intent.putExtra("seq_key", seq)
            intent.putExtra("from_add_key", fromAdd)
            intent.putExtra("zone_id_key", zoneId)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showExtDevSettingPage(ExtDevType.Transmitter, intent.getStringExtra("name_key") ?: intent.getStringExtra("model_key"), intent.getStringExtra("seq_key"))
        val pad = (16 * resources.displayMetrics.density).toInt()
        findViewById<LinearLayout>(R.id.ll_ext_dev_setting).addView(TextView(this).apply {
            id = R.id.tv_linkage_subsystem
            setPadding(pad, pad, pad, pad)
            setOnClickListener { showLinkageSubsystemDialog() }
        })
        mPresenter.load()
    }

    override fun showTransmitterInfo(transmitter: TransmitterResp?, cap: TransmitterCapResp?) {
        transmitter?.name?.let { findViewById<TextView>(R.id.tv_name).text = it }
        transmitter?.seq?.let { findViewById<TextView>(R.id.tv_serial).text = it }
        showLinkageSubsystem()
    }

    /** The linked areas row: the names of the areas the transmitter is linked to. */
    private fun showLinkageSubsystem() {
        val names = mPresenter.transmitterResp?.linkageSubSystem?.map { id ->
            DeviceManager2.getInstance().getSubsysConfig(id)?.subSys?.name ?: getString(R.string.subsystem_name_format, id)
        }
        findViewById<TextView>(R.id.tv_linkage_subsystem).text =
            getString(R.string.ax2_linkage_subsystem_row, names?.joinToString() ?: "")
    }

    /** The enabled areas, those linked checked; OK saves the choice ([LinkageSubsystemListener]). */
    private fun showLinkageSubsystemDialog() {
        val linked = mPresenter.transmitterResp?.linkageSubSystem ?: emptyList<Int>()
        val items = DeviceManager2.getInstance().subsysConfigList.mapNotNull { it.subSys }.filter { it.enabled == true }.map {
            MultiSelectDialog.ItemInfo(it.name ?: getString(R.string.subsystem_name_format, it.id), it.id in linked, true, false, it.id ?: 0)
        }
        MultiSelectDialog(this, items).apply {
            setDialogTitle(getString(R.string.axiom_LinkageSubSys))
            setOnSelectListener(LinkageSubsystemListener(this@TransmitterMultiSettingActivity))
        }.show()
    }

    /** The areas are saved: the row names them. */
    fun onSetSubsystemSuccess() {
        showToast(R.string.save_success)
        showLinkageSubsystem()
    }
}
