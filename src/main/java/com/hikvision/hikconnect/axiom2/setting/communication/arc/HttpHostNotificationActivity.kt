/*
 * Shows the panel's HTTP notification hosts as plain text rows under a title, loading them when
 * the page is created. showNotificationList removes every row before adding one per host, so
 * calling it again does not stack rows.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.arc

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.http.bean.HttpHostNotificationListResp
import unnamed.R

/** The HTTP hosts the panel reports its events to (from the alarm receiving centre page): a row each. */
class HttpHostNotificationActivity : BaseActivity(), HttpHostNotificationContract.View {
    private val presenter by lazy { HttpHostNotificationPresenter(this) }
    /**
     * Set in onCreate before load, so it exists when the list is shown.
     */
    private lateinit var rows: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = titledColumn(R.string.ax2_http_host_notification)
        rows = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        content.addView(rows)
        setContentView(content)
        presenter.load()
    }

    override fun showNotificationList(list: List<HttpHostNotificationListResp.HttpHostNotificationInfo>) {
        // 16dp in pixels: at density 3.0 this is 48 px.
        val pad = (16 * resources.displayMetrics.density).toInt()
        rows.removeAllViews()
        list.forEach { host ->
            rows.addView(TextView(this).apply {
                // Row text from id, protocol type, address, port and URL, in this order.
                text = getString(R.string.ax2_http_host_row, host.id, host.protocolType, host.address, host.portNo, host.url)
                setPadding(pad, pad, pad, pad)
            })
        }
    }
}
