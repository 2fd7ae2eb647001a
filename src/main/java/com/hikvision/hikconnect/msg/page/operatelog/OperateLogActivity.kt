/*
 * Shows OperateLogFragment on a screen with a title bar. The optional company id and name from the
 * launching intent are copied into the fragment's arguments under the same keys. start builds that
 * intent, so callers and the fragment use the same extra keys.
 */
package com.hikvision.hikconnect.msg.page.operatelog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.hikvision.hikconnect.base.frame.BaseActivity
import com.hikvision.hikconnect.library.view.TitleBar
import unnamed.R

class OperateLogActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_operate_log)
        findViewById<TitleBar>(R.id.title_bar)?.init()
        val companyId = intent?.getStringExtra("EXTRA_OPERATE_LOG_COMPANY_ID")
        val companyName = intent?.getStringExtra("EXTRA_OPERATE_LOG_COMPANY_NAME")
        // Built on every onCreate, but on recreation it is dropped, because the restored fragment
        // already carries its arguments.
        val fragment = OperateLogFragment().apply {
            arguments = Bundle().apply {
                putString("EXTRA_OPERATE_LOG_COMPANY_ID", companyId)
                putString("EXTRA_OPERATE_LOG_COMPANY_NAME", companyName)
            }
        }
        // The fragment is added only on first creation; on recreation with a saved state the
        // restored one is kept.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            add(R.id.content_layout, fragment)
            commitAllowingStateLoss()
        }
    }

    companion object {
        /**
         * Both values default to null; getStringExtra then yields null, and the fragment receives
         * null arguments.
         */
        fun start(context: Context, companyId: String? = null, companyName: String? = null) {
            Intent(context, OperateLogActivity::class.java).apply {
                putExtra("EXTRA_OPERATE_LOG_COMPANY_ID", companyId)
                putExtra("EXTRA_OPERATE_LOG_COMPANY_NAME", companyName)
            }.apply {
                context.startActivity(this)
            }
        }
    }
}
