/*
 * Guides the user after a device is added, offering to host it on a site, skip the step, or read
 * about device trust. The device serial arrives as an intent extra and must resolve to a locally
 * cached device; otherwise the account page is opened and the activity closes. deviceInfo is set
 * once in onCreate and feeds both the hosting page and the SITE_GUIDE completion report. A
 * one-time trust survey popup is built only while its preference flag is false. Skipping shows
 * that popup, and both of its actions set the flag and finish the guide; without the popup,
 * skipping finishes at once.
 */
package com.hikvision.hikconnect.convergence.page

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.add.complete.CompleteProcessController
import com.hikvision.hikconnect.convergence.page.main.web.TrustDeviceInstroActivity
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.arouter.ActivityUtilsService
import com.hikvision.hikconnect.sdk.arouter.reactnative.SaasReactService
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.ys.devicemgr.DeviceManager
import com.ys.yslog.YsLog

import unnamed.PreferenceKeys
import unnamed.R
import unnamed.ViewIds7

/**
 * 设备添加指引页（新）
 */
@Route(path = "/convergence/AddDeviceToSiteGuide")
class AddDeviceToSiteGuideActivity : BaseActivity() {

    /**
     * Non-null only while the survey is still pending; onSkipClick treats null as a signal to
     * finish directly.
     */
    private var popupWindow: PopupWindow? = null

    /**
     * Assigned in onCreate before any listener is attached. The early returns keep the rest of the
     * activity from reading it uninitialized.
     */
    lateinit var deviceInfo: DeviceInfoExt

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_device_to_site_guide_new)

        val deviceSerial = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_SERIAL")
        // Both failure branches open the account page, finish, and return, so none of the views
        // below are set up.
        if (deviceSerial.isNullOrEmpty()) {
            ARouter.getInstance().navigation(ActivityUtilsService::class.java)
                    ?.openAccountPage(this, true)
            finish()
            return
        } else {
            val device = DeviceManager.getDevice(deviceSerial).local()
            if (device == null) {
                ARouter.getInstance().navigation(ActivityUtilsService::class.java)
                        ?.openAccountPage(this, true)
                finish()
                return
            } else {
                deviceInfo = device
            }
        }

        //初始化界面
        val titleBar = findViewById<TitleBar>(ViewIds7.title_bar)
        titleBar.setupButton(titleBar.leftButton, 0) {
            onBackClick(it)
        }

        //设置跳过按钮
        findViewById<TitleBar>(ViewIds7.title_bar).addRightTextButton(getText(R.string.skip)) { onSkipClick(it) }

        //设置下一步按钮
        findViewById<Button>(ViewIds7.btn_next).setOnClickListener {
            onHostingDeviceClick(it)
        }

        // 设备信任度调查问卷弹窗
        val contentView = layoutInflater.inflate(R.layout.layout_trust_device_survey_pop, null) as ViewGroup
        contentView.findViewById<AppCompatButton>(ViewIds7.confirm_btn).setOnClickListener { onSurveyClick(it) }
        contentView.findViewById<AppCompatButton>(ViewIds7.cancel_btn).setOnClickListener { onCancelClick(it) }
        // The popup is created only when the stored flag equals false. Once either survey action
        // sets the flag to true, later visits skip straight to finishing.
        if (PreferenceKeys.trustDeviceQuestionSurvey.get() == false) {
            popupWindow = PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
                    .apply {
                        isOutsideTouchable = false
                        isFocusable = false
                        // Any dismissal, including the ones in onSurveyClick and onDestroy, undoes
                        // the dimming applied in onSkipClick.
                        setOnDismissListener { restoreWindowAlpha() }
                    }
        }

        //设备信任度介绍
        findViewById<TextView>(ViewIds7.tv_trust_page_more).paint.flags = Paint.UNDERLINE_TEXT_FLAG
        findViewById<TextView>(ViewIds7.tv_trust_page_more).setOnClickListener { onTrustMoreClick(it) }

        YsLog.log(AppBtnEvent(160028))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps a showing popup from outliving the activity window.
        popupWindow?.dismiss()
    }

    private fun onBackClick(view: View) {
        // Back leaves without reporting the site guide step, unlike skip and the two survey
        // actions.
        finish()
    }

    private fun onSkipClick(view: View) {
        // While the survey is unanswered, skipping offers it over the dimmed page; both of its
        // buttons end the guide.
        popupWindow?.let {
            window?.attributes = window?.attributes?.apply { alpha = 0.5f }
            window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            it.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
        } ?: finishWithSiteGuide()
    }

    /**
     * 用户点击入住
     */
    private fun onHostingDeviceClick(view: View) {
        // Passes the serial and model to the hosting page. This method does not finish the
        // activity.
        ARouter.getInstance().navigation(SaasReactService::class.java)
                .toHostingDevicePageFromGuide(this, deviceInfo.deviceSerial, deviceInfo.deviceModel)
    }

    /**
     * 用户点击立即填写调查
     */
    private fun onSurveyClick(view: View) {
        // Dismissing first restores the window through the dismiss listener. The survey page is
        // then opened for a result under REQ_SURVEY.
        popupWindow?.dismiss()
        ARouter.getInstance().build("/main/common/web")
            .withString("url", "https://survey.example/s/trust-device/")
            .withBoolean("cangoBack", true)
            .withInt("forceTitleRes", R.string.convergence_fill_survey)
            .withString("rightButtonText", resources.getString(R.string.kDone))
            .navigation(this, REQ_SURVEY)
    }

    /**
     * 用户点击取消调查
     */
    private fun onCancelClick(view: View) {
        // Setting the flag keeps the popup from being built on later visits, just as returning
        // from the survey does.
        PreferenceKeys.trustDeviceQuestionSurvey.set(true)
        finishWithSiteGuide()
    }

    private fun restoreWindowAlpha() {
        // Reverses onSkipClick by setting alpha back to 1 and clearing the dim flag. The
        // attributes are then assigned back so the window applies the change.
        val layoutParams: WindowManager.LayoutParams? = window?.attributes
        layoutParams?.alpha = 1.0f //0.0-1.0
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND) //清楚FLAG
        window?.attributes = layoutParams
    }

    /**
     * 用户点击设备信任度介绍
     */
    private fun onTrustMoreClick(view: View) {
        YsLog.log(AppBtnEvent(160056))
        startActivity(Intent(this, TrustDeviceInstroActivity::class.java))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result code counts, so returning from the survey page by any means marks the survey
        // done and finishes the guide.
        if (requestCode == REQ_SURVEY) {
            PreferenceKeys.trustDeviceQuestionSurvey.set(true)
            finishWithSiteGuide()
        }
    }

    private fun finishWithSiteGuide() {
        // Reports the SITE_GUIDE step for deviceInfo before closing. It is reached from skip
        // without a popup, from survey cancel, and from the survey result.
        CompleteProcessController.completeSetItem(
                CompleteProcessController.SimpleSetItem.SITE_GUIDE,
                this,
                deviceInfo,
                1
        )
        finish()
    }

    companion object {
        /**
         * Matched in onActivityResult to recognise the return from the survey page.
         */
        private const val REQ_SURVEY = 100000
    }
}
