/*
 * Receives each result of a stream of optional settings responses for an alarm host's settings
 * screen. Depending on the payload's type, it stores the payload on the presenter, in a per-device
 * cache keyed by the presenter's deviceSerial, or in both. Normal completion and error end the
 * same way: the waiting dialog is hidden, the presenter rebuilds its setting items and the view is
 * refreshed. The screen therefore reflects whatever responses arrived before the stream stopped.
 */
package unnamed

import com.google.common.base.Optional
import com.hikvision.hikconnect.alarmhost.axiom.main.AxiomSubscriber
import com.hikvision.hikconnect.alarmhost.axiom.setting.AxiomNewSettingContract
import com.hikvision.hikconnect.alarmhost.axiom.setting.AxiomNewSettingPresenter
import com.hikvision.hikconnect.sdk.pre.http.bean.device.entrace.DeviceAllLanguageRes
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.AdvanceConfigCapResp
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.AdvanceConfigInfo
import com.hikvision.hikconnect.axiom2.http.bean.HostConfigCapResp
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.NetworkCapResp
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.SecurityCapResp
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.UserList
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.UserPermissionListResp

class AxiomSettingSubscriber(private val presenter: AxiomNewSettingPresenter,
                             v: AxiomNewSettingContract.View
) : AxiomSubscriber<Optional<*>>(v) {
    /**
     * Items are rebuilt before the refresh so the view reads the updated items rather than stale
     * ones.
     */
    override fun onComplete() {
        presenter.view.dismissWaitingDialog()
        presenter.updateSettingItems()
        presenter.view.refreshSettingView()
    }

    override fun onError(e: Throwable) {
        presenter.view.dismissWaitingDialog()
        presenter.updateSettingItems()
        presenter.view.refreshSettingView()
        // The base error handling runs last, after the screen has been rebuilt from the partial
        // results.
        super.onError(e)
    }

    override fun onNext(result: Optional<*>) {
        // An absent Optional yields null and is skipped, as is any payload whose type matches none
        // of the branches below.
        val any = result.orNull()
        if (any != null) {
            when (any) {
                is AdvanceConfigCapResp -> {//高级设置能力
                    presenter.advanceConfigCap = any
                    CardCacheManager.getInstance().advanceConfigCapMap.put(presenter.deviceSerial, any)
                }
                is AdvanceConfigInfo -> {//高级设置信息
                    // Advanced setting info is kept only on the presenter and is not cached.
                    presenter.advanceConfigInfo = any
                }
                is UserList -> {//操作员列表
                    // The operator list is only cached and is not assigned to the presenter.
                    DeviceDataCache.getInstance().userListMap.put(presenter.deviceSerial, any)
                }
                is SecurityCapResp -> {//安全配置能力
                    presenter.securityCap = any
                    CardCacheManager.getInstance().securityCapMap.put(presenter.deviceSerial, any)
                }
                is UserPermissionListResp -> {//用户权限列表
                    presenter.userPermissionList = any
                    DeviceDataCache.getInstance().userPermissionMap.put(presenter.deviceSerial, any)
                }
                is HostConfigCapResp -> {//主机配置能力
                    // Only the inner HostConfigCap object is kept, and the cache receives the same
                    // object just assigned to the presenter.
                    presenter.hostConfigCap = any.HostConfigCap
                    CardCacheManager.getInstance().hostConfigCapMap.put(presenter.deviceSerial, presenter.hostConfigCap)
                }
                is NetworkCapResp -> {//网络参数能力
                    presenter.networkCap = any
                    CardCacheManager.getInstance().networkCapMap.put(presenter.deviceSerial, presenter.networkCap)
                }
                is DeviceAllLanguageRes -> {//语言切换能力集
                    presenter.deviceLanguage = any
                    CardCacheManager.getInstance().languageMap.put(presenter.deviceSerial, presenter.deviceLanguage)
                }
            }
        }
    }
}
