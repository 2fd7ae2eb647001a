/*
 * Shows the layout's two SIM rows, each opening DialNetSettingActivity with sim_id 1 or 2, and
 * asks the presenter for the card in use as soon as the page is created. showConnectedSim marks at
 * most one row, comparing without case against SIM1 and SIM2. Null or any other value hides both
 * marks.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.mobilenet

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import unnamed.R

/**
 * The panel's mobile network (the settings' Mobile network row): its two SIM cards, the one in use
 * marked; a card's row opens its dial-up page.
 */
class SimListActivity : BaseActivity(), SimListContract.View {
    val presenter by lazy { SimListPresenter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sim_list_axiom2_component)
        findViewById<TitleBar>(R.id.title_bar).setTitle(R.string.ax2_setting_mobile_network)
        findViewById<TitleBar>(R.id.title_bar).addBackButton()
        findViewById<View>(R.id.simLayout).setOnClickListener { startActivity(Intent(this, DialNetSettingActivity::class.java).putExtra("sim_id", 1)) }
        findViewById<View>(R.id.sim2Layout).setOnClickListener { startActivity(Intent(this, DialNetSettingActivity::class.java).putExtra("sim_id", 2)) }
        presenter.loadConnectedSim()
    }

    override fun onDestroy() {
        // This drops the presenter's pending retries so none reaches a destroyed page.
        presenter.handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun showConnectedSim(connectedSim: String?) {
        findViewById<View>(R.id.sim1MainTv).visibility = if (connectedSim.equals("SIM1", true)) View.VISIBLE else View.GONE
        findViewById<View>(R.id.sim2MainTv).visibility = if (connectedSim.equals("SIM2", true)) View.VISIBLE else View.GONE
    }
}
