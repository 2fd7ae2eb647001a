/*
 * Lets the user view and edit a device's cloud network settings: the connection mode, and whether
 * periodic testing is on and at what interval. onCreate reads the device serial from the intent
 * and asks the presenter to load the settings. The presenter answers through showNetworkConfig or
 * showError. The fields networkType, pollingEnabled and pollingTime hold the user's pending
 * choices, which the mode dialog, the toggle and the time picker change. Saving sends those fields
 * back through the presenter, and onSaveSuccess closes the screen.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.ezviznetwork

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.http.bean.EZVIZNetworkCap
import com.hikvision.hikconnect.axiom2.http.bean.HostConfigCapResp
import com.hikvision.hikconnect.axiom2.http.bean.NetworkEZVIZBean
import com.hikvision.hikconnect.axiom2.setting.model.EzvizNetworkTypeEnum
import com.hikvision.hikconnect.axiom2.util.AlarmTimePickerBuilder
import com.hikvision.hikconnect.axiom2.util.StringUtils
import com.hikvision.hikconnect.axiom2.widget.ActionSheetListDialog
import com.hikvision.hikconnect.axiom2.widget.TitleBar

import unnamed.AreaPictureCache
import unnamed.ListPickerDialog
import unnamed.NetworkTypeSelectListener
import unnamed.OnTimeSelectListener
import unnamed.R

class EzvizNetworkActivity : BaseActivity(), EzvizNetworkContract.View {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ezviz_network)
        findViewById<TitleBar>(R.id.title_bar).setTitle(R.string.ax2_cloud_service_settings)
        findViewById<TitleBar>(R.id.title_bar).addBackButton()
        findViewById<LinearLayout>(R.id.ll_ezviz_network_type).setOnClickListener { onNetworkTypeClick(it) }
        findViewById<TextView>(R.id.tv_save).setOnClickListener { onSaveClick(it) }
        findViewById<TextView>(R.id.ez_net_tv_error).setOnClickListener { onErrorRetryClick(it) }
        findViewById<LinearLayout>(R.id.ly_polling_rate).setOnClickListener { onPollingRateClick(it) }
        findViewById<LinearLayout>(R.id.ly_polling_enable).setOnClickListener { onPollingEnableClick(it) }
        // If the extra is missing, deviceSerial stays null and both loading and saving silently do
        // nothing.
        deviceSerial = intent?.getStringExtra("device_serial")
        fetchNetworkConfig()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The mode dialog is kept for the activity's lifetime, so it is dismissed here so that it
        // is not left showing after the activity is gone.
        networkTypeDialog?.dismiss()
    }

    override fun showError() {
        findViewById<TextView>(R.id.ez_net_tv_error).visibility = View.VISIBLE
        findViewById<ScrollView>(R.id.scroll_view).visibility = View.GONE
    }

    override fun showNetworkConfig(network: NetworkEZVIZBean?, cap: EZVIZNetworkCap?) {
        findViewById<TextView>(R.id.ez_net_tv_error).visibility = View.GONE
        findViewById<ScrollView>(R.id.scroll_view).visibility = View.VISIBLE
        networkCap = cap
        pollingEnabled = network?.periodicTestEnabled
        pollingTime = network?.periodicTestTime
        // Elvis binds tighter than "<", so this compares (stored time or 0) with (capability
        // minimum or 10). For example, with no stored time and a minimum of 30, it gives 0 < 30,
        // and pollingTime becomes 30.
        if (network?.periodicTestTime ?: 0 < cap?.periodicTestTime?.min ?: 10) {
            pollingTime = cap?.periodicTestTime?.min ?: 10
        }
        // The capability lists allowed modes as one comma-separated string; an empty string gives
        // null, so the dialog later falls back to every enum value.
        networkTypeOptions = cap?.netWork?.opt?.takeIf { it.isNotEmpty() }?.split(",")

        // A missing config or an unrecognised key falls back to wiredDefault, so networkType
        // always holds a concrete value.
        var networkTypeEnum = network?.let { EzvizNetworkTypeEnum.fromKey(it.netWork) }
        if (networkTypeEnum == null) {
            networkTypeEnum = EzvizNetworkTypeEnum.wiredDefault
        }
        networkType = networkTypeEnum
        val networkTypeLabel = getNetworkTypeLabel(networkType)
        findViewById<TextView>(R.id.tv_network_mode_tip).text = getString(networkType.tipsId)
        findViewById<TextView>(R.id.tv_ezviz_network_type).text = networkTypeLabel
        // The polling rows appear only when the capability reports the periodic-test field at all;
        // otherwise both rows are hidden.
        if (cap?.periodicTestEnabled != null) {
            findViewById<LinearLayout>(R.id.ly_polling_enable).visibility = View.VISIBLE
            if (network?.periodicTestEnabled == true) {
                findViewById<ImageView>(R.id.iv_enable).setImageResource(R.drawable.autologin_on)
                findViewById<LinearLayout>(R.id.ly_polling_rate).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_heart_beat).text = StringUtils.formatDuration(pollingTime
                        ?: cap?.periodicTestTime?.min ?: 10)
            } else {
                findViewById<LinearLayout>(R.id.ly_polling_rate).visibility = View.GONE
                findViewById<TextView>(R.id.tv_heart_beat).text = StringUtils.formatDuration(pollingTime
                        ?: cap?.periodicTestTime?.min ?: 10)
            }
        } else {
            findViewById<LinearLayout>(R.id.ly_polling_rate).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ly_polling_enable).visibility = View.GONE
        }
    }

    fun onErrorRetryClick(view: View) {
        fetchNetworkConfig()
    }

    fun fetchNetworkConfig() {
        deviceSerial?.also {
            presenter.fetchNetworkConfig(it)
        }
    }

    var deviceSerial: String? = null

    /**
     * Read once, when the activity is constructed, from the shared cache map; it may be null, and
     * the mobile option is then hidden.
     */
    private var hostConfigCap = AreaPictureCache.dataMap[HostConfigCapResp::class.java.name] as HostConfigCapResp?

    var networkType: EzvizNetworkTypeEnum = EzvizNetworkTypeEnum.auto
    private var pollingEnabled: Boolean? = null
    private var pollingTime: Int? = null
    private var networkTypeOptions: List<String>? = null
    private var networkCap: EZVIZNetworkCap? = null

    private var networkTypeDialog: ActionSheetListDialog<ActionSheetListDialog.ItemInfo>? = null
    var networkTypeItems: ArrayList<ActionSheetListDialog.ItemInfo> = ArrayList()

    var timePickerDialog: ListPickerDialog<String>? = null
    var timePickerBuilder: AlarmTimePickerBuilder? = null

    /**
     * The item list and dialog are built only on the first tap and then reused, so options loaded
     * after that tap do not change the dialog.
     */
    fun onNetworkTypeClick(view: View) {
        if (networkTypeDialog == null) {
            networkTypeItems.clear()
            if (networkTypeOptions.isNullOrEmpty()) {
                EzvizNetworkTypeEnum.values().forEach {
                    // Mobile is offered only when the host capability reports either phone-support
                    // flag as true.
                    if (it == EzvizNetworkTypeEnum.mobile && (hostConfigCap?.HostConfigCap?.MsgSend?.isSptPhone != true && hostConfigCap?.HostConfigCap?.MsgSend?.isSptPhoneAnvanced != true)) {
                        return@forEach
                    }
                    networkTypeItems.add(ActionSheetListDialog.ItemInfo(getNetworkTypeLabel(it), it.key.toString()))
                }

            } else {
                networkTypeOptions?.forEach {
                    networkTypeItems.add(
                            ActionSheetListDialog.ItemInfo(EzvizNetworkTypeEnum.fromValue(it)?.let(::getNetworkTypeLabel), EzvizNetworkTypeEnum.fromValue(it)?.key.toString())
                    )
                }
            }
            networkTypeDialog = ActionSheetListDialog(this, networkTypeItems, NetworkTypeSelectListener(this))
        }
        networkTypeDialog?.setTitle(R.string.ax2_common_mode)
        // Preselects the current mode, matched by its key as a string, the same form used for each
        // item's value.
        networkTypeDialog?.setSelectedValue(networkType.key.toString())
        networkTypeDialog?.show()
    }

    // Labels follow the declaration order of EzvizNetworkTypeEnum
    private fun getNetworkTypeLabel(type: EzvizNetworkTypeEnum): String {
        // Maps by declaration position, so reordering or inserting enum values shifts these
        // labels; positions beyond 3 get an empty label.
        return when (type.ordinal) {
            0 -> getString(R.string.sensitivity_level_auto)
            1 -> getString(R.string.ax2_wired_wifi_network_first)
            2 -> getString(R.string.ax2_wired_wifi_network)
            3 -> getString(R.string.mobile_net_parameter_label)
            else -> ""
        }
    }

    fun onSaveClick(view: View) {
        deviceSerial?.also {
            // The interval is sent only while polling is enabled; otherwise null goes to the
            // presenter.
            presenter.setNetworkConfig(it, networkType, pollingEnabled, if (pollingEnabled == true) pollingTime else null)
        }
    }

    override fun onSaveSuccess() {
        showToast(getString(R.string.save_success))
        finish()
    }

    fun onPollingEnableClick(view: View) {
        // A null state counts as off, so the first tap on an unset toggle turns polling on.
        pollingEnabled = if (pollingEnabled == true) {

            findViewById<ImageView>(R.id.iv_enable).setImageResource(R.drawable.autologin_off)
            false

        } else {

            findViewById<ImageView>(R.id.iv_enable).setImageResource(R.drawable.autologin_on)
            true
        }
        if (pollingEnabled == true) {
            findViewById<LinearLayout>(R.id.ly_polling_rate).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.ly_polling_rate).visibility = View.GONE
        }

    }

    /**
     * Builds a total in seconds from the builder's values for the picked columns; for example, 0
     * h, 5 min and 0 s gives 300. The builder must already exist, which onPollingRateClick ensures
     * before the picker can call this.
     */
    fun onTimePicked(hour: Int, minute: Int, second: Int, v: View?) {
        val totalTime = timePickerBuilder!!.getHour(hour) * 3600 +
                timePickerBuilder!!.getMinute(hour, minute) * 60 +
                timePickerBuilder!!.getSecond(hour, minute, second)
        // A value below the capability minimum is rejected with a toast, and pollingTime keeps its
        // old value; with no minimum known, any value passes.
        if (totalTime < (networkCap?.periodicTestTime?.min ?: 0)) {
            showToast(getString(R.string.min_time_range_format,
                    StringUtils.formatDuration(networkCap?.periodicTestTime?.min ?: 0)))
            return
        }
        pollingTime = totalTime
        findViewById<TextView>(R.id.tv_heart_beat).text = StringUtils.formatDuration(pollingTime
                ?: networkCap?.periodicTestTime?.min ?: 10)

    }

    fun onPollingRateClick(view: View) {
        // The builder and dialog are created once and reused; the maximum defaults to 864000
        // seconds when the capability gives none.
        if (timePickerDialog == null) {
            val max = networkCap?.periodicTestTime?.max ?: 864000
            val builder = AlarmTimePickerBuilder()
            builder.setContext(this)
            builder.setMaxTime(max)
            builder.setCyclic(false)
            builder.pickerConfig?.selectListener = OnTimeSelectListener { hour, minute, second, v ->
                this@EzvizNetworkActivity.onTimePicked(hour, minute, second, v)
            }
            timePickerBuilder = builder
            builder.setTitle(getString(R.string.ax2_periodic_test_time))
            timePickerDialog = timePickerBuilder?.build()
        }
        // Splits the current interval into picker columns; for example, 3723 s gives 1 h, 2 min, 3
        // s. With no interval it starts at 10 s.
        val defaultValue = pollingTime ?: 10

        val hours = defaultValue / 3600
        val minutes = defaultValue % 3600 / 60
        val seconds = defaultValue % 60
        timePickerDialog?.setSelection(hours, minutes, seconds)
        timePickerDialog?.show()

    }

    /**
     * Created on first access, which is the fetchNetworkConfig call at the end of onCreate.
     */
    private val presenter: EzvizNetworkPresenter by lazy {
        EzvizNetworkPresenter(this)
    }
}
