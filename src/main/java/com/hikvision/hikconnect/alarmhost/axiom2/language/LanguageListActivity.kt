package com.hikvision.hikconnect.alarmhost.axiom2.language

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.LanguageStatusEvent

/** The panel's language list under the AX PRO name: the older panel's page, with its own progress page. */
class LanguageListActivity : com.hikvision.hikconnect.alarmhost.axiom.view.LanguageListActivity() {

    override fun progressPage(): Class<*> = LanguageSwitchProgressActivity::class.java

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun updateStatus(event: LanguageStatusEvent) = super.updateStatus(event)
}
