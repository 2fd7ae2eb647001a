package com.hikvision.hikconnect.axiom2.extdev.extset

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.AlarmTypeEnum
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.constant.OutputModuleStatusEnum
import com.hikvision.hikconnect.axiom2.extdev.extset.scenario.ScenarioAddActivity
import com.hikvision.hikconnect.axiom2.extdev.showExtDevSettingPage
import unnamed.DeviceManager2
import unnamed.ExtDevOptionItem
import unnamed.R

/**
 * An output module's settings page, opened once the module is added: names the module and the
 * channel it starts at, and lists its settings (its output's original state, its tamper input's mode), a tap on a row
 * offering the states the panel takes.
 */
class ExtDevSettingListActivity : BaseActivity(), ExtDevSettingListContract.View {

    val presenter by lazy {
        OutputModulePresenter(this, intent.getIntExtra("ext_dev_id_key", 1), intent.getIntExtra("chan_no_start_key", 0).takeIf { it > 0 }?.toString())
    }
    private var shown: List<ExtDevOptionItem> = emptyList()
    private val rows by lazy { LinearLayout(this).apply { orientation = LinearLayout.VERTICAL } }

    companion object {
        private const val REQUEST_SCENARIO = 1
    }

    object Launcher {
        /** fromType 1: opened by the add page; chanNoStart: the module's first output channel. */
        fun start(id: Int?, context: Context, model: String?, chanName: String, fromType: Int, chanNoStart: Int) {
            val intent = Intent(context, ExtDevSettingListActivity::class.java)
            intent.putExtra("ext_dev_id_key", id)
            intent.putExtra("model_key", model)
            intent.putExtra("chan_name_key", chanName)
            intent.putExtra("flag_key", fromType)
            intent.putExtra("chan_no_start_key", chanNoStart)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showExtDevSettingPage(ExtDevType.OutputModule, intent.getStringExtra("model_key"), intent.getStringExtra("chan_name_key"))
        findViewById<LinearLayout>(R.id.ll_ext_dev_setting).addView(rows)
        presenter.load()
    }

    override fun showOptions(items: List<ExtDevOptionItem>) {
        shown = items
        val pad = (16 * resources.displayMetrics.density).toInt()
        rows.removeAllViews()
        items.forEach { item ->
            rows.addView(TextView(this).apply {
                text = getString(R.string.ax2_option_row, item.title, (if (item.byValue) item.value else item.content).orEmpty())
                setPadding(pad, pad, pad, pad)
                setOnClickListener { choose(item) }
            })
        }
        // The output's scenario: the alarm types that switch it; a tap opens its scenario page.
        presenter.outputInfo?.let { output ->
            rows.addView(TextView(this).apply {
                text = getString(R.string.ax2_option_row, getString(R.string.ax2_output_scenario),
                    output.alarmTypes.orEmpty().mapNotNull { AlarmTypeEnum.fromValue(it)?.let { type -> getString(type.stringId) } }.joinToString())
                setPadding(pad, pad, pad, pad)
                setOnClickListener {
                    // The output as saved by now (an idle state chosen since the row was drawn included).
                    DeviceManager2.getInstance().outputInfo = presenter.outputInfo
                    startActivityForResult(Intent(this@ExtDevSettingListActivity, ScenarioAddActivity::class.java), REQUEST_SCENARIO)
                }
            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The scenario was saved: the output is read again.
        if (requestCode == REQUEST_SCENARIO && resultCode == RESULT_OK) presenter.load()
    }

    private fun choose(item: ExtDevOptionItem) {
        val names = item.choices.map { choice -> OutputModuleStatusEnum.fromStatus(choice)?.let { getString(it.resId) } ?: choice }
        AlertDialog.Builder(this).setTitle(item.title).setItems(names.toTypedArray()) { _, which ->
            if (item.byValue) item.value = item.choices[which] else item.content = item.choices[which]
            item.onSelect?.invoke(item)
            // The row's callback has put the chosen state's text in it.
            showOptions(shown)
        }.show()
    }

    override fun showLoadFailed() {
        rows.removeAllViews()
        rows.addView(TextView(this).apply {
            setText(R.string.load_fail)
            setOnClickListener { presenter.load() }
        })
    }
}
