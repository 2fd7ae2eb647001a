package com.hikvision.hikconnect.axiom2.setting.communication.push

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedInfo
import com.hikvision.hikconnect.axiom2.setting.communication.push.arc.NewArcPushFragment
import com.hikvision.hikconnect.axiom2.setting.communication.push.cloud.CloudPushFragment
import com.hikvision.hikconnect.axiom2.setting.communication.push.model.CloudPushInfo
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.fragment.PhoneNoticeFragment
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import unnamed.R

/**
 * The panel's notifications (the settings' Notifications row): its cloud push events on one tab,
 * the phones it calls and texts on the other. Coming back from a phone's pages reads them again.
 */
class PushActivity : BaseActivity(), PushContract.View {

    private val pushPresenter by lazy { PushPresenter(this) }
    private val cloudFragment by lazy { supportFragmentManager.findFragmentByTag("cloud") as? CloudPushFragment ?: CloudPushFragment() }
    private val phoneFragment by lazy { supportFragmentManager.findFragmentByTag("phone") as? PhoneNoticeFragment ?: PhoneNoticeFragment() }
    private val arcFragment by lazy { supportFragmentManager.findFragmentByTag("arc") as? NewArcPushFragment ?: NewArcPushFragment() }

    fun getPresenter() = pushPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_push_axiom2_component)
        findViewById<TitleBar>(R.id.title_bar).setTitle(R.string.ax2_setting_msg_push)
        findViewById<TitleBar>(R.id.title_bar).addBackButton()
        // Pages restored with the activity are kept; only a first start adds them.
        if (!cloudFragment.isAdded) supportFragmentManager.beginTransaction()
            .add(R.id.fl_container, cloudFragment, "cloud")
            .add(R.id.fl_container, phoneFragment, "phone")
            .hide(phoneFragment)
            .commitNow()
        findViewById<RadioGroup>(R.id.rg_push).setOnCheckedChangeListener { _, checkedId ->
            val shown = when (checkedId) {
                R.id.rb_phone -> phoneFragment
                R.id.rb_arc_push -> arcFragment
                else -> cloudFragment
            }
            val transaction = supportFragmentManager.beginTransaction()
            // The ARC tab's page is made, and reads the panel, when first shown.
            if (shown === arcFragment && !arcFragment.isAdded) transaction.add(R.id.fl_container, arcFragment, "arc")
            listOf(cloudFragment, phoneFragment, arcFragment).filter { it.isAdded && it !== shown }.forEach { transaction.hide(it) }
            transaction.show(shown).commitNow()
        }
        findViewById<View>(R.id.tv_load_failed).setOnClickListener { pushPresenter.loadPushInfo() }
        pushPresenter.loadPushInfo()
    }

    override fun onRestart() {
        super.onRestart()
        // Unsaved cloud push switches stay; the phones may have changed on their own pages.
        if (findViewById<RadioGroup>(R.id.rg_push).checkedRadioButtonId == R.id.rb_phone) {
            pushPresenter.loadPushInfo()
        }
    }

    override fun showPushInfo(cloudPush: CloudPushInfo?, phoneList: List<MessageSendPhoneAdvancedInfo>) {
        findViewById<View>(R.id.tv_load_failed).visibility = View.GONE
        cloudFragment.showPushInfo(cloudPush)
        phoneFragment.showPhones(phoneList)
    }

    override fun showLoadFailed() {
        findViewById<View>(R.id.tv_load_failed).visibility = View.VISIBLE
    }
}
