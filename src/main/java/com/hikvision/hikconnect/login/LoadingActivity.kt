package com.hikvision.hikconnect.login

import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.login.selectcountry.LoginAutoSelectCountryActivity
import com.hikvision.hikconnect.routertemp.api.arouter.account.IAccountRouterService
import com.hikvision.hikconnect.sdk.app.BaseActivity
import unnamed.CloudDomainProvider
import unnamed.UserManager

/**
 * The launcher: with a saved session it opens the main tab, passing on the extras it was started with (a push's
 * NOTIFICATION_* ones); without one it opens region choice while no area is chosen, else the login page.
 */
@Route(path = "/main/loading")
class LoadingActivity : BaseActivity() {

    /** Filled by the tree's LoadingActivity$$ARouter$$Autowired when ARouter injects this page. */
    var accountRouterService: IAccountRouterService? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        if (UserManager.isLogin()) {
            ARouter.getInstance().build("/main/home/tab").with(intent.extras).navigation(this)
        } else if (CloudDomainProvider.isAreaNotSelected()) {
            startActivity(Intent(this, LoginAutoSelectCountryActivity::class.java))
        } else {
            ARouter.getInstance().build("/account/login").with(intent.extras).navigation(this)
        }
        finish()
    }
}
