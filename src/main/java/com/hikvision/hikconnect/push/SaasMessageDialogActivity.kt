/*
 * Shows a single dialog for a pushed SaaS message inside an activity whose window is stretched
 * full screen and made transparent. start() packs the message into intent extras, and onCreate
 * hands control to initView. initView reads the message back and picks one of three dialog
 * builders by pushStatus; if the message is missing it finishes at once. Each dialog button does
 * its navigation, or posts a PushStatusEvent, and then finishes the activity. finish is overridden
 * to skip the exit animation, so closing looks like the dialog simply disappearing.
 */
package com.hikvision.hikconnect.push

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.msg.api.model.HcMessageTabModel
import com.hikvision.hikconnect.msg.api.model.OperateRecordType
import com.hikvision.hikconnect.msg.api.model.SaasMessageInfo
import com.hikvision.hikconnect.msg.page.operatelog.OperateLogActivity
import com.hikvision.hikconnect.routertemp.api.constant.PushStatus
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.arouter.ActivityUtilsService
import com.ys.devicemgr.DeviceManager
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import unnamed.AlertDialog2
import unnamed.AlertDialogBuilder
import unnamed.BannerConfig
import unnamed.PushStatusEvent
import android.view.WindowManager
import unnamed.R

/**
 * Registered with ARouter under this path, so the activity can also be opened by route string
 * rather than by class reference.
 */
@Route(path = "/main/msg/saas")
class SaasMessageDialogActivity : BaseActivity() {

    companion object {

        /**
         * Intent extra keys written by start() and read back in initView and showDialog; a key
         * changed on one side only makes the reader see its default.
         */
        private const val EXTRA_MESSAGE_INFO = "com.hikvision.hikconnectEXTRA_MESSAGE_INFO"
        private const val EXTRA_FROM_MAIN_TAB_PAGE = "com.hikvision.hikconnectEXTRA_FROM_MAIN_TAB_PAGE"
        private const val EXTRA_EMPLOYEE_TYPE = "com.hikvision.hikconnectEXTRA_EMPLOYEE_TYPE"

        const val TAG: String = "SaasMessageDialogActivity"

        /**
         * FLAG_ACTIVITY_NEW_TASK lets callers without an activity context, such as the application
         * context, launch this screen. The message is stored as a Parcelable extra and read back
         * with getParcelableExtra.
         */
        fun start(context: Context, messageInfo: SaasMessageInfo,
                  fromMainPage: Boolean = false,
                  employerType: Int = 0) {
            val intent = Intent(context, SaasMessageDialogActivity::class.java)
            intent.putExtra(EXTRA_MESSAGE_INFO, messageInfo)
            intent.putExtra(EXTRA_FROM_MAIN_TAB_PAGE, fromMainPage)
            intent.putExtra(EXTRA_EMPLOYEE_TYPE, employerType)

            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    /**
     * Set only on the generic path in showDialog; it stays null when one of the cloud-attendance
     * dialogs is shown instead.
     */
    var siteRequestDialog: AlertDialog2? = null

    /**
     * Zero decor padding, MATCH_PARENT width and height, and a transparent decor background make
     * the activity itself invisible, so only the dialog drawn over it is seen.
     */
    private fun initView() {
        val window = window
        window.decorView.setPadding(0, 0, 0, 0)
        val layoutParams: WindowManager.LayoutParams = window.attributes
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = layoutParams
        window.decorView.setBackgroundColor(Color.TRANSPARENT)

        // A null message, for example after a route launch without the extra, closes the activity
        // with no dialog and stops initView here.
        val saasMessageInfo = intent.getParcelableExtra<SaasMessageInfo>(EXTRA_MESSAGE_INFO)
        saasMessageInfo ?: run {
            finish()
            return
        }
        // The two cloud-attendance statuses get their own dialogs; every other status, including
        // unrecognised ones, goes to showDialog.
        if (saasMessageInfo.pushStatus == PushStatus.CLOUD_ATTENDANCE_OVER.type) {
            showCloudAttendanceOverDialog(saasMessageInfo)
        } else if (saasMessageInfo.pushStatus == PushStatus.SITE_CLOUD_DISABLE.type) {
            // The cloud-attendance-disabled dialog appears only on a tablet in "CONVERGENCE" mode
            // or when night mode is enabled. Otherwise the activity closes without a dialog.
            if (ARouter.getInstance().navigation(ActivityUtilsService::class.java).isTablet() && BannerConfig.instance.getMode() == "CONVERGENCE"
                    || ARouter.getInstance().navigation(ActivityUtilsService::class.java).isNightModeEnabled()) {
                showCloudAttendanceDisabledDialog(saasMessageInfo)
            } else {
                finish()
            }
        } else {
            showDialog(saasMessageInfo)
        }
    }

    /**
     * Expects other to be JSON with companyName, deviceSerial and operation keys. Malformed text
     * or a missing key throws inside the try, and the fallback string is returned. Example:
     * companyName "A" and deviceSerial "X1" produce the operation-log string with "A", the local
     * name of X1 (or "X1" if it has none), and OperateRecordType.getLogDesc for the operation
     * value.
     */
    private fun parserOperateTypeTitle(messageInfo: SaasMessageInfo): String {
        if (messageInfo.other.isNullOrEmpty()) {
            return resources.getString(R.string.tmt_unknown_wear_mask)
        }
        return try {
            val json = JSONObject(messageInfo.other)
            val companyName = json.getString("companyName")
            var deviceName = json.getString("deviceSerial")
            val operation = json.getString("operation")
            // An empty serial skips the DeviceManager lookup, so the empty value goes straight
            // into the message.
            if (deviceName.isNotEmpty()) {
                // fall back to the serial when the device has no local name
                deviceName = DeviceManager.getDevice(deviceName).local()?.deviceInfoEx?.deviceName ?: deviceName
            }
            getString(R.string.saas_installer_operation_log, companyName, deviceName, OperateRecordType.getLogDesc(this, operation))
        } catch (e: Throwable) {
            resources.getString(R.string.tmt_unknown_wear_mask)
        }
    }

    /**
     * 云考勤已停用
     */
    private fun showCloudAttendanceDisabledDialog(messageInfo: SaasMessageInfo) {
        val builder = AlertDialogBuilder.Builder(this)
        // With no payload the activity finishes without a dialog, even though the builder has
        // already been created.
        if (messageInfo.other.isNullOrEmpty()) {
            finish()
            return
        }
        val json = JSONObject(messageInfo.other)

        // A missing or non-integer employeeType becomes 0, which takes the installer wording
        // below.
        val employeeType = try {
            json.getInt("employeeType")
        } catch (e: Exception) {
            0
        }
        // 0 and 1 share the installer message and 2 gets the general one; for any other value no
        // message is assigned to the builder.
        if (employeeType == 0 || employeeType == 1) {
            builder.message = getString(R.string.cloud_attendance_system_disabled_installer)
        } else if (employeeType == 2) {
            builder.message = getString(R.string.cloud_attendance_system_disabled)
        }
        // The button dismisses the dialog, opens the account page through ActivityUtilsService,
        // and then closes this host activity.
        builder.setPositiveButton(R.string.i_know, { dialog, _ ->
            dialog.dismiss()
            ARouter.getInstance().navigation(ActivityUtilsService::class.java).openAccountPage(this, true)
            finish()
        })
        builder.create().show()
    }

    /**
     * 云考勤即将过期
     */
    private fun showCloudAttendanceOverDialog(messageInfo: SaasMessageInfo) {
        val builder = AlertDialogBuilder.Builder(this)
        if (messageInfo.other.isNullOrEmpty()) {
            finish()
            return
        }
        val json = JSONObject(messageInfo.other)
        // -1 marks a missing or unparsable remainDays, and it falls through to the unknown text
        // below.
        val remainDays = try {
            json.getInt("remainDays")
        } catch (e: Exception) {
            -1
        }

        // Examples: remainDays 5 gives the will-expire tip with "5" filled in, 1 gives the
        // tomorrow tip, 0 gives the expired tip, and -1 (or any other negative value) gives the
        // unknown string.
        if (remainDays > 1) {
            builder.message = getString(R.string.attendance_system_will_expire_tips, remainDays.toString())
        } else if (remainDays == 1) {
            builder.message = getString(R.string.attendance_system_tomorrow_expire_tips)
        } else if (remainDays == 0) {
            builder.message = getString(R.string.attendance_system_expired_tips)
        } else {
            builder.message = getString(R.string.unknow)
        }

        // Same exit path as the disabled dialog: dismiss, open the account page, then finish.
        builder.setPositiveButton(R.string.i_know, { dialog, _ ->
            dialog.dismiss()
            ARouter.getInstance().navigation(ActivityUtilsService::class.java).openAccountPage(this, true)
            finish()
        })
        builder.create().show()
    }

    private fun showDialog(messageInfo: SaasMessageInfo) {
        intent.getBooleanExtra(EXTRA_FROM_MAIN_TAB_PAGE, false)

        val intent = intent
        // Defaults to 1 when the extra is absent. It is used only by the TRANSFER_GROUP message;
        // the other statuses pass fixed values.
        val unreadCount = intent.getIntExtra("com.hikvision.hikconnect.EXTRA_UNREAD_COUNT", 1)

        // Most branches pass a literal 1, either as an Int or as "1", as the resource's format
        // argument. The two cloud-storage strings take no argument, OPERATE_LOG_TYPE builds its
        // text from the JSON payload, and unlisted statuses get the fallback string.
        val tips: String = when (val pushStatus = messageInfo.pushStatus) {
            PushStatus.TRANSFER_GROUP.type -> resources.getString(R.string.saas_device_delivery_application_notify, unreadCount)
            PushStatus.TRUST_RESOURCE.type -> resources.getString(R.string.saas_trust_permission_application_notify, 1)
            PushStatus.TRUST_RESOURCE_CAT.type -> resources.getString(R.string.saas_trust_permission_application_notify, 1)
            PushStatus.TRANSFER_OWNER.type -> resources.getString(R.string.saas_device_transfer_application_notify, 1)
            PushStatus.TRANSFER_DEVICE_GROUP.type -> resources.getString(R.string.saas_device_group_transfer_application_notify, 1.toString())
            PushStatus.ENABLE_CAPABILITIES.type -> resources.getString(R.string.saas_cloud_services_enabled_notify, 1)
            PushStatus.DISABLE_CAPABILITIES.type -> resources.getString(R.string.saas_cloud_services_disabled_notify, 1)
            PushStatus.RESET_DEVICE_PWD.type -> resources.getString(R.string.saas_cloud_services_reset_pwd_notify, 1)
            PushStatus.REMOTE_RESET_DEVICE_PWD.type -> resources.getString(R.string.saas_cloud_services_reset_pwd_notify, 1)
            PushStatus.RESET_DEVICE_PWD_SUCCESSED.type -> resources.getString(R.string.saas_cloud_services_reset_pwd_sucess_notify, 1)
            PushStatus.RESET_DEVICE_PWD_FAILED.type -> resources.getString(R.string.saas_cloud_services_reset_pwd_failed_notify, 1)
            PushStatus.CANCEL_TRUST_RESOURCE.type -> resources.getString(R.string.saas_cancel_trust_resource_notify, 1)
            PushStatus.INSTALLER_CANCEL_SITE_SHARE.type -> resources.getString(R.string.saas_cancel_trust_resource_notify, 1)
            PushStatus.PROVIDER_CANCEL_SITE_SHARE.type -> resources.getString(R.string.saas_cancel_trust_resource_notify, 1)
            PushStatus.DEVICE_OFFLINE.type -> resources.getString(R.string.saas_axpro_offline_notify, 1)
            PushStatus.FACE_CAPTURE.type -> resources.getString(R.string.saas_face_capture_message, 1)
            PushStatus.TEMP_ENABLE.type -> resources.getString(R.string.saas_temperature_measurement_enabled_notify, 1)
            PushStatus.TEMP_DISABLE.type -> resources.getString(R.string.saas_temperature_measurement_disabled_notify, 1)
            PushStatus.FLOW_ENABLE.type -> resources.getString(R.string.saas_passenger_flow_enabled_notify, 1)
            PushStatus.FLOW_DISABLE.type -> resources.getString(R.string.saas_passenger_flow_disabled_notify, 1)
            PushStatus.ADD_EMPLOYEE.type -> resources.getString(R.string.saas_access_control_service_notify, 1.toString())
            PushStatus.DEVICE_EXCEPTION_LOG_TYPE.type -> resources.getString(R.string.saas_device_exception_event_notify, 1.toString())
            PushStatus.DEVICE_CLOUD_STORAGE_ENABLE.type -> resources.getString(R.string.saas_cloud_storage_activated_notify)
            PushStatus.DEVICE_CLOUD_STORAGE_DISABLE.type -> resources.getString(R.string.saas_cloud_storage_disabled_notify)
            PushStatus.OPERATE_LOG_TYPE.type -> parserOperateTypeTitle(messageInfo)
            PushStatus.BIND_INSTALLER.type -> resources.getString(R.string.push_bind_msg_key)
            PushStatus.UNBIND_INSTALLER.type -> resources.getString(R.string.push_unbind_msg_key)
            PushStatus.BATCH_SHARE_CHANGED.type -> resources.getString(R.string.installer_auth_share_change_event_notify, 1.toString())
            else -> resources.getString(R.string.tmt_unknown_wear_mask)
        }

        // The negative button posts a PushStatusEvent carrying the status and the same tips text,
        // so EventBus subscribers receive exactly the message that was displayed.
        siteRequestDialog = AlertDialog2.ShareDialogBuilder(this)
                .setMessage(tips)
                .setNegativeButton(R.string.look_after) { dialog, _ ->
                    dialog.dismiss()
                    EventBus.getDefault().post(PushStatusEvent(messageInfo.pushStatus, tips))
                    finish()
                }.setPositiveButton(R.string.share_go_share_page) { _, _ ->
                    if (messageInfo.pushStatus == PushStatus.OPERATE_LOG_TYPE.type) {
                        OperateLogActivity.start(this)
                    } else if (messageInfo.pushStatus == PushStatus.DEVICE_EXCEPTION_LOG_TYPE.type) {
                        ARouter.getInstance().navigation(ActivityUtilsService::class.java).openMessageTab(this, true, HcMessageTabModel.TYPE_DEVICE_EXCEPTION_MESSAGE_TAB)
                    } else {
                        ARouter.getInstance().navigation(ActivityUtilsService::class.java).openMessageTab(this, true, HcMessageTabModel.TYPE_SAAS_SERVICE_MESSAGE_TAB)
                    }
                    finish()
                }
                .create()

        // Back press and outside touches are disabled, so the user has to tap a button. finish()
        // is called only from the button handlers, and this keeps the transparent activity from
        // staying open with no dialog.
        siteRequestDialog?.let {
            it.setCanceledOnTouchOutside(false)
            it.setCancelable(false)
            it.show()
        }
    }

    /**
     * Passing 0, 0 after super.finish suppresses the exit transition. This applies to every finish
     * call in this class, including the early exits in initView.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set before initView because initView changes the window attributes and the
        // decor view that this call installs.
        setContentView(R.layout.activity_saas_msg_dialog)

        initView()
    }
}
