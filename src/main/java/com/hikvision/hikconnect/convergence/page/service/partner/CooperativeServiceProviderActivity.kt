/*
 * Shows one group's service provider: a header card with the provider's logo, name, description
 * and contacts, then a list of the group's devices with their policies. onCreate reads the group
 * id and name from the intent. It then builds the more-actions popup, the adapter, the header card
 * and the pull-to-refresh list, and puts the list into refreshing state. Results come back through
 * the view callbacks: showSharedCompany fills the header card and showDevicePolicies rebuilds the
 * rows. A successful trust or policy change, or a RefreshSharedListEvent, puts the list back into
 * refreshing state one second later. The activity stays registered on EventBus from onCreate until
 * onDestroy.
 */
package com.hikvision.hikconnect.convergence.page.service.partner

import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.hikvision.hikconnect.base.frame.BaseActivity
import com.hikvision.hikconnect.convergence.R
import com.hikvision.hikconnect.convergence.page.service.detail.DeviceServiceDetailPresenter
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.library.view.pulltorefresh.IPullToRefresh
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshRecyclerView
import com.hikvision.hikconnect.routertemp.api.event.RefreshListEvent
import com.hikvision.hikconnect.routertemp.api.event.RefreshSharedListEvent
import com.hikvision.hikconnect.sdk.arouter.reactnative.SaasReactService
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaasDeviceInfoResp
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaasSiteDeviceInfoResp
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.ys.devicemgr.DeviceManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.SingleServiceLoader
import unnamed.CooperativeAuthorizeCallback
import unnamed.CooperativeServiceItem
import unnamed.CooperativeServicePresenter
import unnamed.CloudDeviceCache2
import unnamed.EditPolicyPopupWindow
import unnamed.LoadingLayoutCreator
import unnamed.RefreshListener2
import unnamed.ServiceDetailView
import unnamed.ServiceProviderView
import unnamed.TrustCancelCallback
import unnamed.AppUtils
import java.util.ArrayList

class CooperativeServiceProviderActivity : BaseActivity(), ServiceProviderView, ServiceDetailView {

    /**
     * Built on first use with this activity as its view. The trust-cancel confirmation uses its
     * view to show the waiting dialog and hands it to TrustCancelCallback.
     */
    private val presenter by lazy { CooperativeServiceProviderPresenter(this) }
    internal val detailPresenter by lazy { DeviceServiceDetailPresenter(this) }

    /**
     * Passed to the adapter in onCreate. showDevicePolicies writes rows through adapter.list, not
     * through this field.
     */
    private var items = ArrayList<CooperativeServiceItem>()
    private var adapter: CooperativeServiceAdapter? = null

    /**
     * Both are read from the intent in onCreate. The !! uses of groupId in showDevicePolicies and
     * the popup actions rely on onCreate returning before it wires anything when groupId is null
     * or empty.
     */
    private var groupId: String? = null
    private var groupName: String? = null

    /**
     * Changes the alpha of the whole activity window. The dismiss listeners of both popups set it
     * back to 1, so the window is fully opaque again whenever a popup closes.
     */
    internal fun setWindowAlpha(alpha: Float) {
        val layoutParams = window.attributes
        layoutParams.alpha = alpha
        window.attributes = layoutParams
    }

    /**
     * Posts RefreshListEvent so its subscribers reload, then closes this screen.
     */
    override fun onCancelTrustSuccess() {
        EventBus.getDefault().post(RefreshListEvent())
        finish()
    }

    /** A policy change ends as a trust change does: the list reloads, or the failure is told. */
    override fun onOperationResult(success: Boolean) = onCancelTrustResult(success)

    /**
     * On success, waits 1000 ms and then puts the list into refreshing state; the ?. skips that
     * step if findViewById returns null. On failure, a toast is shown instead.
     */
    override fun onCancelTrustResult(result: Boolean) {
        if (result) {
            Handler().postDelayed({ findViewById<PullToRefreshRecyclerView>(R.id.shared_device_list_recyclerview)?.setRefreshing(true) }, 1000)
        } else {
            showToast(R.string.hc_public_operational_fail)
        }
    }

    /**
     * Rebuilds every row from scratch: one Top row for the site, then one row per device. The last
     * device row is Bottom and the rest are Center. Example: three devices give Top, Center,
     * Center, Bottom, and null or empty devices leave only the Top row. Nothing changes while the
     * adapter is still null.
     */
    override fun showDevicePolicies(devices: List<SaasSiteDeviceInfoResp.DevicePolicy>?) {
        adapter?.let {
            val items = ArrayList<CooperativeServiceItem>()
            val siteItem = CooperativeServiceItem(groupId!!, groupName ?: "", "", "", 0, false, false, healthService = false, editable = false, false, null, viewType = CooperativeServiceAdapter.ViewType.Top)
            items.add(siteItem)
            devices?.forEachIndexed { index, devicePolicy ->
                devicePolicy.run {
                    // The name and the hosting flag come from the local device cache. An unknown
                    // serial falls back to the serial as its name and to false for hosted.
                    val deviceInfo: DeviceInfoExt? = DeviceManager.getDevice(deviceSerial).local()
                    val deviceName = deviceInfo?.deviceInfo?.name ?: deviceSerial
                    val isHosted = deviceInfo?.deviceInfoEx?.isHosted ?: false

                    // A device counts as accessible when any cached channel's channelName equals
                    // its serial.
                    var isAccessable = false
                    CloudDeviceCache2.channelItems.forEach {
                        if (it.channelName == devicePolicy.deviceSerial) {
                            isAccessable = true
                        }
                    }
                    // healthService and editable become false when the server leaves them null.
                    // The check index == devices.size - 1 marks only the last device as Bottom.
                    val item = CooperativeServiceItem(groupId!!, groupName ?: "", deviceSerial, deviceName, deviceCategory, isHosted, isAccessable, healthService = devicePolicy.healthCheckEnable ?: false, editable = devicePolicy.superInstaller ?: false, false, policies = devicePolicy.policys, viewType = if (index == devices.size - 1) CooperativeServiceAdapter.ViewType.Bottom else CooperativeServiceAdapter.ViewType.Center)
                    items.add(item)
                }
            }
            // Replaces the contents of the adapter's existing list in place rather than giving it
            // a new list.
            it.list.clear()
            it.list.addAll(items)
            it.notifyDataSetChanged()
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * Stops the pull-to-refresh spinner once a load ends.
     */
    override fun onRefreshComplete() {
        findViewById<PullToRefreshRecyclerView>(R.id.shared_device_list_recyclerview).onRefreshComplete()
    }

    override fun showSharedDeviceData(entity: List<SaasDeviceInfoResp.DataEntity>) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_partners_company_detail_layout)
        // Registration happens before the groupId check, so the unregister in onDestroy has a
        // matching register even when onCreate returns early.
        EventBus.getDefault().register(this)

        groupId = intent.getStringExtra(KEY_GROUP_ID)
        groupName = intent.getStringExtra(KEY_GROUP_NAME)
        // Without a group id, the screen keeps only its bare layout: no title, popup, adapter or
        // refresh is set up.
        if (groupId.isNullOrEmpty()) {
            return
        }

        findViewById<TitleBar>(R.id.titleBar).setTitle(R.string.saas_service_provider_info)
        findViewById<TitleBar>(R.id.titleBar).addBackButton()

        // The more-actions popup is as wide as the screen. A tap on its empty_layout area
        // dismisses it.
        val popupContextView = LayoutInflater.from(this).inflate(R.layout.share_site_more_guide_layout, null)
        val emptyViewTrans = popupContextView.findViewById<View>(R.id.empty_layout)
        val width = resources.displayMetrics.widthPixels
        popupWindow = PopupWindow(popupContextView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            this.animationStyle = R.style.PopupAnimation
        }
        popupWindow?.isFocusable = true
        popupWindow?.isOutsideTouchable = true
        popupWindow?.setOnDismissListener { this.setWindowAlpha(1f) }


        popupContextView.findViewById<TextView>(R.id.modify_hosting_permissions_tv).setOnClickListener {
            // Opens the policy editor for this group through the SaasReactService found by
            // ARouter, then closes the popup.
            ARouter.getInstance().navigation(SaasReactService::class.java).toModifyDevicePolicy(this, this@CooperativeServiceProviderActivity.groupId!!, true)
            popupWindow?.dismiss()
        }
        popupContextView.findViewById<TextView>(R.id.cancel_shared_trust_tv).setOnClickListener {
            // Asks for confirmation first. On confirm, the waiting dialog is shown and a
            // SingleServiceLoader task for this group runs on its mExecutor with a
            // TrustCancelCallback wrapping the presenter. The popup is then dismissed.
            AlertDialog.Builder(this)
                    .setTitle(getString(R.string.installer_cancel_shared_trust_key))
                    .setMessage(getString(R.string.installer_cancel_shared_trust_des))
                    .setNegativeButton(R.string.hc_public_cancel) { _, _ -> }
                    .setPositiveButton(R.string.hc_btn_ensure) { _, _ ->
                        presenter.view.showWaitingDialog()
                        val task = SingleServiceLoader(groupId!!)
                        task.mExecutor.execute(SingleServiceLoader.LoadTask(task, TrustCancelCallback(presenter)))
                        popupWindow?.dismiss()
                    }
                    .create()
                    .show()
        }
        popupContextView.findViewById<TextView>(R.id.cancel_tv).setOnClickListener {
            popupWindow?.dismiss()
        }
        emptyViewTrans.setOnClickListener {
            popupWindow?.dismiss()
        }
        // initialize() runs on the adapter before the adapter is attached to the RecyclerView.
        adapter = CooperativeServiceAdapter(this, items).apply { initialize() }
        // The refreshable view inside the pull-to-refresh wrapper is cast to RecyclerView so it
        // can take the layout manager and adapter.
        val refreshableView = findViewById<PullToRefreshRecyclerView>(R.id.shared_device_list_recyclerview).refreshableView as RecyclerView
        refreshableView.layoutManager = LinearLayoutManager(this)
        refreshableView.adapter = adapter

        findViewById<PullToRefreshRecyclerView>(R.id.shared_device_list_recyclerview)?.setLoadingLayoutCreator(LoadingLayoutCreator())
        // Only pull-from-top refresh is enabled, and pulls are handled by a RefreshListener2 built
        // with this activity.
        findViewById<PullToRefreshRecyclerView>(R.id.shared_device_list_recyclerview).mode = IPullToRefresh.Mode.PULL_FROM_START
        findViewById<PullToRefreshRecyclerView>(R.id.shared_device_list_recyclerview)?.setOnRefreshListener(RefreshListener2(this))
        // The copy icon puts the shown address on the clipboard as plain text with a null label,
        // then confirms with a toast.
        popupContentView.findViewById<ImageView>(R.id.addr_copy_iv).setOnClickListener {
            val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboardManager.setPrimaryClip(ClipData.newPlainText(null, popupContentView.findViewById<TextView>(R.id.contact_addr_content).text))
            showToast(R.string.copy_success)
        }
        // The provider card is added as the adapter's header, so it scrolls with the device rows.
        // showSharedCompany fills it later.
        adapter?.addHeaderView(popupContentView)
        // The policy-edit popup gets the same animation, focus, outside-touch and alpha-restore
        // settings as the more-actions popup.
        popup.setAnimationStyle(R.style.PopupAnimation)
        popup.isFocusable = true
        popup.isOutsideTouchable = true
        popup.setOnDismissListener { this.setWindowAlpha(1f) }
        adapter?.clickListener = CooperativeServicePresenter(this)
        popup.bindListeners(CooperativeAuthorizeCallback(this))
        // Puts the list into refreshing state as soon as the screen opens. This is the same call
        // used after a successful trust or policy change.
        findViewById<PullToRefreshRecyclerView>(R.id.shared_device_list_recyclerview).setRefreshing(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread, so the new Handler posts to the main looper. The list re-enters
     * refreshing state after 1000 ms.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RefreshSharedListEvent) {
        Handler().postDelayed({ findViewById<PullToRefreshRecyclerView>(R.id.shared_device_list_recyclerview).setRefreshing(true) }, 1000)
    }

    /**
     * Inflated on first access with no parent. It is the same view later added as the adapter
     * header and filled by showSharedCompany.
     */
    private val popupContentLazy by lazy { LayoutInflater.from(this).inflate(R.layout.layout_provider_company_detail, null) }
    private val popupContentView: View
        get() = popupContentLazy
    /**
     * Created on first access; it matches the parent's width and wraps its content's height.
     */
    private val popupLazy by lazy { EditPolicyPopupWindow(this, LinearLayout.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT) }
    internal val popup: EditPolicyPopupWindow
        get() = popupLazy
    /**
     * Set in onCreate and stays null if onCreate returned early. Every use goes through ?., so a
     * null popupWindow is skipped.
     */
    internal var popupWindow: PopupWindow? = null

    /**
     * Fills the header card. Each optional field hides its row when null or empty and shows it
     * otherwise. When AppUtils.isNotNull rejects the company, the whole card is hidden instead.
     */
    override fun showSharedCompany(company: SaasSiteDeviceInfoResp.SharedCompany?) {
        if (AppUtils.isNotNull(company)) {
            company!!.run {
                if (logo.isNullOrEmpty()) {
                    popupContentView.findViewById<ImageView>(R.id.provider_company_logo).visibility = View.GONE
                } else {
                    popupContentView.findViewById<ImageView>(R.id.provider_company_logo).visibility = View.VISIBLE
                    // The logo string is trimmed before Glide loads it as a bitmap into the logo
                    // view.
                    Glide.with(this@CooperativeServiceProviderActivity).asBitmap().load(logo!!.trim()).into(popupContentView.findViewById<ImageView>(R.id.provider_company_logo))
                }
                popupContentView.findViewById<TextView>(R.id.provider_company_name).text = name
                popupContentView.findViewById<TextView>(R.id.provider_company_key_tv).visibility = View.VISIBLE
                popupContentView.findViewById<TextView>(R.id.provider_company_key_tv).text = getString(R.string.installer_shared_key)
                if (intro.isNullOrEmpty()) {
                    popupContentView.findViewById<TextView>(R.id.company_description_tv).visibility = View.GONE
                } else {
                    popupContentView.findViewById<TextView>(R.id.company_description_tv).visibility = View.VISIBLE
                    popupContentView.findViewById<TextView>(R.id.company_description_tv).text = intro
                    // The overflow check is posted because the TextView's layout, which
                    // getEllipsisCount needs, may not exist until the view is laid out.
                    popupContentView.findViewById<TextView>(R.id.company_description_tv).post { updateDescriptionMoreButton(this@CooperativeServiceProviderActivity) }
                }
                if (phone.isNullOrEmpty()) {
                    popupContentView.findViewById<LinearLayout>(R.id.contact_phone_layout).visibility = View.GONE
                } else {
                    popupContentView.findViewById<LinearLayout>(R.id.contact_phone_layout).visibility = View.VISIBLE
                    popupContentView.findViewById<TextView>(R.id.contact_phone_content).text = phone
                }
                if (website.isNullOrEmpty()) {
                    popupContentView.findViewById<LinearLayout>(R.id.contact_website_layout).visibility = View.GONE
                } else {
                    popupContentView.findViewById<LinearLayout>(R.id.contact_website_layout).visibility = View.VISIBLE
                    popupContentView.findViewById<TextView>(R.id.contact_website_content).text = website
                }
                if (email.isNullOrEmpty()) {
                    popupContentView.findViewById<LinearLayout>(R.id.contact_email_layout).visibility = View.GONE
                } else {
                    popupContentView.findViewById<LinearLayout>(R.id.contact_email_layout).visibility = View.VISIBLE
                    popupContentView.findViewById<TextView>(R.id.contact_email_content).text = email
                }
                if (addr.isNullOrEmpty()) {
                    popupContentView.findViewById<ConstraintLayout>(R.id.contact_addr_layout).visibility = View.GONE
                } else {
                    popupContentView.findViewById<ConstraintLayout>(R.id.contact_addr_layout).visibility = View.VISIBLE
                    popupContentView.findViewById<TextView>(R.id.contact_addr_content).text = addr
                }
            }
        } else {
            popupContentView.visibility = View.GONE
        }
    }

    /**
     * Shows the arrow only when the description's last visible line is ellipsized. Example: with
     * the text limited to 2 lines and needing four, line index 1 reports an ellipsis count above
     * 0, so the arrow appears with a toggle listener. A missing TextView or layout counts as no
     * overflow.
     */
    private fun updateDescriptionMoreButton(callback: CooperativeServiceProviderActivity) {
        val isOverflow = callback.popupContentView.findViewById<TextView>(R.id.company_description_tv)?.run {
            layout?.run {
                getEllipsisCount(lineCount - 1) > 0
            } ?: false
        } ?: false
        if (isOverflow) {
            callback.popupContentView.findViewById<ImageView>(R.id.company_description_more_imageview).visibility = View.VISIBLE
            callback.popupContentView.findViewById<ImageView>(R.id.company_description_more_imageview).setOnClickListener { toggleDescriptionExpanded(callback) }
        } else {
            callback.popupContentView.findViewById<ImageView>(R.id.company_description_more_imageview).visibility = View.GONE
        }
    }

    /**
     * When maxLines is 2, the text is opened to Integer.MAX_VALUE lines and the arrow is turned
     * 180 degrees. Any other value sets it back to 2 lines and 0 degrees.
     */
    private fun toggleDescriptionExpanded(callback: CooperativeServiceProviderActivity) {
        with(callback) {
            val isExpanded = popupContentView.findViewById<TextView>(R.id.company_description_tv).maxLines == 2
            if (isExpanded) {
                popupContentView.findViewById<TextView>(R.id.company_description_tv).maxLines = Integer.MAX_VALUE
                popupContentView.findViewById<ImageView>(R.id.company_description_more_imageview).rotation = 180f
            } else {
                popupContentView.findViewById<TextView>(R.id.company_description_tv).maxLines = 2
                popupContentView.findViewById<ImageView>(R.id.company_description_more_imageview).rotation = 0f
            }
        }
    }

    /**
     * Keys of the intent extras that onCreate reads the group id and group name from.
     */
    companion object {
        private val KEY_GROUP_ID = "group_id_key"
        private val KEY_GROUP_NAME = "group_name_key"
    }
}
