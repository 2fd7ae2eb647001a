/*
 * Shows the privacy policy text fetched from the address in the PolicyResp it is started with,
 * plus a tappable line that opens the same address in WebActivity. onCreate must run before
 * openLink, because openLink reads resp.
 */
package com.hikvision.hikconnect.account.agreement

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.widget.TextView
import com.hikvision.hikconnect.account.policy.PolicyUpdateActivity
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.app.WebActivity
import com.hikvision.hikconnect.sdk.pre.http.bean.user.PolicyResp
import com.hikvision.hikconnect.utils.Utils
import io.reactivex.Observable
import unnamed.AgreementLinkSpan
import unnamed.R
import java.net.URL

/** The privacy policy's text, read from where the cloud says it stands (PolicyResp, extra KEY_RESP), and a link to it online. */
class AgreementActivity : BaseActivity() {
    /**
     * Set in onCreate from the KEY_RESP extra, then read by the fetch below and by openLink.
     */
    lateinit var resp: PolicyResp

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.account_agreement_page)
        // The cast throws if the extra is missing or of another type, so callers must pass a
        // PolicyResp.
        resp = intent.getSerializableExtra(PolicyUpdateActivity.KEY_RESP) as PolicyResp
        findViewById<TitleBar>(R.id.title_bar).apply { setTitle(R.string.privacy_policy); addBackButton() }
        val link = SpannableString(getString(R.string.privacy_policy_online))
        // The span covers the whole string, from 0 to its length. LinkMovementMethod on the next
        // line is what lets taps reach it.
        link.setSpan(AgreementLinkSpan(this), 0, link.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.agreement_link_tv).apply { text = link; movementMethod = LinkMovementMethod.getInstance() }
        val content = findViewById<TextView>(R.id.agreement_content_tv)
        // Reads the whole body at resp.url as one string. On success it replaces the content text.
        // On any failure only a toast shows, and the content stays as laid out.
        addDisposable(Observable.fromCallable { URL(resp.url).readText() }.compose(Utils::applySchedulers)
            .subscribe({ content.text = it }, { showToast(R.string.hc_public_operational_fail) }))
    }

    companion object {
        /** The policy online, in the app's web page. */
        @JvmStatic
        fun openLink(activity: AgreementActivity) {
            activity.startActivity(Intent(activity, WebActivity::class.java)
                .putExtra("url", activity.resp.url).putExtra("forceTitleRes", R.string.privacy_policy))
        }
    }
}
