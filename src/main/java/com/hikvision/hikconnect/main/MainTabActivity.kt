package com.hikvision.hikconnect.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.account.policy.PolicyUpdateActivity
import com.hikvision.hikconnect.account.policy.PrivacyPolicyDialog
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.arouter.ActivityUtilsService
import com.hikvision.hikconnect.sdk.arouter.CameraListService
import com.hikvision.hikconnect.sdk.arouter.OldConvergencePageService
import com.hikvision.hikconnect.msg.api.IMsgApi
import com.hikvision.hikconnect.msg.api.model.AlarmLogInfoEx
import com.hikvision.hikconnect.msg.detail.event.MessageDetailActivity
import com.hikvision.hikconnect.utils.Utils
import unnamed.ActivityStack
import unnamed.PrivacyPolicyObserver
import unnamed.R
import unnamed.SaasOperationManager
import unnamed.SaasOperationQuery

/**
 * The main screen: four tabs (0 home, 1 service, 2 messages, 3 more), chosen by the Int extra intent_tab_type
 * or by the tab bar; each tab's page is made the first time it is shown. An alarm handed in with the
 * intent (a push notification's, EXTRA_ALARM_INFO) opens its detail over the tabs. A privacy policy the account has
 * still to accept shows its dialog (PrivacyPolicyObserver).
 */
@Route(path = "/main/home/tab")
class MainTabActivity : BaseActivity() {

    private val tabViews = intArrayOf(R.id.tab_myvstone_layout, R.id.tab_convergence_layout, R.id.tab_message_layout, R.id.tab_more_layout)

    private var currentTab = 0

    /** The privacy policy's dialog, made at the first answer that a newer policy awaits consent. */
    var privacyPolicyDialog: PrivacyPolicyDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_tab)
        ActivityStack.getInstance().mainActivity = this
        tabViews.forEachIndexed { tab, id -> findViewById<View>(id)?.setOnClickListener { showTab(tab) } }
        showTab(intent.getIntExtra(EXTRA_TAB_TYPE, 0))
        if (savedInstanceState == null) openAlarm(intent)
        PolicyUpdateActivity.api().getPolicy().toObservable().filter { it.version != null }
            .compose(Utils::applySchedulers).subscribe(PrivacyPolicyObserver(this))
        // The service's operation notices (promotion dialogs, a local page) for the account.
        SaasOperationManager.operationRequest = SaasOperationQuery(50).rxRemote().compose(Utils::applySchedulers)
            .subscribe({ SaasOperationManager.navigateToOperations(this, it) }, SaasOperationManager::onOperationsError)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        showTab(intent.getIntExtra(EXTRA_TAB_TYPE, currentTab))
        openAlarm(intent)
    }

    private fun openAlarm(intent: Intent) {
        val alarm = intent.getParcelableExtra<AlarmLogInfoEx>("com.hikvision.hikconnect.EXTRA_ALARM_INFO") ?: return
        startActivity(Intent(this, MessageDetailActivity::class.java)
            .putExtra(MessageDetailActivity.EXTRA_ALARM, alarm)
            .putExtra(MessageDetailActivity.EXTRA_FLAG, intent.getIntExtra(MessageDetailActivity.EXTRA_FLAG, 1))
            .putExtra(MessageDetailActivity.EXTRA_PYRO_MESSAGE, intent.getBooleanExtra(MessageDetailActivity.EXTRA_PYRO_MESSAGE, false)))
    }

    /** A tab out of range shows the home tab. */
    private fun showTab(tab: Int) {
        currentTab = if (tab in tabViews.indices) tab else 0
        tabViews.forEachIndexed { i, id -> findViewById<View>(id)?.isSelected = i == currentTab }
        val transaction = supportFragmentManager.beginTransaction()
        supportFragmentManager.fragments.forEach { transaction.hide(it) }
        val tag = "tab$currentTab"
        val shown = supportFragmentManager.findFragmentByTag(tag)
        if (shown != null) {
            transaction.show(shown)
        } else {
            createPage(currentTab)?.let { transaction.add(R.id.main_content, it, tag) }
        }
        transaction.commitAllowingStateLoss()
    }

    private fun createPage(tab: Int): Fragment? = when (tab) {
        0 -> ARouter.getInstance().navigation(CameraListService::class.java)?.getCameraFragment()
        1 -> ARouter.getInstance().navigation(OldConvergencePageService::class.java)?.getConvergenceFragment()
        2 -> ARouter.getInstance().navigation(IMsgApi::class.java)?.messageFragment
        3 -> ARouter.getInstance().navigation(ActivityUtilsService::class.java)?.getMineFragment()
        else -> null
    }

    override fun onDestroy() {
        super.onDestroy()
        if (ActivityStack.getInstance().mainActivity === this) {
            ActivityStack.getInstance().mainActivity = null
        }
    }

    companion object {
        const val EXTRA_TAB_TYPE = "intent_tab_type"
    }
}
