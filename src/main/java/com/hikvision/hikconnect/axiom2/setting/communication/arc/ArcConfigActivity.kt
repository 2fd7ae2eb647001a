/*
 * Builds the receiving centre page in code: a titled column holding a row list and a link to the
 * HTTP host notification page, then asks the presenter to load. Both showArcConfig and update
 * redraw every row from the presenter's mArcConfigList. Tapping a row hands that centre to
 * switchCentre.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.arc

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.http.bean.ArcConfigListResp
import com.hikvision.hikconnect.axiom2.setting.model.SettingTypeEnum
import unnamed.R

/**
 * The alarm receiving centres of a panel without web configuration (settings row 14): each centre with its protocol,
 * address and state; a tap switches it on or off.
 */
class ArcConfigActivity : BaseActivity(), ArcConfigContract.View {
    /**
     * lazy, so the presenter is built on first use in onCreate, once the activity exists.
     */
    private val presenter by lazy { ArcConfigPresenter(this) }
    private lateinit var rows: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = titledColumn(SettingTypeEnum.ReceiveAlarmCenter.nameResId)
        // Only this list is cleared and refilled on a redraw; the link added below stays.
        rows = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        content.addView(rows)
        content.addView(TextView(this).apply {
            setText(R.string.ax2_http_host_notification)
            // 16dp in pixels: at density 2.0 this is 32 px.
            val pad = (16 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
            setOnClickListener { startActivity(android.content.Intent(context, HttpHostNotificationActivity::class.java)) }
        })
        setContentView(content)
        // Loads after rows is set, because a redraw reads it.
        presenter.load()
    }

    /**
     * The argument is not read; rows come from the presenter's list.
     */
    override fun showArcConfig(arcConfig: ArcConfigListResp?) = update()

    override fun update() {
        val pad = (16 * resources.displayMetrics.density).toInt()
        rows.removeAllViews()
        presenter.mArcConfigList.forEach { arc ->
            rows.addView(TextView(this).apply {
                // Format arguments in order: id, protocol, address, port, then the enabled or
                // disabled text; a null enabled shows as disabled.
                text = getString(R.string.ax2_arc_centre_row, arc.id, arc.protocol, arc.ipAddress, arc.portNo,
                    getString(if (arc.enabled == true) R.string.enabled else R.string.disabled))
                setPadding(pad, pad, pad, pad)
                // The presenter turns this centre's enabled flag the other way and saves it.
                setOnClickListener { presenter.switchCentre(arc) }
            })
        }
    }
}
