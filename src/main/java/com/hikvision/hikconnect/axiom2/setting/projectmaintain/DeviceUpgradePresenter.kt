/*
 * Declares an empty presenter that passes null as its base view.
 */
package com.hikvision.hikconnect.axiom2.setting.projectmaintain

import com.hikvision.hikconnect.axiom2.base.BasePresenter
import unnamed.AXProViewContract

class DeviceUpgradePresenter protected constructor() : BasePresenter(null), AXProViewContract {

}
