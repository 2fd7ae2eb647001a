/*
 * Shows the share accounts passed in under the "account_info" extra in a vertical list, and when
 * the confirm button is tapped returns the same list to the caller with RESULT_OK under that same
 * key. The adapter and the result intent share one list object.
 */
package com.hikvision.hikconnect.convergence.page.detail.share

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.sdk.app.BaseActivity
import unnamed.AccountSelectAdapter
import unnamed.R

class MultiShareActivity : BaseActivity() {

    val accountList = ArrayList<ShareAccountSelectInfo>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_multi_share)

        val tmpList = intent.getParcelableArrayListExtra<ShareAccountSelectInfo>("account_info")
        // A null or empty extra leaves the list empty, so confirming returns an empty list.
        if(!tmpList.isNullOrEmpty()) {
            accountList.clear()
            accountList.addAll(tmpList)
        }

        val adapter = AccountSelectAdapter(accountList)
        findViewById<RecyclerView>(R.id.rl_share_account_list).adapter = adapter
        findViewById<RecyclerView>(R.id.rl_share_account_list).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener { view ->
            val intent = Intent()
            intent.putParcelableArrayListExtra("account_info", accountList)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }


}
