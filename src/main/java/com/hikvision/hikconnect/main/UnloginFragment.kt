package com.hikvision.hikconnect.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.sdk.app.BaseFragment
import com.hikvision.hikconnect.sdk.arouter.ActivityUtilsService
import unnamed.R

/**
 * The page a signed-out user sees on the "more" tab (ActivityUtilsService.getMineFragment): its one
 * button, "login/register", opens the sign-in page, as the home list's signed-out view does.
 */
@Route(path = "/main/cloud/unlogin")
class UnloginFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.main_unlogin_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val loginTv = view.findViewById<TextView>(R.id.login_tv)
        loginTv.text = getString(R.string.login_button_txt) + "/" + getString(R.string.guide_register)
        loginTv.setOnClickListener {
            activity?.let {
                ARouter.getInstance().navigation(ActivityUtilsService::class.java).openUserInfoPage(it, true)
            }
        }
    }
}
