/*
 * Shows an intro screen for cloud storage with a back button and a single action button. In
 * onCreate the screen copies CloudServiceFragment.isTrustDeviceShown into installerMode once, and
 * both the button's label and its click target read that field, so they always match. When it is
 * true the button opens the my-installers page; otherwise it opens the new trust-device selection
 * list. Both routes go through the SaasReactService that ARouter resolves at click time.
 */
package com.hikvision.hikconnect.convergence.page.cloudstorage

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatButton

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.base.frame.BaseImmersiveActivity
import com.hikvision.hikconnect.convergence.page.main.CloudServiceFragment
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.sdk.arouter.reactnative.SaasReactService
import unnamed.R


/**
 * 云存储说明页 / Cloud Storage Intro screen
 */
class CloudStorageIntroActivity : BaseImmersiveActivity() {

    /**
     * Holds a snapshot of CloudServiceFragment.isTrustDeviceShown taken in onCreate. A later
     * change to that flag does not reach this screen until it is created again.
     */
    private var installerMode: Boolean = false

    /**
     * 按钮点击：打开安装商页或信任设备列表 / Open installers page or trust-device list on button click
     */
    private fun onShowInstallerClick(v: View) {
        if (installerMode) {
            // The service is looked up anew on each click, and no instance is kept between clicks.
            ARouter.getInstance().navigation(SaasReactService::class.java).toSssSMyInstallersPage(this)
        } else {
            ARouter.getInstance().navigation(SaasReactService::class.java).toSaaSSelectNewTrustDeviceList(this)
        }
    }

    /**
     * 返回按钮点击 / Back button click
     */
    private fun onBackClick(v: View) {
        finish()
    }

    override fun getLayoutResId(): Int = R.layout.activity_cloud_storage_intro

    /**
     * 初始化 TitleBar 与按钮 / Initialize TitleBar and action button
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ======== 读取逻辑值（仅用于按钮预设）======== //
        installerMode = CloudServiceFragment.isTrustDeviceShown

        // ======== 1) TitleBar 返回 ======== //
        val titleBar = findViewById<TitleBar>(R.id.title_bar)
        titleBar.addLeftButton(titleBar.backIconRes, 0, View.OnClickListener { onBackClick(it) })

        // ======== 2) 按钮文案 ======== //
        findViewById<AppCompatButton>(R.id.show_installer_btn).text =
            if (installerMode) {
                resources.getString(R.string.saas_see_my_installer)
            } else {
                resources.getString(R.string.saas_trust_my_device)
            }

        // ======== 3) 按钮点击绑定 ======== //
        findViewById<AppCompatButton>(R.id.show_installer_btn).setOnClickListener {
            onShowInstallerClick(it)
        }
    }

    override fun getTitleBar(): TitleBar {
        return findViewById(R.id.title_bar)
    }

}
