package com.hikvision.hikconnect.account.policy

import android.os.Bundle
import android.view.View
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.pre.http.bean.user.PolicyResp
import com.hikvision.hikconnect.utils.Utils
import unnamed.AccountApi
import unnamed.PolicyUpdateObserver
import unnamed.R

/**
 * The privacy policy's update (the cloud's PolicyResp, extra KEY_RESP), opened from the main tab's policy dialog:
 * its statement (StatementFragment) takes the consent; Disagree sends the refusal and the page closes however the
 * cloud answers (PolicyUpdateObserver).
 */
class PolicyUpdateActivity : BaseActivity() {
    lateinit var resp: PolicyResp

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.account_policy_update_page)
        resp = intent.getSerializableExtra(KEY_RESP) as PolicyResp
        findViewById<TitleBar>(R.id.title_bar).apply { setTitle(R.string.privacy_policy_update_title); addBackButton() }
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.statement_layout, StatementFragment()).commit()
        }
        findViewById<View>(R.id.disagree_btn).setOnClickListener {
            showWaitingDialog()
            api().agreePolicy(resp.version, false).toObservable().compose(Utils::applySchedulers).subscribe(PolicyUpdateObserver(this))
        }
    }

    companion object {
        const val KEY_RESP = "KEY_RESP"

        fun api(): AccountApi = RetrofitFactory.getRetrofit().create(AccountApi::class.java)
    }
}
