package com.hikvision.hikconnect.convergence.page.detail

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.hikvision.hikconnect.msg.api.model.SaasMessageInfo
import com.hikvision.hikconnect.sdk.app.BaseActivity
import java.text.DateFormat
import java.util.Date

/**
 * An installer's attendance message to the user as an employee (the face picture the
 * attendance system asks for): who sent it, for which system, what it says and when.
 */
class SaasEmployeeFaceDetailActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.setExtrasClassLoader(SaasMessageInfo::class.java.classLoader)
        val info = intent.getParcelableExtra<SaasMessageInfo>("com.hikvision.hikconnect.EXTRA_MSG_INFO")
        if (info == null) {
            finish()
            return
        }
        val layout = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        listOf(
            info.companyName,
            info.systemName,
            info.describe,
            DateFormat.getDateTimeInstance().format(Date(info.createTime))
        ).filter { !it.isNullOrEmpty() }.forEach { text ->
            layout.addView(TextView(this).apply { this.text = text })
        }
        setContentView(layout)
    }
}
