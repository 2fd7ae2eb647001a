/*
 * This activity shows the shared service of one device: the sharing company's profile and the
 * remaining time of each active permission policy, with a popup for editing those policies.
 * onCreate reads the serial number from the intent and wires the title bar, pull-to-refresh, the
 * address copy button and the popup. It then sets the refreshing state, and the refresh listener
 * asks the presenter for the device data. The presenter reports back through showSharedInfo, which
 * fills sharedInfo, policies and groupId from the first entry, and through onOperationResult. The
 * permission popup reads policies and groupId from the last load, and a successful update reloads
 * after a one-second delay.
 */
package com.hikvision.hikconnect.convergence.page.service.detail

import com.bumptech.glide.Glide

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.base.frame.BaseActivity
import com.hikvision.hikconnect.convergence.R
import com.hikvision.hikconnect.gateway.box.api.arouter.api.IGatewayBoxCommonApi
import com.hikvision.hikconnect.library.view.pulltorefresh.IPullToRefresh
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshBase
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaasDeviceInfoResp
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaasSiteDeviceInfoResp
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.ys.devicemgr.DeviceManager
import kotlinx.android.synthetic.main.activity_device_service_detail_layout.*
import unnamed.AppUtils
import unnamed.DevicePolicyAdapterData
import unnamed.DeviceTypeUtil
import unnamed.EditPolicyPopupWindow
import unnamed.OnPolicyUpdateListener
import unnamed.bindListeners
import unnamed.PullToRefreshLayoutCreator
import unnamed.ServiceDetailView

/**
 * 普通设备服务页面
 */
class DeviceSharedServiceDetailActivity : BaseActivity(),ServiceDetailView {

    /**
     * Created on first use with this activity as its view, so its results come back through
     * showSharedInfo and onOperationResult.
     */
    private val presenter by lazy { DeviceServiceDetailPresenter(this) }
    /**
     * Set only by showSharedInfo from the first returned entry, and null until a non-empty result
     * arrives.
     */
    private var sharedInfo: SaasSiteDeviceInfoResp.SharedInfo? = null
    /**
     * Read both by the policy section of showSharedInfo and by onModifyPermissionClick when it
     * builds the popup list.
     */
    private var policies: List<SaasSiteDeviceInfoResp.Policy>? = null
    /**
     * Comes from the intent in onCreate, which returns early when it is null or empty, so the
     * later non-null assertions in listeners only run once it is set.
     */
    private var serialNo: String? = null
    private var groupId: String? = null
    /**
     * A full-width, content-height popup for editing policies, created lazily when onCreate first
     * configures it.
     */
    private val popupWindow by lazy { EditPolicyPopupWindow(this, ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT) }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device_service_detail_layout)
        serialNo = intent.getStringExtra("com.hikvision.hikconnectEXTRA_SERIAL_NO")
        // With no serial number the layout is shown, but no title, listeners or refresh are set
        // up, so nothing later asserts serialNo non-null.
        if (serialNo.isNullOrEmpty()){
            return
        }
        titleBar.setTitle(R.string.saas_service_detail)
        titleBar.addBackButton()

        // The partner section is always hidden on this page.
        partner_service_layout.visibility = View.GONE

        // Being focusable and touchable outside lets a tap outside close the popup, and the
        // dismiss listener restores the full alpha that onModifyPermissionClick lowered to 0.8.
        popupWindow.run {
            animationStyle = R.style.PopupAnimation
            isFocusable = true
            isOutsideTouchable = true

            setOnDismissListener { resetWindowAlpha() }
        }

        pull_sv_device_service_detail?.run {
            setLoadingLayoutCreator(PullToRefreshLayoutCreator())
            // The refresh listener is the only place this activity requests data, and it reloads
            // by serial number on every refresh.
            setOnRefreshListener(PullToRefreshBase.OnRefreshListener<ScrollView> { refreshView ->
                presenter.requestDevices(serialNo!!)
            })
            // Refreshing is allowed only by pulling from the top.
            mode = IPullToRefresh.Mode.PULL_FROM_START
        }

        addr_copy_iv.setOnClickListener{
            copyContactAddress(it)
        }

        // After a successful policy update the page reloads after a delay, and a failed update
        // leaves the page as it is.
        popupWindow.bindListeners(object : OnPolicyUpdateListener{

            override fun onSuccess() {
                startRefreshing()
            }
            override fun onFail() {

            }
        })

        bottom_modify_device_permission_tv.setOnClickListener{
            onModifyPermissionClick(it)
        }

        // Sets the refreshing state for the first load of the page.
        pull_sv_device_service_detail.setRefreshing(true)
    }

    private fun resetWindowAlpha() {
        setWindowAlpha(1.0f)
    }
    /**
     * Copies the address text currently shown on screen, with a null clip label, and then confirms
     * with a toast.
     */
    private fun copyContactAddress(view:View){
        // 获取剪切板管理器
        val cmb = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // 设置内容到剪切板
        cmb.primaryClip = ClipData.newPlainText(null, contact_addr_content.text)
        showToast(R.string.copy_success)
    }

    /**
     * Dims the window, shows the popup at the bottom of parent_layout, and then works out the
     * device model that decides which policies the popup lists.
     */
    private fun onModifyPermissionClick(view:View){
        setWindowAlpha(0.8f)
        popupWindow.showAtLocation(findViewById<View>(R.id.parent_layout), Gravity.BOTTOM, 0, 0)
        // Uses the gateway box API's extended info when that API is available and supports this
        // serial. Otherwise, including when navigation returns null, it uses the device manager's
        // local model.
        val enumModel = if (ARouter.getInstance().navigation<IGatewayBoxCommonApi>(IGatewayBoxCommonApi::class.java)?.isSupported(serialNo!!) == true){
            ARouter.getInstance().navigation<IGatewayBoxCommonApi>(IGatewayBoxCommonApi::class.java).getDeviceInfoEx(serialNo!!)?.enumModel
        }else{
            DeviceManager.getDevice(serialNo).local()?.deviceModel
        }

        // With no model, updateData is not called, so this call gives the popup no new list.
        enumModel?.let{
            // One entry is built for each policy type the model allows, converting each value with
            // toInt().
            val explicitList= DeviceTypeUtil.getModelPolicy(enumModel)
            val list = ArrayList<DevicePolicyAdapterData>()
            explicitList.forEach {
                // An allowed type with an active policy (status 1) takes that policy's status and
                // timeType, with -2 when timeType is null. Otherwise it gets status 0 and timeType
                // -2. Example: allowed types 0 and 1, with only an active type 0 policy of
                // timeType -1, gives (0,1,-1) and (1,0,-2).
                val model= policies?.firstOrNull { model->
                    model.type == it.toInt() && model.status == 1
                }
                if (AppUtils.isNotNull(model)){
                    list.add(DevicePolicyAdapterData(it.toInt(),model?.status?:0,model?.timeType?:-2))
                }else{
                    list.add(DevicePolicyAdapterData(it.toInt(),0,-2))
                }
            }
            // Each active policy of type 2, 4 or 5 adds another entry with status 3 and timeType
            // -1 after the model entries, so a type can appear twice.
            policies?.forEach{
                if ((it.type == 2 || it.type == 4 || it.type == 5) && it.status == 1){
                    list.add(DevicePolicyAdapterData(it.type,3,-1))
                }
            }
            // A null groupId or serialNo is passed as an empty string, and allowAdd is false.
            popupWindow.updateData(data =list,groupId = groupId ?:"",serialNo=serialNo?:"",allowAdd = false)
        }
    }
    /**
     * Waits 1000 ms before setting the refreshing state again, and the safe call skips this when
     * the view is gone.
     */
    private fun startRefreshing() {
        Handler().postDelayed({
            pull_sv_device_service_detail?.setRefreshing(true)
        }, 1000L)
    }
    /**
     * 设置窗口透明度
     *
     * @param alpha
     */
    fun setWindowAlpha(alpha: Float) {
        // The attributes are written back to the window because changing the alpha field alone
        // does not update the window.
        val lp = window.attributes
        lp.alpha = alpha
        window.attributes = lp
    }

    /**
     * Success reloads after the same delay used for popup updates, and failure only shows a toast
     * without reloading.
     */
    override fun onOperationResult(success: Boolean) {
        if (success){
            startRefreshing()
        }else{
            showToast(R.string.hc_public_operational_fail)
        }

    }

    override fun showSharedInfo(dataEntityList: List<SaasDeviceInfoResp.DataEntity>) {
        // Stops the refresh indicator before the empty check, so it ends even when nothing is
        // returned.
        pull_sv_device_service_detail?.onRefreshComplete()
        // An empty result keeps the earlier fields and views unchanged.
        if (dataEntityList.isEmpty()){
            return
        }
        // Only the first entry is used, and any further entries are ignored.
        sharedInfo = dataEntityList[0]?.shared
        policies = dataEntityList[0]?.shared?.policys
        groupId = dataEntityList[0]?.groupId
        // With no shared info the company block keeps whatever visibility it already had.
        if (!AppUtils.isNull(sharedInfo)) {
            if (AppUtils.isNotNull(sharedInfo!!.company)) {
                layout_company_detail.visibility = View.VISIBLE
                // Each optional company field below follows one pattern: null or empty hides its
                // view, and any other value shows it. The logo is trimmed before Glide loads it.
                sharedInfo!!.company!!.logo.let {
                    if (it.isNullOrEmpty()) {
                        provider_company_logo.visibility = View.GONE
                    } else {
                        provider_company_logo.visibility = View.VISIBLE
                        Glide.with(this@DeviceSharedServiceDetailActivity)
                            .asDrawable().load(sharedInfo!!.company!!.logo!!.trim())
                            .into(provider_company_logo)
                    }
                }

                // The name is set without a null or empty check, unlike the other fields.
                provider_company_name.text = sharedInfo!!.company!!.name

                // The shared-key label is shown whenever company data exists.
                provider_company_key_tv.visibility = View.VISIBLE
                provider_company_key_tv.text = getString(R.string.installer_shared_key)

                sharedInfo!!.company!!.intro.let {
                    if (it.isNullOrEmpty()) {
                        company_description_tv.visibility = View.GONE
                    } else {
                        company_description_tv.visibility = View.VISIBLE
                        company_description_tv.text = sharedInfo!!.company!!.intro
                    }
                }

                sharedInfo!!.company!!.phone.let {
                    if (it.isNullOrEmpty()) {
                        contact_phone_layout.visibility = View.GONE
                    } else {
                        contact_phone_layout.visibility = View.VISIBLE
                        contact_phone_content.text = sharedInfo!!.company!!.phone
                    }
                }
                sharedInfo!!.company!!.website.let {
                    if (it.isNullOrEmpty()) {
                        contact_website_layout.visibility = View.GONE
                    } else {
                        contact_website_layout.visibility = View.VISIBLE
                        contact_website_content.text = sharedInfo!!.company!!.website
                    }
                }
                sharedInfo!!.company!!.email.let {
                    if (it.isNullOrEmpty()) {
                        contact_email_layout.visibility = View.GONE
                    } else {
                        contact_email_layout.visibility = View.VISIBLE
                        contact_email_content.text = sharedInfo!!.company!!.email
                    }
                }
                sharedInfo!!.company!!.addr.let {
                    if (it.isNullOrEmpty()) {
                        contact_addr_layout.visibility = View.GONE
                    } else {
                        contact_addr_layout.visibility = View.VISIBLE
                        contact_addr_content.text = sharedInfo!!.company!!.addr
                    }
                }
            } else {
                layout_company_detail.visibility = View.GONE
            }
        }

        // A null or empty list hides the policy section.
        if (!policies.isNullOrEmpty()) {
            device_policy_layout.visibility = View.VISIBLE
            // The real-time policy is the first one of type 0 with status 1. A timeType of -1
            // shows the permanent text, a non-null surplusTime shows the formatted remaining time,
            // and otherwise its row is hidden.
            val realtimePolicy = policies?.firstOrNull { it.type == 0 &&it.status==1 }
            var time = when {
                realtimePolicy?.timeType == -1 -> getString(R.string.site_device_permission_permanent)
                AppUtils.isNotNull(realtimePolicy?.surplusTime) ->
                    formatRemainingTime(realtimePolicy?.surplusTime ?: 0)
                else -> null
            }
            if (AppUtils.isNotNull(time)) {
                bottom_policy_preview_layout.visibility = View.VISIBLE
                bottom_policy_preview_textview.text = time
            } else {
                bottom_policy_preview_layout.visibility = View.GONE
            }

            // The configuration row (type 1) follows the same rules as the real-time row.
            val configPolicy = policies?.firstOrNull { it.type == 1&&it.status==1 }
            time = when {
                configPolicy?.timeType == -1 -> getString(R.string.site_device_permission_permanent)
                AppUtils.isNotNull(configPolicy?.surplusTime) ->
                    formatRemainingTime(configPolicy?.surplusTime ?: 0)
                else -> null
            }
            if (AppUtils.isNotNull(time)) {
                bottom_policy_config_layout.visibility = View.VISIBLE
                bottom_policy_config_textview.text = time
            } else {
                bottom_policy_config_layout.visibility = View.GONE
            }

            // The replay row (type 3) follows the same rules.
            val replayPolicy = policies?.firstOrNull { it.type == 3&&it.status==1 }
            time = when {
                replayPolicy?.timeType == -1 -> getString(R.string.site_device_permission_permanent)
                AppUtils.isNotNull(replayPolicy?.surplusTime) ->
                    formatRemainingTime(replayPolicy?.surplusTime ?: 0)
                else -> null
            }
            if (AppUtils.isNotNull(time)) {
                bottom_policy_replay_layout.visibility = View.VISIBLE
                bottom_policy_replay_textview.text = time
            } else {
                bottom_policy_replay_layout.visibility = View.GONE
            }

            // Type 2 is only checked for an active entry, and when one exists it always shows the
            // permanent text without any remaining time.
            val arcPolicy = policies?.any { it.type == 2&&it.status==1 }?: false
            if (arcPolicy) {
                bottom_policy_arc_layout.visibility = View.VISIBLE
                bottom_policy_arc_textview.text = getString(R.string.site_device_permission_permanent)
            } else {
                bottom_policy_arc_layout.visibility = View.GONE
            }

            // The attendance row (type 4) uses the same permanent, remaining-time or hidden rules.
            val attendancePolicy = policies?.firstOrNull { it.type == 4&&it.status==1 }
            time = when {
                attendancePolicy?.timeType == -1 -> getString(R.string.site_device_permission_permanent)
                AppUtils.isNotNull(attendancePolicy?.surplusTime) ->
                    formatRemainingTime(attendancePolicy?.surplusTime ?: 0)
                else -> null
            }
            if (AppUtils.isNotNull(time)) {
                bottom_policy_attendance_layout.visibility = View.VISIBLE
                bottom_policy_attendance_textview.text = time
            } else {
                bottom_policy_attendance_layout.visibility = View.GONE
            }

            // The third-party attendance row (type 5) uses the same rules.
            val thirdAttendancePolicy = policies?.firstOrNull { it.type == 5&&it.status==1 }
            time = when {
                thirdAttendancePolicy?.timeType == -1 -> getString(R.string.site_device_permission_permanent)
                AppUtils.isNotNull(thirdAttendancePolicy?.surplusTime) ->
                    formatRemainingTime(thirdAttendancePolicy?.surplusTime ?: 0)
                else -> null
            }
            if (AppUtils.isNotNull(time)) {
                bottom_third_policy_attendance_layout.visibility = View.VISIBLE
                bottom_policy_third_attendance_textview.text = time
            } else {
                bottom_third_policy_attendance_layout.visibility = View.GONE
            }
        } else {
            // With no policies every policy row is hidden through its parent layout.
            device_policy_layout.visibility = View.GONE
        }
    }
    /**
     * 格式化时间
     */
    private fun formatRemainingTime(time: Long): String{
        // The time is in milliseconds and seconds are dropped. Example: 5,400,000 ms gives hour 1
        // and min 30, so "1h30min".
        val hour = time/(1000 * 60 * 60)
        val min = time%(1000 * 60 * 60)/(1000 * 60)
        // Under an hour only minutes are shown, so 1,800,000 ms gives "30min" and anything under a
        // minute gives "0min".
        return if ( hour == 0L ){
            getString(R.string.saas_policy_remind_time, String.format("%dmin",min))
        } else {
            getString(R.string.saas_policy_remind_time, String.format("%dh%dmin",hour,min))
        }
    }
}
