/*
 * Shows the message notification settings screen and serves as the view that
 * MessageMainSettingsPresenter drives. onCreate builds the layout, gives each switch row a helper
 * listener, wires clicks and registers a convergence status listener, then asks two rows to retry.
 * Results come back through the set...State callbacks, which update each row and the rows that
 * depend on it. onResume checks again whether system notifications are enabled and shows a banner
 * when they are not; tapping the banner opens the system notification settings, and a dialog built
 * once can turn device notification off through the presenter.
 */
package com.hikvision.hikconnect.msg.page.setting

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.NotificationManagerCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.base.frame.BaseActivity
import com.hikvision.hikconnect.convergence.api.arouter.ConvergenceService
import com.hikvision.hikconnect.library.view.SettingsItemLayout
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.hikvision.hikconnect.routertemp.api.constant.Config
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModelGroup
import com.ys.devicemgr.DeviceManager
import com.ys.yslog.YsLog
import unnamed.ConvergenceStatusListener
import unnamed.DeviceExceptionNotificationListener
import unnamed.InstallerNotificationListener
import unnamed.MessageMainSettingsView
import unnamed.MessageNoDisturbSwitchListener
import unnamed.NoDisturbSwitchListener
import unnamed.R

@Route(path = "/msg/setting/main")
class MessageMainSettingsActivity : BaseActivity(), MessageMainSettingsView, View.OnClickListener {
    /**
     * The presenter is created on first use, and passing this makes the activity the target of its
     * view callbacks.
     */
    val presenter by lazy { MessageMainSettingsPresenter(this) }
    /**
     * The dialog is built in onCreate and dismissed in onDestroy; its negative button is the only
     * place here that calls presenter.setNoDisturb.
     */
    var notificationDialog: AlertDialog? = null

    /**
     * Returns true when any device from the manager belongs to the alarm host model group; an
     * empty device list gives false.
     */
    fun hasAlarmHostDevice(): Boolean {
        return DeviceManager.getDevice().any { DeviceModelGroup.ALARM_HOST.isBelong(it.deviceModel) }
    }

    override fun setDeviceExceptionVisible(isVisible: Boolean) {
        findViewById<SettingsItemLayout>(R.id.settings_item_device_exception_notification)
            .visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setInstallerVisible(isVisible: Boolean) {
        findViewById<SettingsItemLayout>(R.id.settings_item_installer_notification)
            .visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setInstallerState(isLoadSuccess: Boolean, isChecked: Boolean) {
        findViewById<SettingsItemLayout>(R.id.settings_item_installer_notification)
            .setLoadResult(isLoadSuccess, isChecked)
    }

    /**
     * A failed load changes only the row's load result; the tip and the call manage row keep the
     * visibility they already had.
     */
    override fun setCallNotificationState(isLoadSuccess: Boolean, isChecked: Boolean) {
        findViewById<SettingsItemLayout>(R.id.settings_item_call_notification)
            .setLoadResult(isLoadSuccess, isChecked)
        if (isLoadSuccess) {
            // The tip needs the switch on and the call tips not hidden in Config; the device call
            // manage row shows only while the switch is on.
            findViewById<SettingsItemLayout>(R.id.settings_item_call_notification)
                .setTipsViewVisibility(isChecked && !Config.isCallTipsHidden)
            findViewById<SettingsItemLayout>(R.id.settings_item_device_call_manage)
                .visibility = if (isChecked) View.VISIBLE else View.GONE
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Opens the app notification settings, putting both the provider extras and the
            // app_package/app_uid extras on one intent.
            R.id.warning_sm_tv -> {
                try {
                    val intent = Intent()
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS";

                    intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
                    intent.putExtra("app_package", packageName)
                    intent.putExtra("android.provider.extra.CHANNEL_ID", applicationInfo.uid)
                    intent.putExtra("app_uid", applicationInfo.uid)

                    startActivity(intent)
                } catch (e: Exception) {
                    // If the first intent cannot be started, the app details page opens instead;
                    // this second startActivity has no catch of its own.
                    e.printStackTrace()
                    val intent = Intent()
                    intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                    intent.data = Uri.fromParts("package", packageName, null)
                    startActivity(intent)
                }
            }
            R.id.setting_call_notification_tips_link_tv -> {
                // Logs the button event with brand and model, then opens the bundled call help
                // page in the in-app web screen, with back navigation allowed and a fixed title.
                YsLog.log(AppBtnEvent(160057, "${Build.BRAND}-${Build.MODEL}"))
                ARouter.getInstance().build("/main/common/web")
                    .withString("url", "file:///android_asset/webs/CallHelp.htm")
                    .withBoolean("cangoBack", true)
                    .withString("postData", "")
                    .withInt("forceTitleRes", R.string.msg_setting_call_notification_tips_link)
                    .navigation()
            }
            R.id.close_notification_tips_btn -> {
                // Hiding the banner lasts only until the next onResume, which sets its visibility
                // again.
                findViewById<View>(R.id.notification_setting_layout).visibility = View.GONE
            }
            R.id.settings_item_device_call_manage -> {
                val intent = Intent(this, CallNoDisturbDeviceListActivity::class.java)
                startActivity(intent)
            }
            R.id.settings_item_device_notification_manage -> {
                // 配置事件通知的入口。
                val intent = Intent(this, EventNotificationDeviceListActivity::class.java)
                startActivity(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.settings_activity)
        findViewById<TitleBar>(R.id.title_bar).apply {
            // The left title button closes the screen.
            setupButton(leftButton, 0) {
                finish()
            }
        }
        // Both tips start hidden, and only a successful load in setDeviceNotificationState or
        // setCallNotificationState can show them.
        findViewById<SettingsItemLayout>(R.id.settings_item_device_notification).setTipsViewVisibility(false)
        findViewById<SettingsItemLayout>(R.id.settings_item_call_notification).setTipsViewVisibility(false)
        // The dialog view is inflated with a null parent, and the dialog cannot be cancelled, so
        // only its two buttons close it.
        notificationDialog = (AlertDialog.Builder(this)).setView(LayoutInflater.from(this).inflate(
            R.layout.dialog_device_push_off_warming, null, false).apply {

            findViewById<AppCompatButton>(R.id.dialog_positive_btn).setOnClickListener {
                notificationDialog?.dismiss()
            }
            findViewById<AppCompatButton>(R.id.dialog_negative_btn).setOnClickListener {
                notificationDialog?.dismiss()
                // The dialog closes first, then the presenter is asked to turn device notification
                // off; the result arrives in setDeviceNotificationState.
                presenter.setNoDisturb(false)
            }
        }).setCancelable(false).create()
        var str = resources.getString(R.string.message_main_system_notification_closed) +
                "\b" +
                resources.getString(R.string.go_to_turnon_key)
        var  ss = SpannableString(str)
        // The blue span starts at the length of the first message, so it colours the separator and
        // the prompt. For example, a 20-character message and a 10-character prompt give a
        // 31-character string, coloured from index 20 to 30.
        ss.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.text_blue)),
            resources.getString(R.string.message_main_system_notification_closed).length,
            str.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        findViewById<AppCompatTextView>(R.id.warning_sm_tv).text = ss
        findViewById<SettingsItemLayout>(R.id.settings_item_device_notification).apply {
            // Each switch row gets its own helper, built with this activity; helpers must be set
            // before notifyRetry runs at the end of onCreate.
            mSettingsItemLayoutHelper = MessageNoDisturbSwitchListener(this@MessageMainSettingsActivity)
        }
        findViewById<SettingsItemLayout>(R.id.settings_item_call_notification).apply {
            mSettingsItemLayoutHelper = NoDisturbSwitchListener(this@MessageMainSettingsActivity)
        }
        findViewById<SettingsItemLayout>(R.id.settings_item_device_exception_notification).apply {
            mSettingsItemLayoutHelper = DeviceExceptionNotificationListener(this@MessageMainSettingsActivity)
        }
        findViewById<SettingsItemLayout>(R.id.settings_item_installer_notification).apply {
            mSettingsItemLayoutHelper = InstallerNotificationListener(this@MessageMainSettingsActivity)
        }
        // Clicks on these five views all go to onClick, which chooses the action by view id.
        findViewById<AppCompatTextView>(R.id.setting_call_notification_tips_link_tv).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.warning_sm_tv).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.close_notification_tips_btn).setOnClickListener(this)
        findViewById<SettingsItemLayout>(R.id.settings_item_device_call_manage).setOnClickListener(this)
        findViewById<SettingsItemLayout>(R.id.settings_item_device_notification_manage).setOnClickListener(this)

        presenter.apply {
            // navigation returns null when no ConvergenceService is registered, and the safe call
            // then skips registering the listener, which wraps the presenter.
            ARouter.getInstance().navigation(ConvergenceService::class.java)?.apply {
                setStatusListener(ConvergenceStatusListener(presenter))
            }
        }

        // This runs last, after helpers and click listeners are in place, and only for the device
        // and call notification rows.
        findViewById<SettingsItemLayout>(R.id.settings_item_device_notification).notifyRetry()
        findViewById<SettingsItemLayout>(R.id.settings_item_call_notification).notifyRetry()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps the dialog window from outliving the activity.
        notificationDialog?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // 系统通知关闭时显示提示栏
        findViewById<View>(R.id.notification_setting_layout).apply {
            visibility = if (NotificationManagerCompat.from(this@MessageMainSettingsActivity).areNotificationsEnabled()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    override fun setDeviceExceptionState(isLoadSuccess: Boolean, isChecked: Boolean) {
        findViewById<SettingsItemLayout>(R.id.settings_item_device_exception_notification)
            .setLoadResult(isLoadSuccess, isChecked)
    }

    override fun setDeviceNotificationState(isLoadSuccess: Boolean, isChecked: Boolean) {
        findViewById<SettingsItemLayout>(R.id.settings_item_device_notification)
            .setLoadResult(isLoadSuccess, isChecked)
        // After a successful load, the tip shows only when the switch is off and an alarm host
        // device exists, and the manage row and divider show only while it is on; a failed load
        // leaves them as they were.
        if (isLoadSuccess) {
            findViewById<SettingsItemLayout>(R.id.settings_item_device_notification)
                .setTipsViewVisibility(isChecked.not() && hasAlarmHostDevice())
            findViewById<SettingsItemLayout>(R.id.settings_item_device_notification_manage)
                .visibility = if (isChecked) View.VISIBLE else View.GONE
            findViewById<View>(R.id.line).visibility = if (isChecked)  View.VISIBLE else View.GONE
        }
    }
}
