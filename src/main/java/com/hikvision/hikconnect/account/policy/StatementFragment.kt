/*
 * Fills the statement from the host's PolicyResp and opens the full policy text in
 * AgreementActivity. On Agree, it sends the consent and re-checks the policy in one background
 * call. handleSuccess and handleError are the entry points for the result.
 */
package com.hikvision.hikconnect.account.policy

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.hikvision.hikconnect.account.agreement.AgreementActivity
import com.hikvision.hikconnect.sdk.app.BaseFragment
import com.hikvision.hikconnect.utils.Utils
import io.reactivex.Observable
import unnamed.R
import unnamed.StatementFragmentObserver

/**
 * The policy update's statement: what changed, a link to the policy's text (AgreementActivity), and Agree, which
 * sends the consent; the answer is whether the cloud still asks for a policy afterwards (StatementFragmentObserver).
 */
class StatementFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.account_policy_statement, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The fragment must be hosted by PolicyUpdateActivity, which sets resp in its onCreate
        // before adding this fragment. Any other host makes the cast throw.
        val resp = (requireActivity() as PolicyUpdateActivity).resp
        view.findViewById<TextView>(R.id.statement_tv).text = resp.content
        view.findViewById<View>(R.id.policy_link_tv).setOnClickListener {
            startActivity(Intent(requireContext(), AgreementActivity::class.java).putExtra(PolicyUpdateActivity.KEY_RESP, resp))
        }
        view.findViewById<View>(R.id.agree_btn).setOnClickListener {
            showWaitingDialog()
            val api = PolicyUpdateActivity.api()
            // Both requests run one after the other inside this callable. The result is true only
            // when the re-fetched policy has no version left to accept.
            Observable.fromCallable<Any> {
                api.agreePolicy(resp.version, true).execute()
                api.getPolicy().execute().version == null
            }.compose(Utils::applySchedulers).subscribe(StatementFragmentObserver(this))
        }
    }

    companion object {
        @JvmStatic
        fun handleSuccess(fragment: StatementFragment) {
            fragment.dismissWaitingDialog()
            fragment.showToast(R.string.privacy_policy_agreed)
            // activity may be null once the fragment is detached, and then nothing closes.
            // Otherwise PolicyUpdateActivity finishes.
            fragment.activity?.finish()
        }

        @JvmStatic
        fun handleError(fragment: StatementFragment, errorCode: Int) =
            fragment.showToast(R.string.hc_public_operational_fail, errorCode)
    }
}
