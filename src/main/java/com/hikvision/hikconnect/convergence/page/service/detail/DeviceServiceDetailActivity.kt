/*
 * Shows a device's service details: the provider company's profile, the remaining time of each
 * enabled permission policy, and a popup for changing those permissions. onCreate reads the serial
 * number from the intent, wires the pull-to-refresh view, the copy button and the popup, then puts
 * the view into the refreshing state. onServiceInfoLoaded is the ServiceDetailView callback that
 * ends the refresh, caches the first entity in deviceEntity and fills every section from it.
 * showPermissionPopup later reuses that cached entity, together with the device model, to build
 * the popup's policy rows. onOperationResult schedules another refresh after a successful change.
 */
package com.hikvision.hikconnect.convergence.page.service.detail

import com.bumptech.glide.Glide

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.base.frame.BaseActivity
import com.hikvision.hikconnect.convergence.R
import com.hikvision.hikconnect.gateway.box.api.arouter.api.IGatewayBoxCommonApi
import com.hikvision.hikconnect.library.view.pulltorefresh.IPullToRefresh
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaasDeviceInfoResp
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import com.ys.devicemgr.DeviceManager

import kotlinx.android.synthetic.main.activity_device_service_detail_layout.*

import unnamed.AppUtils
import unnamed.DeviceAuthorizeCallback
import unnamed.DeviceTypeUtil
import unnamed.DevicePolicyAdapterData
import unnamed.EditPolicyPopupWindow
import unnamed.ServiceDetailView
import unnamed.ServiceDetailLoadingLayoutCreator
import unnamed.ServiceDetailRefreshListener

class DeviceServiceDetailActivity : BaseActivity(), ServiceDetailView {

    /**
     * Holds the first entity from the latest non-empty load. It is null until data arrives, and
     * while it is null showPermissionPopup passes no data to the popup.
     */
    private var deviceEntity: SaasDeviceInfoResp.DataEntity? = null

    /**
     * Device serial from the intent extra. It is also forwarded to
     * DeviceSharedServiceDetailActivity and used to look up the device model for the permission
     * popup.
     */
    var serialNo: String? = null

    /**
     * Created on first access, with this activity passed to its constructor.
     */
    val presenter:DeviceServiceDetailPresenter by lazy { DeviceServiceDetailPresenter(this) }

    /**
     * Full-width, wrap-height popup, created lazily. It is configured once in onCreate before it
     * can be shown.
     */
    val popupWindow by lazy { EditPolicyPopupWindow(this, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device_service_detail_layout)
        serialNo = intent.getStringExtra("com.hikvision.hikconnectEXTRA_SERIAL_NO")

        // When the serial extra is missing or empty, onCreate returns right after setting the
        // layout. The title bar, listeners and initial refresh are then never set up, and the
        // screen stays empty.
        if (serialNo.isNullOrEmpty()) {
            return
        }

        titleBar.setTitle(R.string.saas_service_detail)
        titleBar.addBackButton()

        popupWindow.animationStyle = R.style.PopupAnimation
        popupWindow.isFocusable = true
        popupWindow.isOutsideTouchable = true
        // Undoes the 0.8 dimming that showPermissionPopup applies before showing the popup.
        popupWindow.setOnDismissListener { restoreWindowAlpha() }

        pull_sv_device_service_detail?.run {
            setLoadingLayoutCreator(ServiceDetailLoadingLayoutCreator())
            setOnRefreshListener(ServiceDetailRefreshListener(this@DeviceServiceDetailActivity))
            // Only a pull from the top edge triggers a refresh.
            mode = IPullToRefresh.Mode.PULL_FROM_START
        }

        addr_copy_iv.setOnClickListener { copyAddress(it) }
        popupWindow.bindListeners(DeviceAuthorizeCallback(this))
        bottom_modify_device_permission_tv.setOnClickListener {
            showPermissionPopup(it)
        }
        // Opens the screen in the refreshing state. onServiceInfoLoaded ends it through
        // onRefreshComplete.
        pull_sv_device_service_detail?.setRefreshing(true)
    }

    /**
     * 更新公司描述更多按钮
     */
    private fun updateCompanyDescriptionMore() {
        // The TextView layout exists only after measuring, so this runs from a post call. If the
        // last visible line has ellipsized characters, the text was cut at two lines and the
        // expand arrow is shown. When no layout is available yet, the arrow is hidden.
        val layout = company_description_tv?.layout
        val lines = layout?.lineCount

        if (layout != null && lines != null && layout.getEllipsisCount(lines - 1) > 0) {
            company_description_more_imageview.visibility = View.VISIBLE
            company_description_more_imageview.setOnClickListener { toggleCompanyDescription(it) }
        } else {
            company_description_more_imageview.visibility = View.GONE
        }
    }

    /**
     * 公司描述更多按钮
     */
    private fun toggleCompanyDescription(v: View) {
        // Exactly two max lines is treated as the collapsed state. Expanding removes the line
        // limit and turns the arrow 180 degrees; any other maxLines value collapses the text back
        // to two lines.
        if (company_description_tv.maxLines == 2) {
            company_description_tv.maxLines = Integer.MAX_VALUE
            company_description_more_imageview.rotation = 180f
        } else {
            company_description_tv.maxLines = 2
            company_description_more_imageview.rotation = 0f
        }
    }

    override fun onServiceInfoLoaded(entityList: List<SaasDeviceInfoResp.DataEntity>) {
        // The refresh indicator stops even when the list is empty. In that case nothing below
        // runs, so the views keep whatever the previous load showed.
        pull_sv_device_service_detail?.onRefreshComplete()

        if (entityList.isNotEmpty()) {
            // Only the first entity is used; any further entries are ignored.
            deviceEntity = entityList[0]

            if (!AppUtils.isNull(deviceEntity)) {
                layout_company_detail.visibility = View.VISIBLE

                //显示logo
                if (deviceEntity!!.companyLogo.isNullOrEmpty()) {
                    provider_company_logo.visibility = View.GONE
                } else {
                    provider_company_logo.visibility = View.VISIBLE
                    // The logo URL is trimmed before loading, so surrounding whitespace does not
                    // break the request.
                    Glide.with(this).asDrawable()
                            .load(deviceEntity!!.companyLogo.trim())
                            .into(provider_company_logo)
                }

                //显示公司名称
                provider_company_name.text = deviceEntity!!.companyName

                //显示公司描述
                if (deviceEntity!!.companyIntro.isNullOrEmpty()) {
                    company_description_tv.visibility = View.GONE
                } else {
                    company_description_tv.visibility = View.VISIBLE
                    // Each load resets the description to collapsed with the arrow unrotated, so
                    // an earlier expanded state does not carry over. The post defers the
                    // truncation check until the new text has been laid out.
                    company_description_tv.maxLines = 2
                    company_description_more_imageview.rotation = 0f
                    company_description_tv.text = deviceEntity!!.companyIntro
                    company_description_tv.post {
                        updateCompanyDescriptionMore()
                    }
                }

                //显示电话
                if (deviceEntity!!.companyPhone.isNullOrEmpty()) {
                    contact_phone_layout.visibility = View.GONE
                } else {
                    contact_phone_layout.visibility = View.VISIBLE
                    contact_phone_content.text = deviceEntity!!.companyPhone
                }

                //显示官网
                if (deviceEntity!!.companyWebsite.isNullOrEmpty()) {
                    contact_website_layout.visibility = View.GONE
                } else {
                    contact_website_layout.visibility = View.VISIBLE
                    contact_website_content.text = deviceEntity!!.companyWebsite
                }

                //显示邮箱
                if (deviceEntity!!.companyEmail.isNullOrEmpty()) {
                    contact_email_layout.visibility = View.GONE
                } else {
                    contact_email_layout.visibility = View.VISIBLE
                    contact_email_content.text = deviceEntity!!.companyEmail
                }

                if (deviceEntity!!.companyAddr.isNullOrEmpty()) {
                    contact_addr_layout.visibility = View.GONE
                } else {
                    contact_addr_layout.visibility = View.VISIBLE
                    contact_addr_content.text = deviceEntity!!.companyAddr
                }
            }

            //显示共享设备按钮
            if (AppUtils.isNotNull(deviceEntity?.shared)) {
                partner_service_layout.visibility = View.VISIBLE
                partner_service_layout.setOnClickListener { openSharedService(it) }
            } else {
                partner_service_layout.visibility = View.GONE
            }

            //显示設備服務權限
            device_policy_layout.visibility = View.VISIBLE

            //预览服务
            val previewPolicy = deviceEntity?.policys?.find {
                when (it.type) {
                    0 -> {
                        it.status == 1
                    }
                    else -> {
                        false
                    }
                }
            }
            var validTime: String? = null
            if (AppUtils.isNotNull(previewPolicy)) {
                // If the policy exists but is not permanent and has no surplusTime, validTime
                // stays null and the row is hidden.
                if (previewPolicy?.timeType == -1) {//永久权限
                    validTime = this@DeviceServiceDetailActivity.getString(R.string.site_device_permission_permanent)
                } else if (AppUtils.isNotNull(previewPolicy?.surplusTime)){
                    validTime = formatRemainingTime(previewPolicy!!.surplusTime!!)
                }
            }
            if (AppUtils.isNotNull(validTime)) {
                bottom_policy_preview_layout.visibility = View.VISIBLE
                bottom_policy_preview_textview.text = validTime
            } else {
                bottom_policy_preview_layout.visibility = View.GONE
            }

            //配置服务
            val configPolicy = deviceEntity?.policys?.find {
                when (it.type) {
                    1 -> {
                        it.status == 1
                    }
                    else -> {
                        false
                    }
                }
            }
            // Reset before each lookup, so a previous policy's text cannot leak into this row.
            validTime = null
            if (AppUtils.isNotNull(configPolicy)) {
                if (configPolicy?.timeType == -1) {//永久权限
                    validTime = this@DeviceServiceDetailActivity.getString(R.string.site_device_permission_permanent)
                } else if (AppUtils.isNotNull(configPolicy?.surplusTime)){
                    validTime = formatRemainingTime(configPolicy!!.surplusTime!!)
                }
            }
            if (AppUtils.isNotNull(validTime)) {
                bottom_policy_config_layout.visibility = View.VISIBLE
                bottom_policy_config_textview.text = validTime
            } else {
                bottom_policy_config_layout.visibility = View.GONE
            }

            //回放服务
            val replayPolicy = deviceEntity?.policys?.find {
                when (it.type) {
                    3 -> {
                        it.status == 1
                    }
                    else -> {
                        false
                    }
                }
            }
            validTime = null
            if (AppUtils.isNotNull(replayPolicy)) {
                if (replayPolicy?.timeType == -1) {//永久权限
                    validTime = this@DeviceServiceDetailActivity.getString(R.string.site_device_permission_permanent)
                } else if (AppUtils.isNotNull(replayPolicy?.surplusTime)){
                    validTime = formatRemainingTime(replayPolicy!!.surplusTime!!)
                }
            }

            if (AppUtils.isNotNull(validTime)) {
                bottom_policy_replay_layout.visibility = View.VISIBLE
                bottom_policy_replay_textview.text = validTime
            } else {
                bottom_policy_replay_layout.visibility = View.GONE
            }

            //布撤防服务
            val arcPolicy = deviceEntity?.policys?.find {
                when (it.type) {
                    2 -> {
                        it.status == 1
                    }
                    else -> {
                        false
                    }
                }
            }
            if (AppUtils.isNotNull(arcPolicy)) {
                bottom_policy_arc_layout.visibility = View.VISIBLE
                bottom_policy_arc_textview.text = getString(R.string.site_device_permission_permanent)
            } else {
                bottom_policy_arc_layout.visibility = View.GONE
            }

            //应用上传考勤
            val thirdAttendancePolicy = deviceEntity?.policys?.find {
                when (it.type) {
                    4 -> {
                        it.status == 1
                    }
                    else -> {
                        false
                    }
                }
            }
            validTime = null
            if (AppUtils.isNotNull(thirdAttendancePolicy)) {
                if (thirdAttendancePolicy?.timeType == -1) {//永久权限
                    validTime = this@DeviceServiceDetailActivity.getString(R.string.site_device_permission_permanent)
                } else if (AppUtils.isNotNull(thirdAttendancePolicy?.surplusTime)){
                    validTime = formatRemainingTime(thirdAttendancePolicy!!.surplusTime!!)
                }
            }
            if (AppUtils.isNotNull(validTime)) {
                bottom_policy_attendance_layout.visibility = View.VISIBLE
                bottom_policy_attendance_textview.text = validTime
            } else {
                bottom_policy_attendance_layout.visibility = View.GONE
            }

            //云服务三方考勤
            val attendancePolicy = deviceEntity?.policys?.find {
                when (it.type) {
                    5 -> {
                        it.status == 1
                    }
                    else -> {
                        false
                    }
                }
            }
            validTime = null
            if (AppUtils.isNotNull(attendancePolicy)) {
                if (attendancePolicy?.timeType == -1) {//永久权限
                    validTime = this@DeviceServiceDetailActivity.getString(R.string.site_device_permission_permanent)
                } else if (AppUtils.isNotNull(attendancePolicy?.surplusTime)){
                    validTime = formatRemainingTime(attendancePolicy!!.surplusTime!!)
                }
            }
            if (AppUtils.isNotNull(validTime)) {
                bottom_third_policy_attendance_layout.visibility = View.VISIBLE
                // The label is formatted with the third-party company name, or an empty string
                // when that name is null.
                bottom_third_policy_attendance_label.text = getString(R.string.attendance_service_permission_key_new, deviceEntity?.thirdPartyCompanyName ?: "")
                bottom_policy_third_attendance_textview.text = validTime
            } else {
                bottom_third_policy_attendance_layout.visibility = View.GONE
            }
        }
    }

    override fun onOperationResult(success: Boolean) {
        if (success) {
            // After a successful change, the refresh waits 1000 ms. A failure shows a toast and
            // does not refresh.
            Handler().postDelayed({ startRefreshing() }, 1000L)
        } else {
            showToast(R.string.hc_public_operational_fail)
        }
    }

    /**
     * Treats the value as milliseconds and uses integer division: hours = value / 3,600,000,
     * minutes = remainder / 60,000, and seconds are dropped. Example: 5,430,000 gives 1 hour and a
     * remainder of 1,830,000, which is 30 minutes, so "1h30min". With 1,800,000 the hour count is
     * 0, so only "30min" is formatted.
     */
    private fun formatRemainingTime(validTime: Long): String {
        val hours = validTime / (1000 * 60 * 60)
        val minutes = (validTime % (1000 * 60 * 60)) / (1000 * 60)

        return if (hours == 0L) {
            getString(R.string.saas_policy_remind_time, "%dmin".format(minutes))
        } else {
            getString(R.string.saas_policy_remind_time, "%dh%dmin".format(hours, minutes))
        }
    }

    private fun copyAddress(v: View) {
        (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText(null, contact_addr_content.text))
        showToast(R.string.copy_success)
    }

    private fun startRefreshing() {
        // Puts the view back into the refreshing state, as onCreate does.
        pull_sv_device_service_detail?.let { it.setRefreshing(true) }
    }

    private fun openSharedService(v: View) {
        val intent = Intent(this, DeviceSharedServiceDetailActivity::class.java)
        // Passes the serial under the same extra key that onCreate reads.
        intent.putExtra("com.hikvision.hikconnectEXTRA_SERIAL_NO", serialNo)
        startActivity(intent)
    }

    private fun showPermissionPopup(v: View) {
        // Dims the window before the popup appears; the popup's dismiss listener restores full
        // opacity.
        setWindowAlpha(0.8f)
        // The popup is shown even when no data can be built. updateData runs only when the entity,
        // serial and device model are all available; otherwise the popup keeps whatever data it
        // already had.
        popupWindow.showAtLocation(parent_layout, Gravity.BOTTOM, 0, 0)

        //更新設備服務權限
        if (!AppUtils.isNull(deviceEntity) && !serialNo.isNullOrEmpty()) {
            var deviceModel:DeviceModel? = null
            //网关子设备
            if (ARouter.getInstance().navigation(IGatewayBoxCommonApi::class.java)?.isSupported(serialNo!!) == true) {
                //从请求的设备信息中获取设备型号
                deviceModel = ARouter.getInstance().navigation(IGatewayBoxCommonApi::class.java).getDeviceInfoEx(serialNo!!)?.enumModel
            } else {
                //从本地缓存设备信息获取设备型号
                deviceModel = DeviceManager.getDevice(serialNo).local()?.deviceModel
            }

            // A null model, for example a device missing from the local cache, skips building the
            // popup rows.
            if (deviceModel != null) {
                val policyData = ArrayList<DevicePolicyAdapterData>()

                //添加所有支持的服务
                //type
                //"0","预览"
                //"1","配置"
                //"2","布撤防"
                //"3","回放"
                val supportPolicyList = DeviceTypeUtil.getModelPolicy(deviceModel)
                // Adds one row per supported type. An enabled policy gives its status and
                // timeType, with -2 when timeType is null. A super installer's type 1 policy gives
                // status 2 and timeType -1. A type with no enabled policy gives status 0 and
                // timeType -2.
                supportPolicyList.forEach { supportPolicyItem ->
                    val supportPolicyType = supportPolicyItem.toInt()
                    val policyItem = deviceEntity?.policys?.find {
                        it.type == supportPolicyType && it.status == 1//只有开通服务的才显示
                    }

                    if (AppUtils.isNotNull(policyItem)) {
                        if (deviceEntity?.superInstaller == true && policyItem?.type == 1) {//如果是超级本地配置权限，只支持配置授权
                            policyData.add(DevicePolicyAdapterData(supportPolicyType, 2, -1))
                        } else {
                            // The policy was found with status 1, so the status passed here is 1.
                            policyData.add(DevicePolicyAdapterData(supportPolicyType, policyItem?.status ?:0, policyItem?.timeType ?: -2))
                        }
                    } else {
                        policyData.add(DevicePolicyAdapterData(supportPolicyType, 0, -2))
                    }
                }

                //添加其他服务
                deviceEntity?.policys?.forEach{ policyItem ->
                    when(policyItem.type) {
                        2/*布撤防*/, 4/*应用上传考勤*/, 5/*云服务三方考勤*/ -> {//只显示开通的特殊服务
                            if (policyItem.status == 1) {
                                policyData.add(DevicePolicyAdapterData(policyItem.type, 3, -1, deviceEntity?.thirdPartyCompanyName ?: ""))
                            }
                        }
                    }
                }
                // The non-null assertions rely on the entity and serial checks at the top of this
                // block.
                popupWindow.updateData(policyData, deviceEntity!!.groupId, serialNo!!, false)
            }
        }
    }

    private fun restoreWindowAlpha() {
        setWindowAlpha(1f)
    }

    private fun setWindowAlpha(alpha: Float) {
        // The attributes object is written back to the window, because changing the returned copy
        // alone does not apply the new alpha.
        val lp = window.attributes
        lp.alpha = alpha
        window.attributes = lp
    }
}
