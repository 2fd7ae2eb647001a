package com.hikvision.hikconnect.axiom2.setting

import android.content.Context

/**
 * The settings presenter the page takes for a panel of the second version
 * (DeviceManager2.isSupportV2). Nothing in the app marks a panel so, and it asks the panel as the
 * first version's presenter does.
 */
class Axiom2SettingPresenterV2(view: Axiom2SettingContract.SettingView, context: Context) :
    Axiom2SettingPresenter(view, context)
