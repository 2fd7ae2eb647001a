/*
 * Shows the detail page for one SaaS site message taken from the launching intent and, depending
 * on its pushStatus, lets the user agree, reject, change a device password or simply acknowledge
 * it. onCreate checks the message, starts the arc-info request (plus a move-status request for
 * device-group transfers), binds click handlers, and updateTitleBar then renders the title,
 * company sections and every status-dependent section in a fixed order. Actions go to
 * SiteOwnerTransferPresenter, DeviceUnbindPresenter or a RejectAuthorizeTask, and their results
 * come back through the SiteAuthView and DeviceSearchView callbacks, which edit saasMessageInfo in
 * place and redraw parts of the page. saasMessageInfo is one shared object read by the presenter
 * and the device adapter, and pollingTimer carries the trust-polling task until authorization,
 * user cancel or destroy stops it.
 */
package com.hikvision.hikconnect.convergence.page.detail

import com.bumptech.glide.Glide

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.add.unbind.activity.DeviceUnbindPresenter
import com.hikvision.hikconnect.convergence.R
import com.hikvision.hikconnect.convergence.page.base.BaseSiteAuthPresenter
import com.hikvision.hikconnect.convergence.page.detail.edit.EditDevicePolicyActivity
import com.hikvision.hikconnect.convergence.page.detail.share.MultiShareActivity
import com.hikvision.hikconnect.convergence.page.detail.share.ShareAccountSelectInfo
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.library.view.pulltorefresh.IPullToRefresh.Mode
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshScrollView
import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.hikvision.hikconnect.log.dclog.event.SiteTransferProcessEvent
import com.hikvision.hikconnect.msg.api.model.SaasMessageInfo
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.routertemp.api.constant.PushStatus
import com.hikvision.hikconnect.routertemp.api.model.saas.ArcSubPermission
import com.hikvision.hikconnect.routertemp.api.model.saas.DeviceMoveDetail
import com.hikvision.hikconnect.routertemp.api.model.saas.ExpPolicyEntity
import com.hikvision.hikconnect.routertemp.api.model.saas.SaasSiteDeviceInfo
import com.hikvision.hikconnect.routertemp.api.model.saas.SharedInfo
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.arouter.ActivityUtilsService
import com.hikvision.hikconnect.sdk.arouter.reactnative.SaasReactService
import com.hikvision.hikconnect.sdk.device.SADPDevice
import com.hikvision.hikconnect.sdk.eventbus.SetRefreshingChannelListViewEvent
import com.hikvision.hikconnect.sdk.pre.http.api.HikConvergenceApi
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaasMoveDeviceSiteRequest
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaasMoveDeviceSiteResp
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaasSiteRejectAuthorizeInfo
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaasSiteInfoResp
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SiteArcInfo
import com.hikvision.hikconnect.utils.JsonUtils
import com.ys.yslog.YsLog

import io.reactivex.Observable

import java.util.ArrayList
import java.util.Timer

import org.greenrobot.eventbus.EventBus

import unnamed.BtnEventUtil
import unnamed.CommonDialog
import unnamed.DefaultLoadingLayoutCreator
import unnamed.DeviceMoveAdapter
import unnamed.DeviceNameAdapter
import unnamed.DeviceSearchView
import unnamed.LogUtil
import unnamed.MoveDeviceRefreshListener
import unnamed.MoveDeviceStatusObserver
import unnamed.OwnerTransferSpan
import unnamed.PermissionStatementClickSpan
import unnamed.RejectAuthorizeCallback
import unnamed.RejectAuthorizeTask
import unnamed.SiteAuthView
import unnamed.SiteDeviceAdapter
import unnamed.SiteTransferTipDialog
import unnamed.TransferTipNegativeListener
import unnamed.TransferTipPositiveListener
import unnamed.SaasMsgDetailTimerTask as TrustPollingTask
import unnamed.UsagePermissionAdapter
import unnamed.isNotNull
import unnamed.isNull
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.setTextSafely
import io.reactivex.schedulers.Schedulers
import androidx.appcompat.app.AlertDialog

/**
 * Implements both view interfaces so the two presenters can report back here. Most callbacks read
 * saasMessageInfo with !!, which holds because onCreate finishes the activity before any presenter
 * exists when the message extra is missing.
 */
class SaasMsgDetailActivity : BaseActivity(), SiteAuthView, DeviceSearchView {

    /**
     * Set once in onCreate and never reassigned afterwards, only mutated: policy selections,
     * shared, devices, ids and even pushStatus change in place. The presenter and
     * SiteDeviceAdapter get this same object, so their view of it follows these edits.
     */
    var saasMessageInfo: SaasMessageInfo? = null
    /**
     * Created in onCreate only after the null check passes. updateTitleBar runs before this
     * assignment, so the render path it triggers must not reach the presenter.
     */
    lateinit var sitePresenter: SiteOwnerTransferPresenter
    /**
     * Built lazily by updateDeviceListAdapter and reused afterwards. onSiteDeviceInfoLoaded sets
     * it back to null so the next update builds a fresh adapter over the replaced device list.
     */
    private var deviceAdapter: SiteDeviceAdapter? = null

    /**
     * Filled by onArcInfoLoaded after requestSiteArcInfo answers; until then a tap on an arc row
     * in the device list does nothing.
     */
    private var siteArcInfo: SiteArcInfo? = null

    /**
     * Cleared by onDeviceSearchStopped; it is public so other classes can read or set it.
     */
    var isSearchingDevice = false
    /**
     * Turned on when trust polling starts in onTrustCancelRequested; onTrustResultDialog uses it
     * to choose result texts and whether confirming leads to the site list.
     */
    private var isPolling = false
    /**
     * Copied from the isShared flag of onSiteAuthorized and read by onTrustResultDialog while
     * polling.
     */
    private var isSharedSite = false
    /**
     * Start of the timed span logged with SiteTransferProcessEvent. It comes from the intent
     * extra, defaulting to 0, and is reset when polling begins; the logged value is endTime minus
     * startTime in milliseconds, e.g. 25000 - 10000 gives 15000.
     */
    var startTime = 0L
    private var endTime = 0L
    var retryCount = 0
    /**
     * Last device reported by the SADP search. onDeviceSearchTimeout shows the failure dialog only
     * while this is still null, and onDeviceSerialResult needs it to open the password page.
     */
    private var sadpDevice: SADPDevice? = null
    /**
     * One java.util.Timer for the whole activity; its tasks run on the timer's own background
     * thread, and once cancel() has run it accepts no further schedule calls.
     */
    private val pollingTimer = Timer()
    var remarksMaxLines = 16

    /**
     * unbind device presenter
     */
    val deviceUnbindPresenter: DeviceUnbindPresenter by lazy {
        DeviceUnbindPresenter(this)
    }
    /**
     * Starts true and is forced back to true for unconsumed owner transfers; onAgreeClicked passes
     * it to acceptTransfer for TRANSFER_OWNER messages.
     */
    private var isOriginalCompanySelected = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before any findViewById below, since every handler and updater
        // looks views up by id on each call.
        setContentView(R.layout.base_saas_msg_info_layout)
        saasMessageInfo = intent.getParcelableExtra("com.hikvision.hikconnect.EXTRA_MSG_INFO")
        // When the extra is absent startTime stays 0, so the elapsed value logged on agree is then
        // the raw current time in milliseconds.
        startTime = intent.getLongExtra("com.hikvision.hikconnect.EXTRA_START_TIME", 0)
        // Without a message nothing on the page can be rendered, and every later !! on
        // saasMessageInfo would throw, so the activity closes at once.
        if (saasMessageInfo.isNull()) {
            finish()
            return
        }
        // Despite its name this renders the whole page, not just the title, from the message's
        // current fields.
        updateTitleBar()
        sitePresenter = SiteOwnerTransferPresenter(this, this)
        // The presenter gets the same message object, so edits made here are what it sends on
        // agree or reject.
        sitePresenter.saasMessageInfo = saasMessageInfo
        // A null groupId is sent as an empty string.
        sitePresenter.requestSiteArcInfo(saasMessageInfo!!.groupId ?: "")
        // Device-group transfers need the server's move status before the list and buttons can be
        // shown; false here means a waiting dialog is shown while it loads.
        if (saasMessageInfo!!.pushStatus == PushStatus.TRANSFER_DEVICE_GROUP.type) {
            requestMoveDeviceStatus(false)
        }
        // 设置选择所有权限的下划线
        findViewById<TextView>(R.id.all_permission_selected_button).apply {
            // Sets the paint flags directly to underline the select-all label and keep it
            // anti-aliased, without a span.
            paint.flags = (Paint.UNDERLINE_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG)
            paint.isAntiAlias = true
        }
        // The open and close buttons of each contact panel swap visibility with the panel, so only
        // one of the pair is visible at a time.
        findViewById<TextView>(R.id.open_contact_button).apply {
            setOnClickListener {
                showCompanyContact()
            }
        }
        // 关闭查看联系方式
        findViewById<TextView>(R.id.close_contact_button).apply {
            setOnClickListener {
                hideCompanyContact()
            }
        }
        findViewById<TextView>(R.id.partner_open_contact_button).apply {
            setOnClickListener {
                showPartnerContact()
            }
        }
        // 关闭查看联系方式
        findViewById<TextView>(R.id.partner_close_contact_button).apply {
            setOnClickListener {
                hidePartnerContact()
            }
        }
        // 全部权限
        findViewById<TextView>(R.id.all_permission_selected_button).apply {
            setOnClickListener {
                onSelectAllPermissionsClicked()
            }
        }
        // 同意
        findViewById<TextView>(R.id.agreeTv).apply {
            setOnClickListener {
                onAgreeClicked()
            }
        }
        // 拒绝
        findViewById<TextView>(R.id.rejectTv).apply {
            setOnClickListener {
                onRejectClicked()
            }
        }
        // 修改密码
        findViewById<TextView>(R.id.reset_pwd_tv).apply {
            setOnClickListener {
                onResetPwdClicked()
            }
        }

        // 原公司同意
        findViewById<ImageButton>(R.id.trust_original_company_selected_switch)?.apply {
            // Safe call because this switch may be absent from the inflated layout; the handler
            // flips isOriginalCompanySelected and its icon together.
            setOnClickListener {
                toggleOriginalCompanySelection()
            }
        }

        // 查看密码详情
        findViewById<TextView>(R.id.to_check_password_btn)?.apply {
            // Shows a static explanation dialog; nothing on the message changes.
            setOnClickListener {
                showPasswordDetailDialog()
            }
        }

        // Used by notice-type messages, where this is the only bottom button shown.
        findViewById<TextView>(R.id.i_know_btn)?.apply {
            setOnClickListener {
                closeActivity()
            }
        }
    }

    private fun updateTitleBar() {
        // Titles are chosen by pushStatus; a status with no branch leaves the title bar with
        // whatever title it already had.
        findViewById<TitleBar>(R.id.title_bar).apply {
            addBackButton()
            when (saasMessageInfo!!.pushStatus) {
                PushStatus.TRANSFER_GROUP.type -> {
                    // Records a fixed button-event id for this message type before setting its
                    // title.
                    BtnEventUtil.report(160014)
                    setTitle(getString(R.string.saas_device_delivery_application))
                }

                PushStatus.TRUST_RESOURCE.type,
                PushStatus.TRUST_RESOURCE_CAT.type -> {
                    BtnEventUtil.report(160024)
                    // isAttendance is tested before isThirdAttendance, so when both are 1 the
                    // plain attendance title wins; the third-party title embeds
                    // thirdAttendanceName.
                    if (saasMessageInfo?.isAttendance == 1) {
                        //考勤
                        setTitle(getString(R.string.saas_attendance_service_authority_request))
                    } else if (saasMessageInfo?.isThirdAttendance == 1) {
                        // 第三方考勤
                        setTitle(
                            getString(
                                R.string.attendance_service_permission_request_key_new,
                                saasMessageInfo?.thirdAttendanceName
                            )
                        )
                    } else {
                        setTitle(getString(R.string.saas_trust_permission_application)) // 信任权限申请
                    }
                }

                PushStatus.TRANSFER_OWNER.type -> {
                    BtnEventUtil.report(160021)
                    setTitle(getString(R.string.saas_device_transfer_application)) // 设备转让申请
                }

                PushStatus.RELEASE_RESOURCE.type -> {
                    // isArc equal to 1 selects the component-unbind title; any other value selects
                    // the resource-recycling title.
                    if (saasMessageInfo?.isArc == 1) {
                        setTitle(getString(R.string.release_arc_resource_info)) // 组件解绑通知
                    } else {
                        setTitle(getString(R.string.release_resource_info)) // 资源回收通知
                    }
                }

                PushStatus.TRANSFER_DEVICE_GROUP.type -> {
                    setTitle(getString(R.string.saas_device_group_transfer_application)) // 设备部分转让申请
                }

                PushStatus.TRANSFER_DEVICE_GROUP.type -> {
                    setTitle(getString(R.string.device_permission_change_key)) // 设备权限变更
                }

                PushStatus.ENABLE_CAPABILITIES.type -> {
                    setTitle(getString(R.string.enable_capabilitie_info)) // 启用能力通知
                }

                PushStatus.DISABLE_CAPABILITIES.type -> {
                    setTitle(getString(R.string.disable_capabilitie_info)) // 禁用能力通知
                }

                PushStatus.FLOW_ENABLE.type -> {
                    setTitle(getString(R.string.passenger_flow_enabled_title)) // 客流能力激活
                }

                PushStatus.FLOW_DISABLE.type -> {
                    setTitle(getString(R.string.passenger_flow_disabled_title)) // 客流服务被禁用
                }

                PushStatus.TEMP_ENABLE.type -> {
                    setTitle(getString(R.string.temperature_measurement_enabled_title)) // 测温能力激活
                }

                PushStatus.TEMP_DISABLE.type -> {
                    setTitle(getString(R.string.temperature_measurement_disabled_title)) // 测温能力被禁用
                }

                PushStatus.RESET_DEVICE_PWD.type -> {
                    setTitle(getString(R.string.reset_device_password)) // 修改设备本地密码
                }

                PushStatus.REMOTE_RESET_DEVICE_PWD.type -> {
                    setTitle(getString(R.string.reset_device_password)) // 修改设备本地密码
                }

                PushStatus.RESET_DEVICE_PWD_SUCCESSED.type -> {
                    setTitle(getString(R.string.reset_pwd_success)) // 修改成功
                }

                PushStatus.RESET_DEVICE_PWD_FAILED.type -> {
                    setTitle(getString(R.string.reset_pwd_failed)) // 修改失败
                }

                PushStatus.CANCEL_TRUST_RESOURCE.type -> {
                    setTitle(getString(R.string.saas_cancel_trust_permission_title)) // 取消信任权限通知
                }

                PushStatus.PROVIDER_CANCEL_SITE_SHARE.type -> {
                    setTitle(getString(R.string.saas_provider_releases_trust_authorization)) // 授权方取消代维通知
                }

                PushStatus.INSTALLER_CANCEL_SITE_SHARE.type -> {
                    setTitle(getString(R.string.saas_cancel_authorization_of_provider)) // 代维取消授权方通知
                }

                PushStatus.DEVICE_OFFLINE.type -> {
                    setTitle(getString(R.string.saas_axpro_offline_label))
                }

                PushStatus.FACE_CAPTURE.type -> {
                    setTitle(getString(R.string.face_capture)) // 抓拍确认
                }

                // c2bTrustStatus 7 selects the user-trust title; every other value selects the
                // apply-to-share title.
                PushStatus.INSTALLER_TRUST.type -> {
                    setTitle(
                        if (saasMessageInfo?.c2bTrustStatus == 7) {
                            resources.getString(R.string.device_user_trust_key) // 代维用户信任通知
                        } else {
                            resources.getString(
                                R.string.saas_ctob_apply_title //申请共享设备通知
                            )
                        }
                    )
                }

                PushStatus.DEVICE_CLOUD_STORAGE_ENABLE.type -> {
                    setTitle(getString(R.string.saas_cloud_storage_activated_title)) // 同步设备云存储状态
                }

                PushStatus.DEVICE_CLOUD_STORAGE_DISABLE.type -> {
                    setTitle(getString(R.string.saas_cloud_storage_disabled_title)) // 同步设备云存储状态
                }

                PushStatus.DEVICE_PERMISSION_CHANGED.type -> {
                    setTitle(getString(R.string.device_permission_change_key)) // 设备权限变更
                }

                PushStatus.SITE_DEVICE_USAGE_PERMISSION_CHANGED.type -> {
                    setTitle(getString(R.string.site_device_usage_permission_change_key)) // 设备使用权变更
                }
            }
        }

        // The single-company block is always shown below; the v2 block with partner details is
        // shown only for the two statuses tested next.
        val contactCompanyLayout =
            findViewById<View>(R.id.single_company_layout)
        val contactCompanyV2Layout =
            findViewById<View>(R.id.more_company_info_layout_v2)
        // These two statuses show both the installer and a second company, so both contact blocks
        // are filled and made visible.
        if (saasMessageInfo!!.pushStatus == PushStatus.TRUST_RESOURCE_CAT.type ||
            saasMessageInfo!!.pushStatus == PushStatus.INSTALLER_CANCEL_SITE_SHARE.type
        ) {
            // 代维取消授权展示的相关信息不同，所以使用新的布局
            contactCompanyLayout?.visibility = View.VISIBLE
            contactCompanyV2Layout?.visibility = View.VISIBLE

            // 公司官网
            findViewById<TextView>(R.id.web_site_content).setTextSafely(saasMessageInfo?.website)
            // 公司邮箱
            findViewById<TextView>(R.id.email_address_content).setTextSafely(saasMessageInfo?.email)
            // 公司电话
            findViewById<TextView>(R.id.company_phone_info_content).setTextSafely(saasMessageInfo?.phone)
            // 公司地址
            findViewById<TextView>(R.id.company_contact_address_content).setTextSafely(saasMessageInfo?.addr)
            // Tapping the address copies its displayed text to the clipboard; an empty address
            // copies nothing.
            findViewById<TextView>(R.id.company_contact_address_content).apply {
                setOnClickListener {
                    copyCompanyAddressFromSection()
                }
            }

            // 代理商官网
            findViewById<TextView>(R.id.partner_web_site_content).setTextSafely(saasMessageInfo?.shared?.company?.website)
            // 代理商邮箱
            findViewById<TextView>(R.id.partner_email_address_content).setTextSafely(saasMessageInfo?.shared?.company?.email)
            // 代理商电话
            findViewById<TextView>(R.id.partner_company_phone_info_content).setTextSafely(saasMessageInfo?.shared?.company?.phone)
            // 代理商公司地址
            findViewById<TextView>(R.id.partner_company_contact_address_content).setTextSafely(saasMessageInfo?.shared?.company?.addr)
            findViewById<TextView>(R.id.partner_company_contact_address_content).apply {
                setOnClickListener {
                    copyPartnerContactAddress()
                }
            }

            // 代维方logo
            loadCompanyLogo(findViewById(R.id.company_logo), saasMessageInfo?.logo)
            // 代维方名称
            findViewById<TextView>(R.id.company_name)?.text = saasMessageInfo?.companyName ?: ""
            // The cancel-share notice takes the second company from partnerName and partnerLogo,
            // while TRUST_RESOURCE_CAT takes it from shared.company. Each name is followed by its
            // role label, e.g. companyName A gives A(installer label); a null name is rendered as
            // the text null inside the template.
            if (saasMessageInfo!!.pushStatus == PushStatus.INSTALLER_CANCEL_SITE_SHARE.type) {
                findViewById<TextView>(R.id.company_description_tv).text =
                    getString(
                        R.string.saas_cancel_authorization_of_provider_detail,
                        "${saasMessageInfo?.companyName}(${getString(R.string.installer)})",
                        "${saasMessageInfo?.partnerName}(${getString(R.string.installer_shared_key)})"
                    )
                // 被代维方logo
                loadCompanyLogo(findViewById(R.id.partner_company_logo), saasMessageInfo?.partnerLogo)
                // 被代维方名称
                findViewById<TextView>(R.id.partner_company_name).text =
                    saasMessageInfo?.partnerName ?: ""
            } else {
                // Same description format as above, but the second party is shared.company.name.
                findViewById<TextView>(R.id.company_description_tv).text = getString(
                    R.string.provider_detail_instructions,
                    "${saasMessageInfo?.companyName}(${getString(R.string.installer)})",
                    "${saasMessageInfo?.shared?.company?.name}(${getString(R.string.installer_shared_key)})"
                )
                // 代理商logo
                loadCompanyLogo(findViewById(R.id.partner_company_logo), saasMessageInfo?.shared?.company?.logo)
                // 代理商名称
                findViewById<TextView>(R.id.partner_company_name).text =
                    saasMessageInfo?.shared?.company?.name ?: ""
            }

        } else {
            contactCompanyLayout?.visibility = View.VISIBLE
            contactCompanyV2Layout?.visibility = View.GONE

            // 公司官网
            findViewById<TextView>(R.id.web_site_content).setTextSafely(saasMessageInfo?.website)
            // 公司邮箱
            findViewById<TextView>(R.id.email_address_content).setTextSafely(saasMessageInfo?.email)
            // 公司电话
            findViewById<TextView>(R.id.company_phone_info_content).setTextSafely(saasMessageInfo?.phone)
            // 公司地址
            findViewById<TextView>(R.id.company_contact_address_content).setTextSafely(saasMessageInfo?.addr)
            findViewById<TextView>(R.id.company_contact_address_content).apply {
                setOnClickListener {
                    copyCompanyAddress()
                }
            }

            // Logo
            loadCompanyLogo(findViewById(R.id.company_logo), saasMessageInfo?.logo)

            // The provider-cancel notice labels the company with the shared-installer role and
            // uses a fixed description instead of intro.
            if (saasMessageInfo!!.pushStatus == PushStatus.PROVIDER_CANCEL_SITE_SHARE.type) {
                findViewById<TextView>(R.id.company_name).text = saasMessageInfo!!.companyName
                findViewById<TextView>(R.id.company_key_tv).text =
                    getString(R.string.installer_shared_key)
                findViewById<TextView>(R.id.company_description_tv).text = getString(
                    R.string.saas_provider_releases_trust_authorization_detail
                )
            } else {
                findViewById<TextView>(R.id.company_name).text = saasMessageInfo!!.companyName
                // Only a TRUST_RESOURCE message judged by a partner (isPartnerJudge) gets the
                // shared-installer label; all other cases show the service-provider label.
                if (saasMessageInfo!!.pushStatus == PushStatus.TRUST_RESOURCE.type) {
                    if (saasMessageInfo!!.isPartnerJudge) {
                        findViewById<TextView>(R.id.company_key_tv).text =
                            getString(R.string.installer_shared_key)
                    } else {
                        findViewById<TextView>(R.id.company_key_tv).text =
                            getString(R.string.service_provider)
                    }
                } else {
                    findViewById<TextView>(R.id.company_key_tv).text =
                        getString(R.string.service_provider)
                }
                // 简介
                if (saasMessageInfo!!.pushStatus == PushStatus.RELEASE_RESOURCE.type) {
                    // Checked in this order: RELEASE_RESOURCE shows intro as it is, even when
                    // empty; DEVICE_PERMISSION_CHANGED shows a fixed text; the rest show intro, or
                    // a fixed alert when intro is null or empty.
                    findViewById<TextView>(R.id.company_description_tv).text =
                        saasMessageInfo!!.intro
                } else if (saasMessageInfo!!.pushStatus == PushStatus.DEVICE_PERMISSION_CHANGED.type) {
                    findViewById<TextView>(R.id.company_description_tv).text =
                        getString(R.string.ax_per_change_message_desc_key)
                } else if (saasMessageInfo!!.intro.isNullOrEmpty()) {
                    findViewById<TextView>(R.id.company_description_tv).text =
                        getString(R.string.site_trusteeship_alert)
                } else {
                    findViewById<TextView>(R.id.company_description_tv).text =
                        saasMessageInfo!!.intro
                }
            }
        }

        // With no remarks the whole remarks block is hidden and the expand arrow is never set up.
        if (saasMessageInfo!!.describe.isNullOrEmpty()) {
            findViewById<LinearLayout>(R.id.site_remarks_layout).visibility = View.GONE
        } else {
            val remarksTextView =
                findViewById<TextView>(R.id.site_detail_remarks_textview)
            remarksTextView.text = saasMessageInfo!!.describe
            // Posted so it runs after the TextView has been laid out; before that getLayout() is
            // null and the ellipsis check would always report no truncation.
            remarksTextView.post {
                updateRemarksExpandButton()
            }
            findViewById<LinearLayout>(R.id.site_remarks_layout).visibility = View.VISIBLE
        }

        // The cancel-trust tip appears only when there is at least one device; a null companyName
        // is shown as an empty string.
        if (saasMessageInfo!!.pushStatus == PushStatus.CANCEL_TRUST_RESOURCE.type &&
            saasMessageInfo!!.devices != null && saasMessageInfo!!.devices.isNotEmpty()
        ) {
            findViewById<TextView>(R.id.cancel_trust_tips).visibility = View.VISIBLE
            findViewById<TextView>(R.id.cancel_trust_tips).text = getString(
                R.string.installer_cancel_trust_tip,
                saasMessageInfo!!.companyName ?: ""
            )
        } else {
            findViewById<TextView>(R.id.cancel_trust_tips).visibility = View.GONE
        }

        // The CtoC tip with the original-company switch is offered only for an unconsumed owner
        // transfer whose siteCategoryEnum is not 1.
        if (saasMessageInfo!!.pushStatus == PushStatus.TRANSFER_OWNER.type &&
            saasMessageInfo!!.consumed != 1 &&
            saasMessageInfo!!.siteCategoryEnum != 1
        ) {
            // ctoc
            findViewById<LinearLayout>(R.id.ctoc_tips_layout).visibility = View.VISIBLE
            // Resets the switch to selected each time this section is shown, so acceptTransfer
            // receives true unless the user turns it off.
            setOriginalCompanySelected(true)
        } else {
            findViewById<LinearLayout>(R.id.ctoc_tips_layout).visibility = View.GONE
        }

        // The section updaters run in this order; onSiteDeviceInfoLoaded calls them again after
        // replacing the message data.
        updatePolicyCatSection()

        updateShareSection()

        updateSuperInstallerSection()

        updateButtonsAfterStatus()

        updateDeviceListSection()
        // The transfer tip dialog is delayed 300 ms on the main looper, so it can fire after the
        // activity has started finishing, which showTransferDialogIfNeeded checks first.
        Handler().postDelayed(Runnable {
            showTransferDialogIfNeeded()
        }, 300)
    }

    private fun updateButtonsAfterStatus() {

        // Chooses the bottom area and status banner. Request statuses show either a consumed or
        // expired banner or the action buttons; INSTALLER_TRUST shows only a banner; cloud-storage
        // enable shows its own tip block; notice statuses show only the acknowledge button;
        // anything else hides all of them.
        val pushStatus = saasMessageInfo!!.pushStatus

        // 同意和拒绝
        if (pushStatus == PushStatus.TRUST_RESOURCE.type ||
            pushStatus == PushStatus.TRUST_RESOURCE_CAT.type ||
            pushStatus == PushStatus.TRANSFER_GROUP.type ||
            pushStatus == PushStatus.TRANSFER_DEVICE_GROUP.type ||
            pushStatus == PushStatus.TRANSFER_OWNER.type ||
            pushStatus == PushStatus.RESET_DEVICE_PWD.type ||
            pushStatus == PushStatus.REMOTE_RESET_DEVICE_PWD.type
        ) {
            // siteCategoryEnum equal to 1 is the only value that can show the rental-mode
            // description.
            updateRentalModeDesc(saasMessageInfo!!.siteCategoryEnum == 1)
            // An expired reset takes precedence over consumed, so such a message shows the expired
            // banner whatever its consumed value.
            if (saasMessageInfo!!.isResetExpired) {
                findViewById<LinearLayout>(R.id.bottom_layout).visibility = View.GONE
                findViewById<TextView>(R.id.cousumed_status_detail_tv).visibility = View.VISIBLE
                findViewById<TextView>(R.id.saas_msg_header_permission_statement).visibility =
                    View.GONE
                setConsumedStyle(R.color.c3_a20, R.color.c3, R.string.saas_reset_pwd_msg_expired)
            } else {
                // 任务已消费
                if (saasMessageInfo!!.consumed == 1) {
                    // A consumed request hides the buttons and shows a banner derived from
                    // acceptance instead.
                    findViewById<LinearLayout>(R.id.bottom_layout).visibility = View.GONE
                    findViewById<TextView>(R.id.cousumed_status_detail_tv).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.saas_msg_header_permission_statement).visibility =
                        View.GONE
                    // Password-reset messages use the same done banner for an accepted and for any
                    // other non-null acceptance.
                    val isResetPwd = saasMessageInfo!!.pushStatus == PushStatus.RESET_DEVICE_PWD.type ||
                            saasMessageInfo!!.pushStatus == PushStatus.REMOTE_RESET_DEVICE_PWD.type
                    // acceptance is a string: null selects the unknown style, exactly "true"
                    // selects approved, any other value selects rejected.
                    if (saasMessageInfo!!.acceptance.isNull()) {
                        setConsumedStyle(R.color.c13_a20, R.color.c13, R.string.tmt_unknown_wear_mask)
                    } else if (saasMessageInfo!!.acceptance == "true") {
                        if (isResetPwd) {
                            setConsumedStyle(R.color.c16_a20, R.color.c16, R.string.saas_reset_pwd_msg_reseted)
                        } else {
                            setConsumedStyle(R.color.c16_a20, R.color.c16, R.string.comsumed_status_approved)
                        }
                    } else {
                        if (isResetPwd) {
                            setConsumedStyle(R.color.c16_a20, R.color.c16, R.string.saas_reset_pwd_msg_reseted)
                        } else {
                            setConsumedStyle(R.color.c3_a20, R.color.c3, R.string.comsumed_status_rejected)
                        }
                    }
                } else {
                    // Only unconsumed, unexpired requests reach the action buttons.
                    updateOperateButtons()
                }
            }
        } else if (pushStatus == PushStatus.INSTALLER_TRUST.type) {
            // The status list in updateRentalModeDesc does not include INSTALLER_TRUST, so this
            // call always hides the rental-mode description.
            updateRentalModeDesc(saasMessageInfo!!.siteCategoryEnum == 1)
            findViewById<LinearLayout>(R.id.bottom_layout).visibility = View.GONE
            findViewById<TextView>(R.id.saas_msg_header_permission_statement).visibility =
                View.GONE
            findViewById<TextView>(R.id.cousumed_status_detail_tv).visibility = View.VISIBLE
            // c2bTrustStatus 0 or 7 shows approved, 1 shows application sent, and any other value
            // shows the expired banner.
            when (saasMessageInfo!!.c2bTrustStatus) {
                0, 7 -> setConsumedStyle(R.color.c16_a20, R.color.c16, R.string.comsumed_status_approved)
                1 -> setConsumedStyle(R.color.c16_a20, R.color.c16, R.string.saas_ctob_applyment_sended_title)
                else -> setConsumedStyle(R.color.c3_a20, R.color.c3, R.string.saas_reset_pwd_msg_expired)
            }
        } else if (pushStatus == PushStatus.DEVICE_CLOUD_STORAGE_ENABLE.type) {
            findViewById<LinearLayout>(R.id.bottom_layout).visibility = View.GONE
            findViewById<TextView>(R.id.saas_msg_header_permission_statement).visibility =
                View.GONE
            findViewById<TextView>(R.id.cousumed_status_detail_tv).visibility = View.GONE
            findViewById<View>(R.id.open_cloud_storage_tips_layout).visibility = View.VISIBLE
            val headerView =
                findViewById<TextView>(R.id.saas_cloud_storage_activated_detail_header)
            if (headerView != null) {
                // 应用名称
                var appName: String? = null
                // Reads the app's label resource to insert the app name into the header; if the
                // lookup throws, appName stays null and is passed to the format string as it is.
                try {
                    val labelRes =
                        packageManager.getPackageInfo(packageName, 0).applicationInfo.labelRes
                    appName = resources.getString(labelRes)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                headerView.text = resources.getString(
                    R.string.saas_cloud_storage_activated_detail_header,
                    appName
                )
            }
        } else if (pushStatus == PushStatus.RELEASE_RESOURCE.type ||
            pushStatus == PushStatus.CANCEL_TRUST_RESOURCE.type ||
            pushStatus == PushStatus.PROVIDER_CANCEL_SITE_SHARE.type ||
            pushStatus == PushStatus.INSTALLER_CANCEL_SITE_SHARE.type ||
            pushStatus == PushStatus.DEVICE_PERMISSION_CHANGED.type ||
            pushStatus == PushStatus.SITE_DEVICE_USAGE_PERMISSION_CHANGED.type
        ) {
            // 通知类消息只显示我知道了
            findViewById<LinearLayout>(R.id.bottom_layout).visibility = View.VISIBLE
            // Notice messages hide the agree/reject pair and the password button, leaving only the
            // acknowledge button that finishes the activity.
            findViewById<LinearLayout>(R.id.operate_layout).visibility = View.GONE
            findViewById<TextView>(R.id.reset_pwd_tv).visibility = View.GONE
            findViewById<TextView>(R.id.i_know_btn).visibility = View.VISIBLE
            findViewById<TextView>(R.id.saas_msg_header_permission_statement).visibility =
                View.GONE
            findViewById<TextView>(R.id.cousumed_status_detail_tv).visibility = View.GONE
        } else {
            // Statuses not listed above get no bottom buttons and no banner.
            findViewById<LinearLayout>(R.id.bottom_layout).visibility = View.GONE
            findViewById<TextView>(R.id.cousumed_status_detail_tv).visibility = View.GONE
            findViewById<TextView>(R.id.saas_msg_header_permission_statement).visibility =
                View.GONE
        }
    }

    /**
     * Applies a background color, text color and text to the status banner; callers pass matching
     * pairs such as c16_a20 with c16.
     */
    private fun setConsumedStyle(bg: Int, color: Int, textRes: Int) {
        findViewById<TextView>(R.id.cousumed_status_detail_tv)
            .setBackgroundColor(resources.getColor(bg))
        findViewById<TextView>(R.id.cousumed_status_detail_tv)
            .setTextColor(resources.getColor(color))
        findViewById<TextView>(R.id.cousumed_status_detail_tv)
            .text = getString(textRes)
    }

    /**
     * Visible only when togo is true and the status is one of the five request types; togo is true
     * exactly when the caller saw siteCategoryEnum equal to 1.
     */
    private fun updateRentalModeDesc(togo: Boolean) {
        // 显示授权代维方类别
        if (togo && (saasMessageInfo!!.pushStatus == PushStatus.TRUST_RESOURCE.type ||
                    saasMessageInfo!!.pushStatus == PushStatus.TRUST_RESOURCE_CAT.type ||
                    saasMessageInfo!!.pushStatus == PushStatus.TRANSFER_GROUP.type ||
                    saasMessageInfo!!.pushStatus == PushStatus.TRANSFER_DEVICE_GROUP.type ||
                    saasMessageInfo!!.pushStatus == PushStatus.TRANSFER_OWNER.type)
        ) {
            findViewById<LinearLayout>(R.id.site_detail_rental_mode_desc).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.site_detail_rental_mode_desc).visibility = View.GONE
        }
    }

    /**
     * Swaps the open button for the contact panel; hideCompanyContact reverses it, and the partner
     * pair below works the same way on its own views.
     */
    private fun showCompanyContact() {
        findViewById<TextView>(R.id.open_contact_button).visibility = View.GONE
        findViewById<LinearLayout>(R.id.company_contact_info_layout).visibility = View.VISIBLE
    }

    private fun hideCompanyContact() {
        findViewById<TextView>(R.id.open_contact_button).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.company_contact_info_layout).visibility = View.GONE
    }

    private fun showPartnerContact() {
        findViewById<TextView>(R.id.partner_open_contact_button).visibility = View.GONE
        findViewById<LinearLayout>(R.id.partner_company_contact_info_layout).visibility =
            View.VISIBLE
    }

    private fun hidePartnerContact() {
        findViewById<TextView>(R.id.partner_open_contact_button).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.partner_company_contact_info_layout).visibility =
            View.GONE
    }

    /**
     * The CAT policy block appears only for TRUST_RESOURCE messages that carry both devices and
     * shared info.
     */
    private fun updatePolicyCatSection() {
        if (saasMessageInfo!!.pushStatus == PushStatus.TRUST_RESOURCE.type
            && saasMessageInfo!!.devices.isNotNull() && saasMessageInfo!!.shared.isNotNull()
        ) {
            findViewById<LinearLayout>(R.id.policy_cat_layout)?.visibility = View.VISIBLE
            // While the request is unconsumed the policy layout and the CAT switch start visible;
            // after it is consumed both are hidden.
            if (saasMessageInfo!!.consumed == 0) {
                setDevicePolicyLayoutVisible(true)
                findViewById<CheckBox>(R.id.authorize_cat_switch)?.visibility =
                    View.VISIBLE
            } else {
                setDevicePolicyLayoutVisible(false)
                findViewById<CheckBox>(R.id.authorize_cat_switch)?.visibility =
                    View.GONE
            }
            // The switch only shows or hides the device-policy layout; onAgreeClicked and
            // onSiteAuthorized read its checked state when they submit.
            findViewById<CheckBox>(R.id.authorize_cat_switch)?.apply {
                setOnCheckedChangeListener { buttonView, isChecked ->
                    onAuthorizeCatCheckedChanged(buttonView, isChecked)
                }
            }
            findViewById<ImageView>(R.id.authorize_cat_imageview)?.apply {
                setOnClickListener {
                    openProviderIntro()
                }
            }
            findViewById<TextView>(R.id.modify_device_policy_textview)?.apply {
                setOnClickListener {
                    openEditDevicePolicy()
                }
            }
        } else {
            findViewById<LinearLayout>(R.id.policy_cat_layout)?.visibility = View.GONE
        }
    }

    private fun updateShareSection() {
        // Shown only for TRUST_RESOURCE with at least one batch account; a null account list
        // counts as zero.
        val isShowShareComponent =
            PushStatus.TRUST_RESOURCE.type == saasMessageInfo?.pushStatus &&
                    (saasMessageInfo?.batchHcAccounts?.size ?: 0) > 0
        // Once the request is consumed the block is hidden, though the counter text and click
        // handlers are still set up.
        if (isShowShareComponent) {
            findViewById<LinearLayout>(R.id.ll_share_component).visibility =
                if (saasMessageInfo?.consumed == 0) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            updateSelectedAccountCount()
            findViewById<TextView>(R.id.tv_edit_share).setOnClickListener {
                openShareAccountSelector()
            }
            findViewById<TextView>(R.id.tv_label_share).setOnClickListener {
                onLabelShareClick(it)
            }
        } else {
            findViewById<LinearLayout>(R.id.ll_share_component).visibility = View.GONE
        }
    }

    /**
     * 更新任务规则选中的公共账号个数
     */
    private fun updateSelectedAccountCount() {
        // Counts accounts flagged selected, e.g. three accounts with two selected gives "2" in the
        // selected_num_key text; a null list gives 0.
        val selectedAccountSize =
            saasMessageInfo?.batchHcAccounts?.filter { it.selected }?.size ?: 0
        findViewById<TextView>(R.id.tv_edit_share).text =
            getString(R.string.selected_num_key, selectedAccountSize.toString())
    }

    private fun onLabelShareClick(view: View) {
    }

    private fun updateSuperInstallerSection() {
        // Shown only for TRUST_RESOURCE messages from a super installer that carry at least one
        // hcPolicys entry.
        val pushStatus = saasMessageInfo!!.pushStatus
        if (pushStatus == PushStatus.TRUST_RESOURCE.type && saasMessageInfo?.superInstaller == true &&
            saasMessageInfo?.hcPolicys?.isNotEmpty() == true
        ) {
            findViewById<LinearLayout>(R.id.ll_super_installer_component).visibility = View.VISIBLE
            // Every hcPolicys element must be an ArcSubPermission or the cast throws. Enabled
            // entries (status 1) are reduced to their type and joined with ", ", e.g. enabled
            // types 1 and 3 give "1, 3".
            val permission = saasMessageInfo?.hcPolicys
                ?.map { it as ArcSubPermission }
                ?.filter { it.status == 1 }
                ?.map { it.type }
                ?.joinToString() ?: ""
            findViewById<ConstraintLayout>(R.id.ll_super_installer_permissions).setOnClickListener {
                openDeviceUsagePermissionList(permission)
            }
            findViewById<ImageView>(R.id.tv_super_installer_qa)?.setOnClickListener {
                showSuperInstallerQa()
            }
            // 已有分享权限时隐藏分享权限提示
            val isShowShareTip: Boolean = saasMessageInfo?.hcPolicys
                ?.filter {
                    (it as ArcSubPermission).type == ArcSubPermission.PERMISSION.PERMISSION_SHARE.type &&
                            it.status == 1
                }
                ?.isNullOrEmpty() == false
            // The tip is hidden when at least one enabled share permission is among hcPolicys, and
            // shown otherwise.
            findViewById<TextView>(R.id.tv_arc_share_permission_tip).visibility =
                if (isShowShareTip) View.GONE else View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.ll_super_installer_component).visibility = View.GONE
        }
    }

    private fun updateDeviceListSection() {
        // The device-usage-permission notice replaces the device list with a list of granted
        // permission names.
        if (saasMessageInfo!!.pushStatus == PushStatus.SITE_DEVICE_USAGE_PERMISSION_CHANGED.type) {
            // 设备使用权变更
            findViewById<LinearLayout>(R.id.ll_device_use_permission_container).visibility =
                View.VISIBLE
            // Only one of the two containers is visible at a time; the else branch below inverts
            // both.
            findViewById<View>(R.id.device_data_list_container).visibility = View.GONE
            // 显示引导弹窗
            findViewById<LinearLayout>(R.id.ll_user_permission_label_container).setOnClickListener {
                showPolicyDescriptionDialog()
            }
            // 展示授权信息
            val viewList = ArrayList<String>()
            // Keeps entries with status 1 and a non-zero string resource, mapped to their
            // localized text; a null hcPolicys yields an empty list and thus an empty adapter.
            saasMessageInfo?.let {
                viewList.addAll(
                    (it.hcPolicys as List<ArcSubPermission>?)?.filter {
                        it.status == 1 && it.permissionStringRes != 0
                    }?.map {
                        resources.getString(it.permissionStringRes)
                    } ?: emptyList<String>()
                )
            }
            val userPermissionAdapter = UsagePermissionAdapter(viewList)
            val linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            // Auto-measure lets the RecyclerView size itself to its items inside the surrounding
            // layout.
            linearLayoutManager.isAutoMeasureEnabled = true
            findViewById<RecyclerView>(R.id.site_installer_device_permission).layoutManager =
                linearLayoutManager
            findViewById<RecyclerView>(R.id.site_installer_device_permission).adapter =
                userPermissionAdapter
        } else {
            // 其他消息类型
            findViewById<LinearLayout>(R.id.ll_device_use_permission_container).visibility =
                View.GONE
            findViewById<View>(R.id.device_data_list_container).visibility =
                View.VISIBLE
            // Select-all is offered only for the two trust-request statuses and only while the
            // request is unconsumed.
            if (saasMessageInfo!!.pushStatus == PushStatus.TRUST_RESOURCE.type ||
                saasMessageInfo!!.pushStatus == PushStatus.TRUST_RESOURCE_CAT.type
            ) {
                if (saasMessageInfo!!.consumed == 0) {
                    findViewById<TextView>(R.id.all_permission_selected_button).visibility =
                        View.VISIBLE
                } else {
                    findViewById<TextView>(R.id.all_permission_selected_button).visibility =
                        View.GONE
                }
            } else {
                findViewById<TextView>(R.id.all_permission_selected_button).visibility =
                    View.GONE
            }
            // These statuses use SiteDeviceAdapter; the label differs per status but the list path
            // is the same.
            if (saasMessageInfo!!.pushStatus == PushStatus.TRUST_RESOURCE.type ||
                saasMessageInfo!!.pushStatus == PushStatus.TRUST_RESOURCE_CAT.type ||
                saasMessageInfo!!.pushStatus == PushStatus.TRANSFER_OWNER.type ||
                saasMessageInfo!!.pushStatus == PushStatus.TRANSFER_GROUP.type ||
                saasMessageInfo!!.pushStatus == PushStatus.DEVICE_PERMISSION_CHANGED.type
            ) {

                if (saasMessageInfo!!.pushStatus == PushStatus.TRANSFER_GROUP.type) {
                    findViewById<TextView>(R.id.device_list_label).text =
                        getString(R.string.saas_detail_delivery_device)
                } else if (saasMessageInfo!!.pushStatus == PushStatus.TRUST_RESOURCE.type ||
                    saasMessageInfo!!.pushStatus == PushStatus.TRUST_RESOURCE_CAT.type
                ) {
                    // 授权_权限_有权操作的天数
                    findViewById<TextView>(R.id.device_list_label).text =
                        getString(R.string.saas_detail_permission_and_period)
                } else if (saasMessageInfo!!.pushStatus == PushStatus.DEVICE_PERMISSION_CHANGED.type) {
                    findViewById<TextView>(R.id.device_list_label).text =
                        getString(R.string.permission_change_key)
                } else {
                    findViewById<TextView>(R.id.device_list_label).text =
                        getString(R.string.saas_detail_transfered_device)
                }

                findViewById<View>(R.id.saas_device_notify_layout).visibility = View.GONE
                findViewById<RecyclerView>(R.id.site_device_recyclerview).visibility =
                    View.VISIBLE
                updateDeviceListAdapter()
            } else if (saasMessageInfo!!.pushStatus == PushStatus.TRANSFER_DEVICE_GROUP.type) {
                // Device-group transfers get no list here: pulling down triggers
                // MoveDeviceRefreshListener, and onMoveDeviceSiteResult fills the names list and
                // buttons from the server reply.
                findViewById<PullToRefreshScrollView>(R.id.pull_sv_convergence)?.apply {
                    setLoadingLayoutCreator(DefaultLoadingLayoutCreator())
                    setOnRefreshListener(MoveDeviceRefreshListener(this@SaasMsgDetailActivity))
                    setMode(Mode.PULL_FROM_START)
                }
            } else if (saasMessageInfo!!.pushStatus == PushStatus.FLOW_ENABLE.type || saasMessageInfo!!.pushStatus == PushStatus.FLOW_DISABLE.type) {
                // Passenger-flow notices list device names in the separate names list, with the
                // group name or "-" above.
                findViewById<TextView>(R.id.device_list_label).text =
                    getString(R.string.saas_detail_group_and_device)
                findViewById<View>(R.id.saas_device_notify_layout).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.site_device_recyclerview).visibility = View.GONE
                findViewById<TextView>(R.id.tv_group_name).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_group_name).text =
                    (saasMessageInfo!!.flowGroupInfo.groupName ?: "-")
                findViewById<RecyclerView>(R.id.device_name_recyclerview).layoutManager =
                    LinearLayoutManager(this)
                // A device without a non-empty deviceName is listed by its deviceSerial instead.
                val deviceNameList: MutableList<String>? =
                    saasMessageInfo!!.flowGroupInfo?.devices?.let { devices ->
                        devices.mapTo(mutableListOf()) {
                            it.deviceName.takeIf { name ->
                                !name.isNullOrEmpty()
                            } ?: it.deviceSerial
                        }
                    }
                // When there are no devices no adapter is attached, so the names list stays empty.
                if (deviceNameList != null && deviceNameList.isNotEmpty()) {
                    findViewById<RecyclerView>(R.id.device_name_recyclerview).adapter =
                        DeviceNameAdapter(
                            this,
                            deviceNameList,
                            true
                        )
                }
            } else if (saasMessageInfo!!.pushStatus == PushStatus.RELEASE_RESOURCE.type ||
                saasMessageInfo!!.pushStatus == PushStatus.PROVIDER_CANCEL_SITE_SHARE.type ||
                saasMessageInfo!!.pushStatus == PushStatus.INSTALLER_CANCEL_SITE_SHARE.type
            ) {
                // Release and cancel-share notices share one label and the regular device list.
                findViewById<TextView>(R.id.device_list_label).text =
                    getString(R.string.saas_detail_release_resource)
                findViewById<View>(R.id.saas_device_notify_layout).visibility = View.GONE
                findViewById<RecyclerView>(R.id.site_device_recyclerview).visibility =
                    View.VISIBLE
                updateDeviceListAdapter()
            } else if (saasMessageInfo!!.pushStatus == PushStatus.CANCEL_TRUST_RESOURCE.type) {
                findViewById<TextView>(R.id.device_list_label).text =
                    getString(R.string.saas_cancel_trust_permission_label)
                findViewById<View>(R.id.saas_device_notify_layout).visibility = View.GONE
                findViewById<RecyclerView>(R.id.site_device_recyclerview).visibility =
                    View.VISIBLE
                updateDeviceListAdapter()
            } else {
                // Any other status falls back to the generic device label with the regular device
                // list.
                findViewById<TextView>(R.id.device_list_label).text =
                    getString(R.string.axiom_device)
                findViewById<View>(R.id.saas_device_notify_layout).visibility = View.GONE
                findViewById<RecyclerView>(R.id.site_device_recyclerview).visibility =
                    View.VISIBLE
                updateDeviceListAdapter()
            }
        }
    }

    /**
     * First call builds the adapter around the current saasMessageInfo; later calls only redraw,
     * which works because the adapter holds that same mutated object.
     */
    private fun updateDeviceListAdapter() {
        val adapter = deviceAdapter
        if (adapter == null) {
            // The trailing lambda passed to the adapter is empty, so whatever it would report is
            // ignored here.
            val newAdapter = SiteDeviceAdapter(this, saasMessageInfo) { }
            deviceAdapter = newAdapter
            // 点击组件时打开组件详情
            val arcClickListener = object : SiteDeviceAdapter.OnArcClickListener {
                override fun onArcClick() {
                    // Opens the site detail page with the loaded arc info; taps made before
                    // onArcInfoLoaded are ignored.
                    if (siteArcInfo != null) {
                        ARouter.getInstance()
                            .navigation(ActivityUtilsService::class.java)
                            .openSiteDetail(this@SaasMsgDetailActivity, "", siteArcInfo!!)
                    }
                }
            }
            // The listener is attached only when the adapter's holder reports it available.
            if (newAdapter.arcClickHolder.isAvailable()) {
                newAdapter.arcClickHolder.listener = arcClickListener
            }
            findViewById<RecyclerView>(R.id.site_device_recyclerview).layoutManager =
                LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            // The layout manager is set with the adapter here only on creation; later refreshes
            // keep both.
            findViewById<RecyclerView>(R.id.site_device_recyclerview).adapter = deviceAdapter!!
        } else {
            adapter.notifyDataSetChanged()
        }
    }

    private fun updateOperateButtons() {
        // Shown for every request type that reaches this method; the branches below pick which
        // controls inside it are visible.
        findViewById<LinearLayout>(R.id.bottom_layout).visibility = View.VISIBLE
        // 修改密码
        if (saasMessageInfo!!.pushStatus == PushStatus.RESET_DEVICE_PWD.type ||
            saasMessageInfo!!.pushStatus == PushStatus.REMOTE_RESET_DEVICE_PWD.type
        ) {
            // Password-reset requests show the single change-password button instead of agree and
            // reject.
            findViewById<LinearLayout>(R.id.operate_layout).visibility = View.GONE
            findViewById<TextView>(R.id.reset_pwd_tv).visibility = View.VISIBLE
            findViewById<TextView>(R.id.i_know_btn).visibility = View.GONE
            findViewById<TextView>(R.id.saas_msg_header_permission_statement).visibility =
                View.VISIBLE
        } else {
            // Device-group transfers show agree and reject but no header statement.
            if (saasMessageInfo!!.pushStatus == PushStatus.TRANSFER_DEVICE_GROUP.type) {
                findViewById<LinearLayout>(R.id.operate_layout).visibility = View.VISIBLE
                findViewById<TextView>(R.id.reset_pwd_tv).visibility = View.GONE
                findViewById<TextView>(R.id.i_know_btn).visibility = View.GONE
                findViewById<TextView>(R.id.saas_msg_header_permission_statement).visibility =
                    View.GONE
            } else {
                // 同意拒绝操作
                findViewById<LinearLayout>(R.id.operate_layout).visibility = View.VISIBLE
                findViewById<TextView>(R.id.reset_pwd_tv).visibility = View.GONE
                findViewById<TextView>(R.id.i_know_btn).visibility = View.GONE
                findViewById<TextView>(R.id.saas_msg_header_permission_statement).visibility =
                    View.VISIBLE
                findViewById<TextView>(R.id.cousumed_status_detail_tv).visibility = View.GONE
            }
        }
        // The statement embeds companyName twice plus a phrase that becomes tappable. Its start is
        // found in the formatted result, e.g. at index 40 with a 6-character phrase the span
        // covers 40 to 46.
        if (saasMessageInfo!!.pushStatus == PushStatus.TRUST_RESOURCE.type) {
            val permission_statement =
                getString(R.string.saas_msg_permission_statement)
            val permission_statement_aarry =
                arrayOf(
                    saasMessageInfo!!.companyName,
                    saasMessageInfo!!.companyName,
                    permission_statement
                )
            val permission_statement_format = resources.getString(
                R.string.saas_msg_header_permission_statement_new,
                *permission_statement_aarry
            )
            val spnnable = SpannableString(permission_statement_format)
            val permission_statement_index = permission_statement_format.indexOf(
                permission_statement
            )
            // If a translation of the format does not contain the phrase, indexOf gives -1 and no
            // span is added.
            if (permission_statement_index >= 0) {
                spnnable.setSpan(
                    PermissionStatementClickSpan(this),
                    permission_statement_index,
                    permission_statement_index + permission_statement.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // LinkMovementMethod is what routes taps on a TextView to its clickable spans.
            findViewById<TextView>(R.id.saas_msg_header_permission_statement).movementMethod =
                LinkMovementMethod.getInstance()
            findViewById<TextView>(R.id.saas_msg_header_permission_statement).text = spnnable
        } else if (saasMessageInfo!!.pushStatus == PushStatus.TRUST_RESOURCE_CAT.type) {
            findViewById<TextView>(R.id.saas_msg_header_permission_statement).visibility =
                View.GONE
        } else if (saasMessageInfo!!.pushStatus == PushStatus.TRANSFER_GROUP.type) {
            // The text below is still filled even though the statement stays hidden for this
            // status.
            findViewById<TextView>(R.id.saas_msg_header_permission_statement).visibility =
                View.GONE
            findViewById<TextView>(R.id.saas_msg_header_permission_statement).text =
                resources.getString(
                    R.string.saas_msg_header_device_delivery,
                    saasMessageInfo!!.companyName
                )
        } else if (saasMessageInfo!!.pushStatus == PushStatus.DEVICE_PERMISSION_CHANGED.type) {
            findViewById<TextView>(R.id.saas_msg_header_permission_statement).visibility =
                View.GONE
        } else if (saasMessageInfo!!.pushStatus == PushStatus.TRANSFER_OWNER.type) {
            // Falls back to the unknown text when ownerAccount is null or empty.
            var account = resources.getString(R.string.tmt_unknown_wear_mask)
            if (!saasMessageInfo!!.ownerAccount.isNullOrEmpty()) {
                account = saasMessageInfo!!.ownerAccount!!
            }
            // The site's devices follow a link (OwnerTransferSpan) after the text.
            val link = getString(R.string.saas_msg_transfer_site_devices)
            // A single space joins the header and the link text, so the link always forms the tail
            // of the string.
            val text = SpannableString(resources.getString(R.string.saas_msg_header_device_transfer, account) + " " + link)
            // The span covers exactly the last link.length characters, e.g. header of 20
            // characters and link of 5 gives a 26-character text with the span from 21 to 26.
            text.setSpan(OwnerTransferSpan(this), text.length - link.length, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            findViewById<TextView>(R.id.saas_msg_header_permission_statement).movementMethod =
                LinkMovementMethod.getInstance()
            findViewById<TextView>(R.id.saas_msg_header_permission_statement).text = text
        } else if (saasMessageInfo!!.pushStatus == PushStatus.RESET_DEVICE_PWD.type) {
            findViewById<TextView>(R.id.saas_msg_header_permission_statement).text =
                resources.getString(R.string.local_change_device_psd_tips)
        } else if (saasMessageInfo!!.pushStatus == PushStatus.REMOTE_RESET_DEVICE_PWD.type) {
            findViewById<TextView>(R.id.saas_msg_header_permission_statement).text =
                resources.getString(R.string.remote_change_device_psd_tips)
        }
    }

    /**
     * An empty or null logo hides the image view; otherwise Glide loads it, showing the installer
     * drawable while loading and on failure.
     */
    private fun loadCompanyLogo(iconIv: ImageView, logo: String?) {
        if (!logo.isNullOrEmpty()) {
            iconIv.visibility = View.VISIBLE
            Glide.with(this).load(logo).placeholder(R.drawable.img_installer_logo)
                .error(R.drawable.img_installer_logo)
                .into(iconIv)
        } else {
            iconIv.visibility = View.GONE
        }
    }

    private fun onAgreeClicked() {
        val trustStatus = saasMessageInfo!!.pushStatus
        // endTime and the logged span use System.currentTimeMillis, so the value is in
        // milliseconds.
        endTime = System.currentTimeMillis()
        val seconds = endTime - startTime
        // Trust requests submit selected permissions, group and owner transfers accept the
        // transfer, and device-group transfers accept through handleDeviceGroupTransfer.
        if (trustStatus == PushStatus.TRUST_RESOURCE.type || trustStatus == PushStatus.TRUST_RESOURCE_CAT.type) {
            YsLog.log(SiteTransferProcessEvent(4, seconds))
            // An extra button event is reported when the select-all label reads select_all at the
            // moment of agreeing.
            if (findViewById<TextView>(R.id.all_permission_selected_button).text == getString(
                    R.string.select_all
                )
            ) {
                BtnEventUtil.report(160025)
            }
            BtnEventUtil.report(160026)

            // 如果是超级代维，默认开启所有的分享权限
            if (saasMessageInfo?.superInstaller == true) {
                // For a super installer every policy of type 1 on each device is set to selected
                // before submitting, whatever the user chose; each expPolicy list must be mutable
                // for the cast.
                saasMessageInfo?.devices?.forEach { device ->
                    (device.expPolicy as MutableList<ExpPolicyEntity>).forEach {
                        if (it.type == 1) {
                            it.setIsSelected(1)
                        }
                    }
                }
            }

            // 计算设备权限CAT按钮是否被勾选
            val isTrustResourceCat = saasMessageInfo!!.pushStatus == PushStatus.TRUST_RESOURCE.type
                    && saasMessageInfo!!.devices.isNotNull()
                    && saasMessageInfo!!.shared.isNotNull() && findViewById<CheckBox>(R.id.authorize_cat_switch)?.isChecked ?: false
            // The CAT flag is true when the TRUST_RESOURCE CAT switch is checked with devices and
            // shared present, and always for TRUST_RESOURCE_CAT messages.
            val isTrustResourceCatRealClick =
                isTrustResourceCat || saasMessageInfo!!.pushStatus == PushStatus.TRUST_RESOURCE_CAT.type
            // 同意权限申请
            sitePresenter.authorizeSite(
                saasMessageInfo!!,
                true,
                isTrustResourceCatRealClick
            )
        } else if (trustStatus == PushStatus.TRANSFER_GROUP.type) {
            // 设备转让通知
            YsLog.log(SiteTransferProcessEvent(2, seconds))
            YsLog.log(AppBtnEvent(160015))
            // Group transfers always pass true, while owner transfers pass the original-company
            // switch state.
            sitePresenter.acceptTransfer(true)
        } else if (trustStatus == PushStatus.TRANSFER_OWNER.type) {
            // 设备转让通知
            YsLog.log(SiteTransferProcessEvent(3, seconds))
            YsLog.log(AppBtnEvent(160022))
            sitePresenter.acceptTransfer(isOriginalCompanySelected)
        } else if (trustStatus == PushStatus.TRANSFER_DEVICE_GROUP.type) {
            // Accepts the device-group transfer; the result arrives through onTransferResult or
            // onTransferError.
            sitePresenter.handleDeviceGroupTransfer(true)
        }
    }

    private fun onRejectClicked() {
        val trustStatus = saasMessageInfo!!.pushStatus
        // Trust rejections are built here rather than in the presenter: the waiting dialog is
        // shown, then the reject payload goes to a background task whose callback reports back
        // through the presenter.
        if (trustStatus == PushStatus.TRUST_RESOURCE.type || trustStatus == PushStatus.TRUST_RESOURCE_CAT.type) {
            BtnEventUtil.report(160027)
            // 拒绝权限申请
            val presenter: BaseSiteAuthPresenter = sitePresenter
            val id = saasMessageInfo!!.id
            val ezvMsgId = saasMessageInfo!!.ezvMsgId
            val appKey = saasMessageInfo!!.appKey
            val devices = saasMessageInfo!!.devices
            val groupId = saasMessageInfo!!.groupId
            presenter.getAuthView().showWaitingDialog()
            // The authorize info is built from the same groupId and devices so it travels
            // alongside the reject payload.
            val authorizeInfo = presenter.buildPermissionAuthorizeInfo(groupId, devices)
            val rejectInfo = SaasSiteRejectAuthorizeInfo()
            // The reject payload is tagged v1 and starts with an empty device list, so a null
            // devices list sends no devices.
            rejectInfo.version = "v1"
            rejectInfo.devices = ArrayList()
            if (devices != null) {
                for (device in devices) {
                    val siteDevice = SaasSiteRejectAuthorizeInfo.SiteDevice()
                    siteDevice.setDeviceSerial(device.deviceSerial)
                    // Collects the types of selected policies per device, e.g. policies of types
                    // 1, 2 and 3 with 1 and 3 selected give [1, 3].
                    val policyList = ArrayList<Int>()
                    for (policy in device.expPolicy) {
                        if (policy.getIsSelected() == 1) {
                            policyList.add(policy.type)
                        }
                    }
                    siteDevice.setPolicys(policyList.toIntArray())
                    rejectInfo.devices.add(siteDevice)
                }
                // Logs the reject payload as JSON before sending.
                LogUtil.i(
                    BaseSiteAuthPresenter::class.java.simpleName,
                    "\u6743\u9650\u6d4b\u8bd5 SaasSiteRejectAuthorizeInfo: " + JsonUtils.toJson(rejectInfo)
                )
            }
            val task = RejectAuthorizeTask(ezvMsgId, appKey, authorizeInfo, rejectInfo)
            val callback = RejectAuthorizeCallback(presenter, id)
            // The task runs on its own executor; the callback holds the presenter and the message
            // id for reporting the outcome.
            task.mExecutor.execute(RejectAuthorizeTask.ExecuteRunnable(task, callback))
        } else if (trustStatus == PushStatus.TRANSFER_GROUP.type) {
            BtnEventUtil.report(160016)
            // Group and owner transfers reject through the presenter with no confirmation dialog.
            rejectAuthorize()
        } else if (trustStatus == PushStatus.TRANSFER_OWNER.type) {
            BtnEventUtil.report(160023)
            rejectAuthorize()
        } else if (trustStatus == PushStatus.TRANSFER_DEVICE_GROUP.type) {
            LogUtil.i("SaasMsgDetailActivity", "SaasMsgDetailActivityisFinishing:" + isFinishing)
            // Device-group transfers ask for confirmation first; the positive button rejects
            // through handleDeviceGroupTransfer(false), the negative one only closes the dialog.
            if (!isFinishing) {
                val builder = CommonDialog.Builder(this)
                builder.setMessage(R.string.saas_detail_transfered_device_group_refused)
                builder.setPositiveButton(
                    R.string.hc_btn_ensure,
                    DialogInterface.OnClickListener { dialog, which ->
                        onCancelTransferConfirmed(dialog, which)
                    })
                builder.setNegativeButton(
                    R.string.hc_public_cancel,
                    DialogInterface.OnClickListener { dialog, which ->
                        dismissRefusedDialog(dialog, which)
                    })
                builder.create().show()
            }
        }
    }

    private fun onResetPwdClicked() {
        // Local resets open the password page directly; remote resets first locate the device on
        // the local network by SADP search.
        if (saasMessageInfo!!.pushStatus == PushStatus.RESET_DEVICE_PWD.type) {
            // 本地引导
            val devices = saasMessageInfo!!.devices
            // Only the first device is used, and only when its serial is non-empty; the source key
            // passed is empty.
            if (devices != null && devices.isNotEmpty()) {
                if (!devices[0].deviceSerial.isNullOrEmpty()) {
                    // 打开重置密码界面
                    openResetPwdActivity(
                        this@SaasMsgDetailActivity,
                        devices[0].deviceSerial,
                        saasMessageInfo!!.id,
                        saasMessageInfo!!.groupId,
                        ""
                    )
                }
            }
        } else if (saasMessageInfo!!.pushStatus == PushStatus.REMOTE_RESET_DEVICE_PWD.type) {
            // The waiting dialog is dismissed by the search callbacks or by onDeviceSerialResult.
            showWaitingDialog()
            val devicesEntity = saasMessageInfo!!.devices
            if (devicesEntity != null && devicesEntity.isNotEmpty()) {
                if (!devicesEntity[0].deviceSerial.isNullOrEmpty()) {
                    // 获取sadl设备，序列号
                    val deviceSerial = devicesEntity[0].deviceSerial
                    if (!TextUtils.isEmpty(deviceSerial)) {
                        // Results arrive through onDeviceSearchSuccess, onDeviceSearchFailed or
                        // onDeviceSearchTimeout.
                        deviceUnbindPresenter.searchDevice(deviceSerial!!)
                    }
                }
            }
        }
    }

    override fun onDeviceSearchSuccess(device: SADPDevice) {
        LogUtil.i(
            "SaasMsgDetailActivity",
            "onDeviceSearchSuccess resetPwdType:" + device.resetPwdType
        )
        // Stored before the status check, so a later timeout callback knows a device was found.
        sadpDevice = device
        // Only remote resets continue from the search result; for other statuses the device is
        // only stored.
        if (saasMessageInfo!!.pushStatus == PushStatus.REMOTE_RESET_DEVICE_PWD.type) {
            //获取设备序列号
            if (device.isNotNull() && !device.serialNo.isNullOrEmpty()) {
                val presenter = deviceUnbindPresenter
                val deviceSerialNo = device.serialNo
                val resetPwdType = device.resetPwdType
                // The reset-key query runs on a new thread and its result or error is delivered on
                // the main thread to the presenter's static handlers, which lead to
                // onDeviceSerialResult.
                val disposable = Observable.fromCallable {
                    DeviceUnbindPresenter.queryResetPwdKey(deviceSerialNo, resetPwdType)
                }
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { DeviceUnbindPresenter.onResetPwdKeyLoaded(presenter, it) },
                        { DeviceUnbindPresenter.onResetPwdKeyFailed(presenter, it) }
                    )
                // The subscription is registered with the presenter through addDisposable.
                presenter.addDisposable(disposable)
            } else {
                // A device without a serial number ends the flow with no message beyond dismissing
                // the waiting dialog.
                dismissWaitingDialog()
            }
        }
    }

    override fun onDeviceSearchFailed() {
        dismissWaitingDialog()
        LogUtil.i("SaasMsgDetailActivity", "onDeviceSearchFailed")
        showDeviceSearchFailedDialog()
    }

    override fun onDeviceSearchTimeout() {
        dismissWaitingDialog()
        // A timeout after a successful find shows no error, because sadpDevice is already set.
        if (sadpDevice == null) {
            LogUtil.i("SaasMsgDetailActivity", "onDeviceSearchTimeEnd")
            showDeviceSearchFailedDialog()
        }
    }

    private fun rejectAuthorize() {
        sitePresenter.rejectTransfer()
    }


    /**
     * Request code 111 pairs with result code 222 in onActivityResult, where the returned share
     * info replaces saasMessageInfo.shared.
     */
    private fun openEditDevicePolicy() {
        val shareInfo = saasMessageInfo!!
        val intent = Intent(this, EditDevicePolicyActivity::class.java)
        intent.putExtra("com.hikvision.hikconnect.EXTRA_PROVIDER_SHARE_INFO", shareInfo)
        startActivityForResult(intent, 111)
    }


    private fun openProviderIntro() {
        // Null names and logos are sent as empty strings so the intro page always receives all
        // four extras.
        val providerName = saasMessageInfo!!.companyName ?: ""
        val providerLogo = saasMessageInfo!!.logo ?: ""
        val sharedName = saasMessageInfo!!.shared?.company?.name ?: ""
        val sharedLogo = saasMessageInfo!!.shared?.company?.logo ?: ""
        val introIntent =
            Intent(this, AuthorizedProviderIntroActivity::class.java)
        introIntent.putExtra(
            "com.hikvision.hikconnect.EXTRA_COMPANY_NAME",
            providerName
        )
        introIntent.putExtra(
            "com.hikvision.hikconnect.EXTRA_COMPANY_LOGO",
            providerLogo
        )
        introIntent.putExtra(
            "com.hikvision.hikconnect.EXTRA_SHARED_COMPANY_NAME",
            sharedName
        )
        introIntent.putExtra(
            "com.hikvision.hikconnect.EXTRA_SHARED_COMPANY_LOGO",
            sharedLogo
        )
        startActivity(introIntent)
    }


    /**
     * Toggled by the CAT switch and set initially by updatePolicyCatSection from the consumed
     * state.
     */
    private fun setDevicePolicyLayoutVisible(visible: Boolean) {
        if (visible) {
            findViewById<RelativeLayout>(R.id.authorize_cat_device_policy_layout).visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.authorize_cat_device_policy_layout).visibility = View.GONE
        }
    }

    private fun onAuthorizeCatCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        setDevicePolicyLayoutVisible(isChecked)
    }

    private fun onSelectAllPermissionsClicked() {
        // The label doubles as state: unless it reads cancel_all, this click selects every policy;
        // cancel_all clears them. CAT messages edit shared.devices, all others edit devices.
        // Devices with a null expPolicy are skipped.
        val selected =
            findViewById<TextView>(R.id.all_permission_selected_button).text != getString(R.string.cancel_all)
        if (selected) {
            // TRUST_RESOURCE_CAT messages keep their selectable devices under shared.devices, so
            // that list is edited instead of devices.
            if (saasMessageInfo != null && saasMessageInfo!!.pushStatus == PushStatus.TRUST_RESOURCE_CAT.type) {
                if (saasMessageInfo!!.shared.devices != null) {
                    for (deviceInfo in saasMessageInfo!!.shared.devices) {
                        if (deviceInfo.expPolicy == null) {
                            continue;
                        }
                        for (policy in deviceInfo.expPolicy) {
                            policy.setIsSelected(1)
                        }

                    }
                }
            } else {
                if (saasMessageInfo != null && saasMessageInfo!!.devices != null) {
                    for (deviceInfo in saasMessageInfo!!.devices) {
                        if (deviceInfo.expPolicy == null) {
                            continue;
                        }
                        for (policy in deviceInfo.expPolicy) {
                            policy.setIsSelected(1)
                        }
                    }
                }
            }
        } else if (saasMessageInfo != null && saasMessageInfo!!.pushStatus == PushStatus.TRUST_RESOURCE_CAT.type) {
            // Clearing a CAT message sets every policy under shared.devices to 0.
            if (saasMessageInfo!!.shared.devices != null) {
                for (deviceInfo in saasMessageInfo!!.shared.devices) {
                    if (deviceInfo.expPolicy == null) {
                        continue;
                    }
                    for (policy in deviceInfo.expPolicy) {
                        policy.setIsSelected(0)
                    }
                }
            }
        } else {
            // 如果是超级代维，默认开启所有的分享权限
            val superInstaller = saasMessageInfo?.superInstaller ?: false
            if (saasMessageInfo != null && saasMessageInfo!!.devices != null) {
                for (deviceInfo in saasMessageInfo!!.devices) {
                    if (deviceInfo.expPolicy == null) {
                        continue;
                    }
                    for (policy in deviceInfo.expPolicy) {
                        // Clearing still leaves type 1 selected for a super installer, e.g.
                        // policies of types 1 and 2 end as 1 and 0, matching what onAgreeClicked
                        // forces on submit.
                        if (superInstaller && policy.type == 1) {
                            policy.setIsSelected(1)
                        } else {
                            policy.setIsSelected(0)
                        }
                    }
                }
            }
        }
        // The label flips to the opposite action, and that label is what the next click reads as
        // state.
        findViewById<TextView>(R.id.all_permission_selected_button).text =
            if (selected) getString(R.string.cancel_all) else getString(R.string.select_all)
        // The adapter reads the mutated policies from the shared message, so a redraw is enough to
        // show the new checks.
        deviceAdapter?.notifyDataSetChanged()
    }

    override fun onSiteAuthorized(
        siteId: String, ezMsgId: String, shared: SharedInfo?,
        isShared: Boolean
    ) {
        // Logs the span since startTime with event type 1, in milliseconds.
        endTime = System.currentTimeMillis()
        val seconds = endTime - startTime
        YsLog.log(
            SiteTransferProcessEvent(
                1,
                seconds
            )
        )
        // Stops the trust-polling task once the site is authorized.
        pollingTimer.cancel()
        dismissWaitingDialog()
        // The server's ids overwrite the message in place; ezvId and ezvMsgId both take ezMsgId,
        // and later presenter calls use these values.
        saasMessageInfo!!.ezvId = ezMsgId
        saasMessageInfo!!.ezvMsgId = ezMsgId
        saasMessageInfo!!.id = siteId
        saasMessageInfo!!.shared = shared
        // Kept for onTrustResultDialog, which picks texts by whether the site is shared.
        isSharedSite = isShared
        if (!isShared) {
            // For a non-shared site authorizeSite is called again with false as its second
            // argument, and the CAT flag recomputed the same way as in onAgreeClicked.
            val isTrustResourceCat = (saasMessageInfo!!.pushStatus == PushStatus.TRUST_RESOURCE.type
                    && saasMessageInfo!!.devices.isNotNull()
                    && saasMessageInfo!!.shared.isNotNull() && findViewById<CheckBox>(R.id.authorize_cat_switch)?.isChecked ?: false) ||
                    saasMessageInfo!!.pushStatus == PushStatus.TRUST_RESOURCE_CAT.type
            sitePresenter.authorizeSite(
                saasMessageInfo!!, false,
                isTrustResourceCat
            )
        }
    }

    override fun onAuthorizeRejected() {
        val title = getString(R.string.hc_add_wifi_reminder)
        val content = getString(R.string.saas_detail_trust_permission_reject_tips)
        // Confirming this dialog finishes the activity without opening the site list.
        showResultDialog(title, content, false)
    }

    fun showResultDialog(title: String, content: String, toSiteList: Boolean) {
        LogUtil.i("SaasMsgDetailActivity", "SaasMsgDetailActivityisFinishing:" + isFinishing)
        // The dialog is skipped while the activity is finishing; otherwise its single button
        // always ends the activity.
        if (!isFinishing) {
            val builder = CommonDialog.Builder(this)
            builder.title = title
            builder.message = content
            // The button reports toSiteList so the confirm handler knows whether to open the site
            // list first.
            builder.setSingleButton(
                R.string.i_know,
                DialogInterface.OnClickListener { dialog, which ->
                    onResultDialogConfirmed(toSiteList, dialog, which)
                })
            builder.create().show()
        }
    }

    private fun onResultDialogConfirmed(toSiteList: Boolean, dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        // 确认后，提示后跳转多站点列表
        if (toSiteList) {
            // Opens the main page with a refresh request before this activity finishes.
            openSiteListAndRefresh()
        }
        finish()
    }

    /**
     * Close the activity
     */
    private fun closeActivity() {
        // Only finishes; no result is set for the caller.
        finish()
    }

    fun requestMoveDeviceStatus(notifyPolling: Boolean) {
        val presenter: BaseSiteAuthPresenter = sitePresenter
        val msgId = saasMessageInfo!!.id
        // Pull-to-refresh passes true to avoid a waiting dialog on top of the refresh indicator;
        // the first load passes false and shows one.
        if (!notifyPolling) {
            presenter.getAuthView().showWaitingDialog()
        }
        // Move status is fetched first, then flatMap asks for the move detail using that response,
        // both on the io scheduler.
        val api = RetrofitFactory.getRetrofit().create(HikConvergenceApi::class.java)
        val req = SaasMoveDeviceSiteRequest()
        req.setMsgId(msgId)
        // The final result is handed to MoveDeviceStatusObserver on the main thread, which reports
        // to the presenter and from there to onMoveDeviceSiteResult.
        api!!.getMoveDeviceStatus(req).subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io()).flatMap { response -> BaseSiteAuthPresenter.requestMoveDeviceDetail(api, response) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(MoveDeviceStatusObserver(presenter))
    }

    override fun onTrustCancelRequested() {
        // Owner transfers go back to the refreshed site list and close; other types start polling.
        if (saasMessageInfo!!.pushStatus == PushStatus.TRANSFER_OWNER.type) {
            openSiteListAndRefresh()
            finish()
        } else {
            // Polling restarts the timed span so the later success event measures the polling
            // time.
            startTime = System.currentTimeMillis()
            // The user may cancel the waiting dialog, which leads to showCancelPollingTips.
            showCancelableWaitingDialog(
                getString(R.string.saas_detail_trusting_permission_tips)
            ) { cancelPolling() }
            // Marks the polling path so onTrustResultDialog sends the user to the site list
            // afterwards.
            isPolling = true
            // TrustPollingTask first runs after 1 s and then every 1 s on the timer thread until
            // pollingTimer is cancelled.
            pollingTimer.schedule(
                TrustPollingTask(this),
                1000,
                1000
            )
        }
    }

    override fun onDeviceSearchStopped() {
        isSearchingDevice = false
    }

    /**
     * Delegates to the normal back handling, so the usual finish path applies.
     */
    override fun onBackRequested() {
        onBackPressed()
    }

    override fun onStateChanged(isChecked: Boolean) {
    }

    override fun onSiteDeviceInfoLoaded(siteDeviceInfo: SaasSiteDeviceInfo) {
        // Dropping the adapter forces updateDeviceListAdapter to build a new one over the replaced
        // devices.
        deviceAdapter = null
        // The company block is hidden because the page turns into a trust-permission request.
        findViewById<View>(R.id.layout_company_detail).visibility = View.GONE
        saasMessageInfo!!.devices = siteDeviceInfo.devices
        // An absent shared value in the reply keeps the message's previous shared info.
        if (siteDeviceInfo.shared.isNotNull()) {
            saasMessageInfo!!.shared = siteDeviceInfo.shared
        }
        // The message becomes a TRUST_RESOURCE request, so every later branch treats it as one.
        saasMessageInfo!!.setPushStatus(PushStatus.TRUST_RESOURCE.type)
        saasMessageInfo?.batchHcAccounts = siteDeviceInfo.batchHcAccounts
        saasMessageInfo?.superInstaller = siteDeviceInfo.superInstaller
        saasMessageInfo?.hcPolicys = siteDeviceInfo.hcPolicys
        (findViewById<TitleBar>(R.id.title_bar)).setTitle(getString(R.string.saas_trust_permission_application))
        // Goes straight to the action buttons, skipping the consumed and expired checks of
        // updateButtonsAfterStatus, then rebuilds the sections that depend on the new data.
        updateOperateButtons()
        updateDeviceListSection()
        updatePolicyCatSection()
        updateShareSection()
        updateSuperInstallerSection()
    }

    override fun onDeviceSerialResult(deviceSerial: String?) {
        // An empty or null serial means the reset key could not be obtained, shown as a network
        // anomaly; otherwise, with a found device, the password page opens using the found
        // serialNo and this value as the source key.
        dismissWaitingDialog()
        // 跳转修改密码页面
        if (deviceSerial == null || deviceSerial.isEmpty()) {
            if (!isFinishing) {
                val dialogBuilder = CommonDialog.Builder(this)
                dialogBuilder.setTitle(R.string.network_anomaly)
                dialogBuilder.setMessage(R.string.device_so_timeout)
                dialogBuilder.setSingleButton(
                    R.string.i_know,
                    DialogInterface.OnClickListener { dialog, which ->
                        dismissUnbindDialog(dialog, which)
                    })
                dialogBuilder.create().show()
            }
        } else if (sadpDevice != null) {
            // 打开重置密码界面
            openResetPwdActivity(
                this@SaasMsgDetailActivity,
                sadpDevice!!.serialNo,
                saasMessageInfo!!.id,
                saasMessageInfo!!.groupId,
                deviceSerial
            )
        }
    }

    /**
     * Runs when the user cancels the polling wait dialog.
     */
    private fun cancelPolling() {
        showCancelPollingTips()
    }

    /**
     * Skips the dialog while finishing; its only button just closes it.
     */
    private fun showDeviceSearchFailedDialog() {
        if (isFinishing) {
            return
        }
        val builder = CommonDialog.Builder(this)
        builder.setTitle(R.string.network_anomaly)
        builder.setMessage(R.string.remote_change_psd_search_fail_tips)
        builder.setSingleButton(
            R.string.i_know,
            DialogInterface.OnClickListener { dialog, which ->
                dismissSearchFailedDialog(
                    dialog,
                    which
                )
            })
        builder.create().show()
    }

    /**
     * Handles the reply for device-group transfers, from the first load and from pull-to-refresh
     * alike.
     */
    override fun onMoveDeviceSiteResult(originResp: SaasMoveDeviceSiteResp.Data?) {
        if (isFinishing) {
            return
        }
        // The refresh indicator is stopped before any check, so a failed reply still ends the pull
        // gesture.
        val refreshSv = findViewById<PullToRefreshScrollView>(R.id.pull_sv_convergence)
        if (refreshSv != null) {
            refreshSv.onRefreshComplete()
        }
        // A missing reply or move info shows a server error toast and leaves the page as it was.
        if (originResp == null || originResp.deviceMoveInfo == null) {
            showToast(R.string.device_server_error)
            return
        }
        val deviceMoveInfo = originResp.deviceMoveInfo
        findViewById<TextView>(R.id.device_list_label).text =
            getString(R.string.saas_detail_transfered_device_group)
        findViewById<View>(R.id.saas_device_notify_layout).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.site_device_recyclerview).visibility = View.GONE
        findViewById<RecyclerView>(R.id.device_name_recyclerview).layoutManager =
            LinearLayoutManager(this)
        findViewById<TextView>(R.id.tv_group_name).visibility = View.VISIBLE
        // The group line shows source and target site names, each replaced by "-" when null.
        findViewById<TextView>(R.id.tv_group_name).text =
            getString(
                R.string.saas_detail_transfered_device_group_title, deviceMoveInfo.sourceSiteName ?: "-",
                deviceMoveInfo.targetSiteName ?: "-"
            )

        // 设置转让设备列表
        val moveDeviceList = deviceMoveInfo.deviceMoveDetails
        if (moveDeviceList != null && moveDeviceList.isNotEmpty()) {
            // Copies name, serial and transfer status of each moved device into new
            // DeviceMoveDetail objects for DeviceMoveAdapter.
            val deviceList = ArrayList<DeviceMoveDetail>()
            for (moveDevice in moveDeviceList) {
                val device = DeviceMoveDetail()
                device.setDeviceName(moveDevice.deviceName)
                device.setDeviceSerial(moveDevice.deviceSerial)
                device.setTransferStatus(moveDevice.transferStatus)
                deviceList.add(device)
            }
            findViewById<RecyclerView>(R.id.device_name_recyclerview).adapter =
                DeviceMoveAdapter(
                    this,
                    deviceList
                )
        }

        // 根据返回结果修改状态
        val processedResult = originResp.consumed
        val processedResultDetail = originResp.acceptance
        // consumed 0 shows the agree and reject buttons; 1 hides them and shows a banner from
        // acceptance; any other value leaves the bottom area unchanged.
        if (processedResult == 0) {
            findViewById<LinearLayout>(R.id.operate_layout).visibility = View.VISIBLE
            findViewById<TextView>(R.id.reset_pwd_tv).visibility = View.GONE
            findViewById<TextView>(R.id.saas_msg_header_permission_statement).visibility =
                View.GONE
        } else if (processedResult == 1) {
            findViewById<LinearLayout>(R.id.bottom_layout).visibility = View.GONE
            findViewById<TextView>(R.id.cousumed_status_detail_tv).visibility = View.VISIBLE
            findViewById<TextView>(R.id.saas_msg_header_permission_statement).visibility =
                View.GONE
            // acceptance null selects the unknown style, "true" approved, anything else rejected,
            // as in updateButtonsAfterStatus.
            if (processedResultDetail == null) {
                // 未查看
                setConsumedStyle(R.color.c13_a20, R.color.c13, R.string.tmt_unknown_wear_mask)
            } else if (processedResultDetail == "true") {
                // 已同意
                setConsumedStyle(R.color.c16_a20, R.color.c16, R.string.comsumed_status_approved)
            } else {
                // 已拒绝
                setConsumedStyle(R.color.c3_a20, R.color.c3, R.string.comsumed_status_rejected)
            }
        }
    }

    override fun onTrustResultDialog(agreed: Boolean) {
        // While polling, confirming any of these dialogs opens the site list; without polling it
        // only closes the page.
        if (isPolling) {
            // A non-shared site during polling gets the no-permission-yet text regardless of
            // agreed.
            if (isSharedSite) {
                if (agreed) {
                    val title = getString(R.string.site_add_success)
                    val content = getString(R.string.access_permission_accept_tip)
                    showResultDialog(title, content, true)
                } else {
                    val title = getString(R.string.site_add_success)
                    val content = getString(R.string.saas_detail_trust_permission_agree_tips)
                    showResultDialog(title, content, true)
                }
            } else {
                val title = getString(R.string.saas_detail_deliveried_success_tips)
                val content = getString(R.string.saas_polling_no_permission_tips)
                showResultDialog(title, content, true)
            }
        } else {
            // Without polling, agreed picks the accept tip and otherwise the agree tip, both under
            // the same title.
            if (agreed) {
                val title = getString(R.string.saas_detail_permission_successed)
                val content = getString(R.string.access_permission_accept_tip)
                showResultDialog(title, content, false)
            } else {
                val title = getString(R.string.saas_detail_permission_successed)
                val content = getString(R.string.saas_detail_trust_permission_agree_tips)
                showResultDialog(title, content, false)
            }
        }
    }


    private fun openSiteListAndRefresh() {
        // The refresh event is posted before navigating, so the site list can refresh when the
        // main page shows.
        EventBus.getDefault().post(SetRefreshingChannelListViewEvent())
        ARouter.getInstance()
            .navigation(ActivityUtilsService::class.java)
            .goToMainPage(this, true)
    }

    /**
     * A toast appears only when agreed; the activity finishes in both cases.
     */
    override fun onTransferResult(agreed: Boolean) {
        if (agreed) {
            showToast(com.hikvision.hikconnect.convergence.R.string.saas_detail_transfered_device_group_argreed)
        }
        finish()
    }

    override fun onTransferError(errorCode: Int) {
        // Known server error codes map to specific toasts; some codes share a message, such as
        // 110023 and 110020.
        when (errorCode) {
            1100010 -> showToast(com.hikvision.hikconnect.convergence.R.string.group_not_exist_or_not_belong_to_you)
            1100011 -> showToast(com.hikvision.hikconnect.convergence.R.string.device_not_belong_to_you)
            1100014 -> showToast(com.hikvision.hikconnect.convergence.R.string.group_not_belong_to_you)
            1100015 -> showToast(com.hikvision.hikconnect.convergence.R.string.you_have_no_permission_to_handle_the_device)
            1100003 -> showToast(com.hikvision.hikconnect.convergence.R.string.group_not_exist)
            1100009 -> showToast(com.hikvision.hikconnect.convergence.R.string.group_has_transfer_to_other_user)
            110004 -> showToast(com.hikvision.hikconnect.convergence.R.string.user_not_exist)
            110019 -> showToast(com.hikvision.hikconnect.convergence.R.string.you_have_no_permission_to_handle_the_group)
            110023, 110020 -> showToast(com.hikvision.hikconnect.convergence.R.string.device_has_bind_to_another_group)
            110021 -> showToast(com.hikvision.hikconnect.convergence.R.string.device_has_not_added_to_group_yet)
            120002 -> showToast(com.hikvision.hikconnect.convergence.R.string.device_not_exist)
            130022 -> showToast(com.hikvision.hikconnect.convergence.R.string.site_changetoself)
            160074 -> showToast(com.hikvision.hikconnect.convergence.R.string.not_support_transfer_to_diff_area)
            170002 -> showToast(com.hikvision.hikconnect.convergence.R.string.site_exist_owner)
            170006 -> showToast(com.hikvision.hikconnect.convergence.R.string.user_dont_own_the_device)
            170010 -> showToast(com.hikvision.hikconnect.convergence.R.string.message_expired_tips)
            101013 -> showToast(com.hikvision.hikconnect.convergence.R.string.user_not_exist_transfer_failed)
            160072 -> showToast(com.hikvision.hikconnect.convergence.R.string.site_shared_cannot_transfer)
            170013 -> showToast(com.hikvision.hikconnect.convergence.R.string.device_cant_transfer_becauseof_cloud_Storage)
            else -> {
                // Unknown codes append the number to a generic text, e.g. 999 shows the
                // server-exception text followed by 999.
                val defaultMessage = (getString(com.hikvision.hikconnect.convergence.R.string.add_camera_fail_server_exception) +
                        errorCode)
                showToast(defaultMessage)
            }
        }
    }

    private fun updateRemarksExpandButton() {
        val remarksTextView = findViewById<TextView?>(R.id.site_detail_remarks_textview)
        // getLayout() is null until the view has been laid out, and then the ellipsis count is
        // treated as 0.
        val layout = remarksTextView?.layout
        // Only the last visible line is checked, since a truncated text ends with the ellipsis
        // there.
        val ellipsisCount = layout?.getEllipsisCount(layout.lineCount - 1) ?: 0
        // The arrow and its click handler appear only when the text is truncated.
        if (ellipsisCount > 0) {
            findViewById<ImageView>(R.id.site_detail_remarks_more_imageview).visibility =
                View.VISIBLE
            findViewById<ImageView>(R.id.site_detail_remarks_more_imageview).setOnClickListener {
                toggleRemarksExpanded()
            }
        } else {
            findViewById<ImageView>(R.id.site_detail_remarks_more_imageview).visibility =
                View.GONE
        }
    }

    private fun toggleRemarksExpanded() {
        val remarksTextView = findViewById<TextView>(R.id.site_detail_remarks_textview)
        // Exactly 2 lines counts as collapsed; any other maxLines counts as expanded, so the first
        // tap from a different value collapses to 2.
        if (remarksTextView.maxLines == 2) {
            findViewById<TextView>(R.id.site_detail_remarks_textview).maxLines =
                Int.MAX_VALUE
            findViewById<ImageView>(R.id.site_detail_remarks_more_imageview).setImageResource(
                R.drawable.angle_up
            )
        } else {
            findViewById<TextView>(R.id.site_detail_remarks_textview).maxLines = 2
            findViewById<ImageView>(R.id.site_detail_remarks_more_imageview).setImageResource(
                R.drawable.angle_down
            )
        }
    }

    fun openResetPwdActivity(
        context: Context?, deviceSerial: String?, siteMsgId: String?,
        gid: String?, initPwd: String?
    ) {
        val intent = Intent(context, ResetDevPwdActivity::class.java)
        intent.putExtra("com.hikvision.hikconnect.EXTRA_MSG_INFO_SERIAL_NO", deviceSerial)
        intent.putExtra("com.hikvision.hikconnect.EXTRA_MSG_INFO_SAAS_ID", siteMsgId)
        intent.putExtra("com.hikvision.hikconnect.EXTRA_MSG_INFO_SITE_ID", gid)
        //修改密码来源key
        intent.putExtra("com.hikvision.hikconnect.EXTRA_RESET_PWD_SOURCE_KEY", initPwd)
        // FLAG_ACTIVITY_NEW_TASK lets the page start from any passed context, not only an
        // activity; a null context starts nothing.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context?.startActivity(intent)
    }

    private fun showTransferDialogIfNeeded() {
        if (isFinishing) {
            return
        }
        // The tip is shown only for unconsumed group transfers from a non-super installer;
        // siteCategoryEnum equal to 1 selects its variant.
        if (saasMessageInfo!!.pushStatus == PushStatus.TRANSFER_GROUP.type &&
            saasMessageInfo!!.consumed == 0
            && !(saasMessageInfo?.superInstaller ?: false)
        ) {
            val dialog = SiteTransferTipDialog(saasMessageInfo!!.siteCategoryEnum == 1)
            dialog.show(supportFragmentManager, "dialogFragment")
            // The positive listener is assigned after show(), before the fragment's view can be
            // clicked.
            dialog.positiveListener = TransferTipPositiveListener(dialog)
            TransferTipNegativeListener(dialog)
        }
    }

    fun showCancelPollingTips() {
        YsLog.log(AppBtnEvent(160017))
        dismissWaitingDialog()
        // Stops the polling task before showing the dialog, so no further task run follows the
        // user's cancel.
        pollingTimer.cancel()
        val title = getString(R.string.hc_add_wifi_reminder)
        val content = getString(R.string.saas_cancel_polling_permission_tips)
        showResultDialog(title, content, true)
    }

    /**
     * Shows static help about the password; its button only closes the dialog.
     */
    private fun showPasswordDetailDialog() {
        val dialogBuilder = CommonDialog.Builder(this)
        dialogBuilder.setMessage(R.string.to_check_password_detail)
        dialogBuilder.setSingleButton(R.string.i_know, DialogInterface.OnClickListener { dialog, which ->
            dismissPasswordDialog(dialog, which)
        })
        dialogBuilder.create().show()
    }

    private fun dismissPasswordDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun dismissUnbindDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun dismissSearchFailedDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * Not cancelable, so the OK button is the only way to close it.
     */
    private fun showPolicyDescriptionDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.kPrompt)
            .setMessage(R.string.site_management_policy_description)
            .setPositiveButton(
                R.string.hc_public_ok
            ) { dialog, which -> dismissPolicyDialog(dialog, which) }
            .setCancelable(false)
            .show()
    }

    private fun dismissPolicyDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * Same title, message and non-cancelable behavior as the policy description dialog.
     */
    private fun showSuperInstallerQa() {
        AlertDialog.Builder(this)
            .setTitle(R.string.kPrompt)
            .setMessage(R.string.site_management_policy_description)
            .setPositiveButton(
                R.string.hc_public_ok
            ) { dialog, which -> dismissSuperInstallerQa(dialog, which) }
            .setCancelable(false)
            .show()
    }

    private fun dismissSuperInstallerQa(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun dismissRefusedDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun onCancelTransferConfirmed(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        // Rejects the device-group transfer only after the user confirms in the dialog.
        sitePresenter.handleDeviceGroupTransfer(false)
    }

    private fun openShareAccountSelector() {
        val items = ArrayList<ShareAccountSelectInfo>()
        saasMessageInfo?.batchHcAccounts?.forEach {
            val account = it.account
            // Accounts with a null or empty name are left out of the selector.
            if (account.isNullOrEmpty()) {
                Unit
            } else {
                items.add(
                    ShareAccountSelectInfo(
                        account,
                        it.type,
                        it.selected
                    )
                )
            }
        }
        val intent = Intent(this, MultiShareActivity::class.java)
        intent.putParcelableArrayListExtra("account_info", items)
        // Request code 1001 pairs with the RESULT_OK branch in onActivityResult, which copies the
        // selection flags back by account name.
        startActivityForResult(intent, 1001)
    }

    override fun onArcInfoLoaded(arcInfo: SiteArcInfo) {
        this.siteArcInfo = arcInfo
    }

    /** The owner transfer's link: the site's devices. */
    fun onTransferLinkClick() {
        // Uses the first device's serial, or an empty string when there are none; the reply comes
        // back through onTransferSiteInfo.
        sitePresenter.requestTransferSiteInfo(saasMessageInfo?.devices?.firstOrNull()?.deviceSerial.orEmpty())
    }

    /** The site's devices by name, its shared ones marked, in a dialog. */
    override fun onTransferSiteInfo(deviceSerial: String, siteInfo: SaasSiteInfoResp) {
        // A reply arriving while the activity finishes shows nothing.
        if (isFinishing) return
        // Devices without a name are listed by serial; the site's own devices come first and
        // shared ones follow.
        val own = siteInfo.data?.devices.orEmpty().map { it.deviceName ?: it.deviceSerial }
        // Each shared device name is wrapped in the marker format string.
        val shared = siteInfo.data?.shared?.devices.orEmpty().map { getString(R.string.saas_msg_transfer_shared_device, it.deviceName ?: it.deviceSerial) }
        val names = own + shared
        // No devices at all shows the no-device text; otherwise names are listed one per line.
        AlertDialog.Builder(this).setTitle(R.string.saas_msg_transfer_site_devices)
            .setMessage(if (names.isEmpty()) getString(R.string.saas_msg_transfer_no_device) else names.joinToString("\n"))
            .setPositiveButton(R.string.hc_public_ok, null).show()
    }

    /**
     * The comma-joined permission types are wrapped in brackets, e.g. "1, 3" becomes "[1, 3]".
     */
    private fun openDeviceUsagePermissionList(permission: String) {
        ARouter.getInstance()
            .navigation(SaasReactService::class.java).toSaasDeviceUsagePermissionListPage(
                this, saasMessageInfo!!.groupId, "[$permission]"
            )
    }

    /**
     * Copies whatever the address view currently shows, so it follows the text set in
     * updateTitleBar.
     */
    private fun copyCompanyAddress() {
        val view = findViewById<TextView>(R.id.company_contact_address_content)
        copyTextToClipboard(view)
    }

    private fun copyPartnerContactAddress() {
        val view = findViewById<TextView>(R.id.partner_company_contact_address_content)
        copyTextToClipboard(view)
    }

    /**
     * 点击切换服务商是否选择
     */
    private fun toggleOriginalCompanySelection() {
        // Flips between the two states; setOriginalCompanySelected keeps the flag and the switch
        // icon and tip text in step.
        if (isOriginalCompanySelected) {
            setOriginalCompanySelected(false)
        } else {
            setOriginalCompanySelected(true)
        }
    }

    /**
     * The flag read by onAgreeClicked changes only here, together with the switch background and
     * the tip text.
     */
    private fun setOriginalCompanySelected(selected: Boolean) {
        if (selected) {
            isOriginalCompanySelected = true
            findViewById<ImageButton>(R.id.trust_original_company_selected_switch)
                .setBackgroundResource(R.drawable.autologin_on)
            findViewById<TextView>(R.id.ctoc_select_company_tips)
                .text = getString(R.string.select_trust_original_company_tips)
        } else {
            isOriginalCompanySelected = false
            findViewById<ImageButton>(R.id.trust_original_company_selected_switch)
                .setBackgroundResource(R.drawable.autologin_off)
            findViewById<TextView>(R.id.ctoc_select_company_tips)
                .text = getString(R.string.unselect_trust_original_company_tips)
        }
    }

    private fun copyCompanyAddressFromSection() {
        val view = findViewById<TextView>(R.id.company_contact_address_content)
        copyTextToClipboard(view)
    }

    private fun copyTextToClipboard(textView: TextView) {
        val text = textView.text?.toString()
        // Empty or null text leaves the clipboard untouched and shows no toast.
        if (text.isNullOrEmpty()) {
            return
        }
        // Puts the text on the clipboard as a plain-text clip with no label, then confirms with a
        // toast.
        val clipboardManager =
            getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboardManager.setPrimaryClip(
            android.content.ClipData.newPlainText(null, text)
        )
        showToast(R.string.copy_success)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The edit page signals a change with result code 222; the returned share info replaces
        // shared, and may be null if the extra is absent.
        if (requestCode == 111 && resultCode == 222 && data != null) {
            saasMessageInfo?.shared =
                data.getParcelableExtra("com.hikvision.hikconnect.EXTRA_PROVIDER_SHARE_INFO")
        }
        // A result without the account list, or when either list is empty, changes nothing.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            val result =
                data?.getParcelableArrayListExtra<ShareAccountSelectInfo>("account_info")
                    ?: return
            if (result.isNullOrEmpty() || saasMessageInfo?.batchHcAccounts.isNullOrEmpty()) {
                return
            }
            // Merges by account name: each returned entry sets selected on every message account
            // with the same name, and accounts not returned keep their flag.
            result.forEach { r ->
                saasMessageInfo?.batchHcAccounts?.forEach {
                    if (it.account == r.accountName) {
                        it.selected = r.isSelected
                    }
                }
            }
            updateSelectedAccountCount()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any polling still scheduled and releases the unbind presenter when the page goes
        // away.
        pollingTimer.cancel()
        deviceUnbindPresenter.release()
    }
}
