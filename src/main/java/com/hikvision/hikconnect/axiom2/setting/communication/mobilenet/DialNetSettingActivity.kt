/*
 * Builds the page in code: a title naming SIM 2 when the sim_id extra is 2 and SIM 1 otherwise, a
 * tappable test row and a result line. A tap asks the presenter to test that card, and
 * onNetTestFinished writes the outcome.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.mobilenet

import android.os.Bundle
import android.widget.TextView
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import unnamed.R

/** A SIM card's dial-up page (a row of the mobile network page): its network test and how it went. */
class DialNetSettingActivity : BaseActivity(), DialNetSettingContract.View {
    private val presenter by lazy { DialNetSettingPresenter(this) }
    private lateinit var result: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the extra, the page tests SIM 1.
        val simId = intent.getIntExtra("sim_id", 1)
        val pad = (16 * resources.displayMetrics.density).toInt()
        val content = titledColumn(if (simId == 2) R.string.ax2_sim_2 else R.string.ax2_sim_1)
        content.addView(TextView(this).apply {
            setText(R.string.ax2_net_test)
            setPadding(pad, pad, pad, pad)
            setOnClickListener { presenter.startNetTest(simId) }
        })
        result = TextView(this).apply { setPadding(pad, pad, pad, pad) }
        content.addView(result)
        setContentView(content)
    }

    override fun onNetTestFinished(failedReason: String?) {
        // The failure text has the reason formatted into it.
        result.text = if (failedReason == null) getString(R.string.ax2_net_test_success) else getString(R.string.ax2_net_test_failed, failedReason)
    }
}
