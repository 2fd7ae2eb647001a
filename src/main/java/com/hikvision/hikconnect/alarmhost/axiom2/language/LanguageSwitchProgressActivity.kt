package com.hikvision.hikconnect.alarmhost.axiom2.language

import com.hikvision.hikconnect.sdk.eventbus.UpgradeProgressEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/** The panel's language switch progress under the AX PRO name: the older panel's page. */
class LanguageSwitchProgressActivity : com.hikvision.hikconnect.alarmhost.axiom.view.LanguageSwitchProgressActivity() {

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun upgradeProgress(event: UpgradeProgressEvent) = super.upgradeProgress(event)
}
