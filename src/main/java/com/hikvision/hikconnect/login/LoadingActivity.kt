package com.hikvision.hikconnect.login

import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.login.selectcountry.LoginAutoSelectCountryActivity
import com.hikvision.hikconnect.routertemp.api.arouter.account.IAccountRouterService
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.log.dclog.event.timeconsuming.TimeConsumingEzLogTools
import com.hikvision.hikconnect.login.LoadingPresenter.Companion.stopLaunchTiming
import unnamed.CloudDomainProvider
import unnamed.LoadingView
import unnamed.LoginDataRequest
import unnamed.RefreshSessionListener
import unnamed.UserManager

/**
 * The launcher: with a saved session it opens the main tab, passing on the extras it was started with (a push's
 * NOTIFICATION_* ones), while the session is refreshed in the background (a failed refresh signs in again with the
 * stored account); without one it opens region choice while no area is chosen, else the login page.
 */
@Route(path = "/main/loading")
class LoadingActivity : BaseActivity(), LoadingView {

    /** Filled by LoadingActivity$$ARouter$$Autowired when ARouter injects this page. */
    var accountRouterService: IAccountRouterService? = null

    private val presenter = LoadingPresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        TimeConsumingEzLogTools.startRecordTime(TimeConsumingEzLogTools.Category.LAUNCH.value)
        if (UserManager.isLogin()) {
            LoginDataRequest().asyncRemote(RefreshSessionListener(presenter, true))
            ARouter.getInstance().build("/main/home/tab").with(intent.extras).navigation(this)
            finish()
            return
        }
        presenter.stopLaunchTiming(TimeConsumingEzLogTools.LaunchCustinfo.NOT_LOGIN.value)
        if (CloudDomainProvider.isAreaNotSelected()) {
            startActivity(Intent(this, LoginAutoSelectCountryActivity::class.java))
        } else {
            ARouter.getInstance().build("/account/login").with(intent.extras).navigation(this)
        }
        finish()
    }
}
