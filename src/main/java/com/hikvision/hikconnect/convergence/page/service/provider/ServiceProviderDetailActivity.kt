/*
 * Shows a service provider's company card as a list header above a paged list of the sites it
 * serves, with a capped number of devices under each site, and offers per-site actions from a
 * bottom popup. onCreate parses the provider from the intent's JSON extra, fills the header, wires
 * the list, the refresh listener and the adapter callbacks, and then starts a refresh. The
 * presenter reports back through the view methods. showSiteList merges each page into siteDetails
 * and groupNames, then buildSiteItems flattens everything loaded so far into adapter rows. A
 * first-page result resets that state, including groupPageNumbers. The more-actions popup either
 * navigates to React screens through ARouter or runs transfer and trust-cancel checks before
 * calling the presenter.
 */
package com.hikvision.hikconnect.convergence.page.service.provider

import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.base.frame.BaseActivity
import com.hikvision.hikconnect.convergence.page.main.provider.ServiceProviderInfo
import com.hikvision.hikconnect.gateway.box.api.arouter.api.IGatewayBoxCommonApi
import com.hikvision.hikconnect.library.view.TitleBar
import com.hikvision.hikconnect.library.view.pulltorefresh.IPullToRefresh
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshRecyclerView
import com.hikvision.hikconnect.routertemp.api.event.RefreshListEvent
import com.hikvision.hikconnect.sdk.arouter.reactnative.SaasReactService
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModelGroup
import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.DeviceDetail
import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.SiteDetail
import com.hikvision.hikconnect.utils.JsonUtils
import com.ys.devicemgr.DeviceManager

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AppUtils
import unnamed.AuthorizeDialogListener
import unnamed.EditPolicyPopupWindow
import unnamed.GroupSupportLoader
import unnamed.GroupSupportCallback
import com.bumptech.glide.Glide
import unnamed.LoadingLayoutCreator
import unnamed.R
import unnamed.ServiceProviderCallbacks
import unnamed.ServiceProviderLoadMoreLambda
import unnamed.ServiceProviderDetailView
import unnamed.SiteDetailAdapterData
import unnamed.ViewIds7

/**
 * Acts as the presenter's view: the presenter calls finishRefresh, showSiteList, showLoadFailed
 * and the result callbacks, and the adapter and popups call back into the public and internal
 * members.
 */
class ServiceProviderDetailActivity : BaseActivity(), ServiceProviderDetailView {

    /**
     * Created on first access with this activity as its view; the transfer flow reaches the view
     * back through presenter.view.
     */
    internal val presenter by lazy { ServiceProviderDetailPresenter(this) }

    /**
     * Stays null when the intent JSON yields nothing, and onCreate then stops before any UI is set
     * up.
     */
    private var providerInfo: ServiceProviderInfo? = null
    internal var providerId: String = ""
    /**
     * Total pages last reported by the presenter; together with currentPage it decides whether
     * pulling from the bottom can load more.
     */
    internal var pageCount = 1
    internal var currentPage = 1
    internal var adapter: SiteDetailListAdapterNew? = null

    /**
     * The adapter receives this list in onCreate, and showSiteList refills it in place on every
     * result.
     */
    internal var siteItems = ArrayList<SiteDetailAdapterData>()
    /**
     * Accumulates every site from the pages loaded since the last first-page result.
     */
    private var siteDetails = ArrayList<SiteDetail>()
    /**
     * Group names keyed by group id; in buildSiteItems they take priority over
     * SiteDetail.siteName.
     */
    private var groupNames = HashMap<String, String>()

    /**
     * Lazily built, then configured in onCreate with animation, focus, outside-touch dismissal and
     * the authorize listener.
     */
    val popupWindow by lazy { EditPolicyPopupWindow(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) }

    // Number of device pages shown per site group
    internal val groupPageNumbers = hashMapOf<String, Int>()

    /**
     * Registers for EventBus, reads the provider, builds the list and header, wires the popups,
     * and finally triggers the first refresh.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_service_provider_detail_layout)
        // Registered before the provider check, so it is registered even on the early-return path;
        // onDestroy unregisters it unconditionally.
        EventBus.getDefault().register(this)
        val json = intent.getStringExtra("EXTRA_PROVIDER_COMPANY_INFO")
        providerInfo = JsonUtils.fromJson(json, ServiceProviderInfo::class.java)
        // With no provider the screen keeps only its content view: no title, adapter, listeners or
        // refresh.
        if (AppUtils.isNull(providerInfo)) {
            return
        }
        providerId = providerInfo!!.id

        findViewById<TitleBar>(ViewIds7.titleBar).setTitle(R.string.saas_service_provider_info)
        findViewById<TitleBar>(ViewIds7.titleBar).addBackButton()

        // The adapter is built over siteItems and initialized before it is attached to the
        // RecyclerView.
        adapter = SiteDetailListAdapterNew(this, siteItems)
        adapter?.initialize()
        // The pull-to-refresh widget wraps the real RecyclerView; the layout manager and adapter
        // are set on that inner view.
        val recyclerView = findViewById<PullToRefreshRecyclerView>(ViewIds7.site_device_list_recyclerview).refreshableView as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        findViewById<PullToRefreshRecyclerView>(ViewIds7.site_device_list_recyclerview)?.setLoadingLayoutCreator(LoadingLayoutCreator())
        // BOTH allows pulling from the top and the bottom; the same listener handles both
        // directions, and showSiteList toggles the bottom direction.
        findViewById<PullToRefreshRecyclerView>(ViewIds7.site_device_list_recyclerview).setMode(IPullToRefresh.Mode.BOTH)
        findViewById<PullToRefreshRecyclerView>(ViewIds7.site_device_list_recyclerview)?.setOnRefreshListener(ServiceProviderLoadMoreLambda(this))

        // Inflated without a parent and handed to the adapter as a header, so the company card
        // scrolls together with the site rows.
        val headerView = LayoutInflater.from(this).inflate(R.layout.layout_provider_company_detail, null)
        // Copies whatever text the address view currently shows, with a null clip label, and then
        // confirms with a toast.
        headerView.findViewById<ImageView>(ViewIds7.addr_copy_iv).setOnClickListener {
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipData = ClipData.newPlainText(null, headerView.findViewById<TextView>(ViewIds7.contact_addr_content).text)
            clipboard.setPrimaryClip(clipData)
            showToast(R.string.copy_success)
        }
        adapter?.addHeaderView(headerView)

        // providerInfo was already checked above, so this branch fills the card from the same
        // object.
        val info = providerInfo
        if (AppUtils.isNotNull(info)) {
            headerView.findViewById<LinearLayout>(ViewIds7.provider_company_layout).visibility = View.VISIBLE
            info!!

            // Each optional field hides its row when its value is empty. For example, an empty
            // phone hides contact_phone_layout, and a non-empty one shows the row and sets its
            // text.
            if (info.logo.isEmpty()) {
                headerView.findViewById<ImageView>(ViewIds7.provider_company_logo).visibility = View.GONE
            } else {
                headerView.findViewById<ImageView>(ViewIds7.provider_company_logo).visibility = View.VISIBLE
                // The logo URL is trimmed before loading, so leading or trailing spaces in the
                // JSON do not break the request.
                Glide.with(this).asDrawable().load(info.logo.trim()).into(headerView.findViewById<ImageView>(ViewIds7.provider_company_logo))
            }

            headerView.findViewById<TextView>(ViewIds7.provider_company_name).text = info.name
            if (info.description.isEmpty()) {
                headerView.findViewById<TextView>(ViewIds7.company_description_tv).visibility = View.GONE
            } else {
                headerView.findViewById<TextView>(ViewIds7.company_description_tv).visibility = View.VISIBLE
                headerView.findViewById<TextView>(ViewIds7.company_description_tv).text = info.description
                // Posted so the check runs after the TextView has laid out its text; before
                // layout, getLayout can be null and no ellipsis count exists.
                headerView.findViewById<TextView>(ViewIds7.company_description_tv).post { updateCompanyDescriptionMore(headerView, this) }
            }

            if (info.phone.isEmpty()) {
                headerView.findViewById<LinearLayout>(ViewIds7.contact_phone_layout).visibility = View.GONE
            } else {
                headerView.findViewById<LinearLayout>(ViewIds7.contact_phone_layout).visibility = View.VISIBLE
                headerView.findViewById<TextView>(ViewIds7.contact_phone_content).text = info.phone
            }

            if (info.website.isEmpty()) {
                headerView.findViewById<LinearLayout>(ViewIds7.contact_website_layout).visibility = View.GONE
            } else {
                headerView.findViewById<LinearLayout>(ViewIds7.contact_website_layout).visibility = View.VISIBLE
                headerView.findViewById<TextView>(ViewIds7.contact_website_content).text = info.website
            }

            if (info.email.isEmpty()) {
                headerView.findViewById<LinearLayout>(ViewIds7.contact_email_layout).visibility = View.GONE
            } else {
                headerView.findViewById<LinearLayout>(ViewIds7.contact_email_layout).visibility = View.VISIBLE
                headerView.findViewById<TextView>(ViewIds7.contact_email_content).text = info.email
            }

            if (info.address.isEmpty()) {
                headerView.findViewById<ConstraintLayout>(ViewIds7.contact_addr_layout).visibility = View.GONE
            } else {
                headerView.findViewById<ConstraintLayout>(ViewIds7.contact_addr_layout).visibility = View.VISIBLE
                headerView.findViewById<TextView>(ViewIds7.contact_addr_content).text = info.address
            }
        } else {
            headerView.findViewById<LinearLayout>(ViewIds7.provider_company_layout).visibility = View.GONE
        }

        // Applies to the lazily created edit-policy popup; its dismiss listener restores full
        // window opacity.
        popupWindow.setAnimationStyle(R.style.PopupAnimation)
        popupWindow.isFocusable = true
        popupWindow.isOutsideTouchable = true
        popupWindow.setOnDismissListener { setWindowAlpha(1.0f) }
        // The adapter's row actions go through ServiceProviderCallbacks, which holds this
        // activity.
        adapter!!.listener = ServiceProviderCallbacks(this)

        popupWindow.bindListeners(AuthorizeDialogListener(this))
        popupWindow.setOnDismissListener {
            setWindowAlpha(1.0f)
        }

        // Runs last, after the adapter, header and listeners are all in place, so the first load
        // finds the list ready.
        findViewById<PullToRefreshRecyclerView>(ViewIds7.site_device_list_recyclerview).setRefreshing(true)
    }

    /**
     * Undoes the EventBus registration made in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread. The refreshing state is set 1000 ms later, and the ?. turns
     * the call into a no-op if the list view is not found.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RefreshListEvent) {
        Handler().postDelayed({
            findViewById<PullToRefreshRecyclerView>(ViewIds7.site_device_list_recyclerview)?.setRefreshing(true)
        }, 1000)
    }

    /**
     * Ends the pull-to-refresh animation once the presenter finishes a request.
     */
    override fun finishRefresh() {
        findViewById<PullToRefreshRecyclerView>(ViewIds7.site_device_list_recyclerview)?.onRefreshComplete()
    }

    /**
     * With delayed set, refreshing starts after 1000 ms, the same delay the event handler uses;
     * otherwise it starts at once.
     */
    override fun showRefreshing(delayed: Boolean) {
        if (delayed) {
            Handler().postDelayed({
                findViewById<PullToRefreshRecyclerView>(ViewIds7.site_device_list_recyclerview)?.setRefreshing(true)
            }, 1000)
        } else {
            findViewById<PullToRefreshRecyclerView>(ViewIds7.site_device_list_recyclerview)?.setRefreshing(true)
        }
    }

    /**
     * index is the page number of this result. Page 1 discards all accumulated sites, names and
     * per-group device pages, while later pages are appended. The whole row list is then rebuilt
     * from every loaded site, not just the new ones.
     */
    override fun showSiteList(list: List<SiteDetail>, totalPage: Int, index: Int, groupNames: HashMap<String, String>) {
        pageCount = totalPage
        // For example, totalPage 3 with currentPage 1 enables loading from the bottom; totalPage 1
        // disables it.
        findViewById<PullToRefreshRecyclerView>(ViewIds7.site_device_list_recyclerview)?.setFooterRefreshEnabled(pageCount > currentPage)
        if (index == 1) {
            siteDetails.clear()
            this.groupNames.clear()
            groupPageNumbers.clear()
        }
        siteDetails.addAll(list)
        this.groupNames.putAll(groupNames)
        // Rows are recomputed from scratch and copied into the same list object, followed by a
        // full notifyDataSetChanged.
        siteItems.clear()
        siteItems.addAll(buildSiteItems())
        adapter?.notifyDataSetChanged()
    }

    /**
     * Only a toast is shown; existing rows and accumulated state stay as they are.
     */
    override fun showLoadFailed() {
        showToast(R.string.fail)
    }

    /**
     * On success, reloads service support for the affected group; on failure, shows the
     * delete-error toast.
     */
    override fun onDeleteResult(success: Boolean, groupId: String) {
        if (success) {
            presenter.loadServiceSupport(groupId)
        } else {
            showToast(R.string.errDeleteAX2Operator)
        }
    }

    /**
     * No handling here; the list keeps whatever rows it last showed.
     */
    override fun onEmptyState() {

    }

    /**
     * The site's panels all let the installer's account go: the trust can be cancelled; otherwise
     * the installer stays on the panels and the trust with them.
     */
    override fun onPermissionResult(success: Boolean, groupId: String) {
        // Same branching as onDeleteResult: success reloads service support for the group, and
        // failure shows the same error toast.
        if (success) {
            presenter.loadServiceSupport(groupId)
        } else {
            showToast(R.string.errDeleteAX2Operator)
        }
    }

    /**
     * Flattens the sites into rows: one Top row per site, then Center rows for its visible
     * devices, with the last visible device marked Bottom. A site with a null or empty device list
     * yields only its Top row. Each site's groupId must be non-null, or the !! throws.
     */
    internal fun buildSiteItems(): ArrayList<SiteDetailAdapterData> {
        var result = ArrayList<SiteDetailAdapterData>()
        siteDetails.forEach { site ->
            val siteName = groupNames[site.groupId] ?: site.siteName ?: ""
            // Nullable flags from the server default to false, and the device rows reuse them.
            val tenant = site.tenant ?: false
            val isShared = site.share ?: false
            val arcRelation = site.arcRelation ?: false
            val installerSelf = site.installerSelf ?: false
            val superInstaller = site.superInstaller ?: false
            // The site header row carries site-level data and hcPolicys; its device fields are
            // blank placeholders.
            result.add(
                SiteDetailAdapterData(
                    siteId = site.groupId!!
                    , siteName = siteName
                    , tenant = tenant
                    , share = isShared
                    , arcRelation = arcRelation
                    , installerSelf = installerSelf
                    , superInstaller = superInstaller
                    , deviceSerial = ""
                    , deviceName = ""
                    , deviceCategory = 0
                    , hostedEnable = false
                    , cloudStorageEnable = false
                    , healthCheckEnable = false
                    , isNeedLoadMore = false
                    , isNeedModifyPermission = false
                    , policys = null
                    , thirdPartyCompanyName = ""
                    , hcPolicys = site.hcPolicys
                    , location = SiteDetailListAdapterNew.ViewType.Top
                )
            )

            site.deviceInfoList?.let { devices ->
                if (devices.isNotEmpty()) {

                    // A group seen for the first time starts at device page 1, and the entry
                    // survives later rebuilds until a first-page result clears it.
                    if (AppUtils.isNull(groupPageNumbers[site.groupId])) {
                        groupPageNumbers[site.groupId!!] = 1
                    }
                    // Each page of devices within a site shows 5 more rows.
                    val pageSize = 5
                    val itemList = arrayListOf<DeviceDetail>()
                    // Shows page × 5 devices, or all of them if there are fewer. With 12 devices:
                    // page 1 shows 5, page 2 shows 10, and page 3 shows all 12 because 12 < 15. A
                    // page past the end, such as page 4 (12 ≤ 15), also shows all 12.
                    if (devices.size > (groupPageNumbers[site.groupId!!]!! - 1) * pageSize) {
                        if (devices.size >= groupPageNumbers[site.groupId!!]!! * pageSize) {
                            itemList.addAll(devices.subList(0, groupPageNumbers[site.groupId!!]!! * pageSize))
                        } else {
                            itemList.addAll(devices)
                        }
                    } else {
                        itemList.addAll(devices)
                    }

                    // index counts only the visible devices, so lastIndex marks the last shown row
                    // rather than the last device of the site.
                    itemList.forEachIndexed { index, deviceDetail ->
                        val deviceInfoExt = DeviceManager.getDevice(deviceDetail.serial).local()
                        // Prefers the locally cached device name and falls back to the serial.
                        val deviceName = deviceInfoExt?.deviceInfo?.name ?: deviceDetail.serial
                        val deviceCategory = deviceDetail.deviceCategory ?: 0
                        val deviceSerial = deviceDetail.serial

                        // A missing or empty serial is never hosted. Otherwise the device counts
                        // as hosted if the gateway-box API reports support for the serial or the
                        // local extended info marks it hosted.
                        val isHosting = if (deviceSerial.isNullOrEmpty()) {
                            false
                        } else {
                            (ARouter.getInstance().navigation(IGatewayBoxCommonApi::class.java)?.isSupported(deviceSerial) == true)
                                    || deviceInfoExt?.deviceInfoEx?.isHosted ?: false
                        }

                        val canUseCloud = deviceDetail.cloudStorageEnable ?: false
                        val canUseHealthCheck = deviceDetail.healthCheckEnable ?: false
                        // Set only on the last visible row, and only while some devices are still
                        // hidden. For example, 12 devices with 5 shown gives true on row index 4.
                        val hasMore = index == itemList.lastIndex && devices.size > itemList.size
                        // Without the superInstaller flag, every device may have its permission
                        // changed; with it, categories 3, 4, 9 and 11 may not.
                        val canTransfer = if (!superInstaller) {
                            true
                        } else {
                            !(deviceCategory == 3 || deviceCategory == 4 || deviceCategory == 9 || deviceCategory == 11)
                        }
                        result.add(
                            SiteDetailAdapterData(
                                siteId = site.groupId!!
                                , siteName = siteName
                                , tenant = tenant
                                , share = isShared
                                , arcRelation = arcRelation
                                , installerSelf = installerSelf
                                , superInstaller = superInstaller
                                , deviceSerial = deviceSerial ?: ""
                                , deviceName = deviceName ?: ""
                                , deviceCategory = deviceCategory
                                , hostedEnable = isHosting
                                , cloudStorageEnable = canUseCloud
                                , healthCheckEnable = canUseHealthCheck
                                , isNeedLoadMore = hasMore
                                , isNeedModifyPermission = canTransfer
                                , policys = deviceDetail.policys
                                , thirdPartyCompanyName = deviceDetail.thirdPartyCompanyName
                                , hcPolicys = null
                                , location = if (index == itemList.lastIndex) {
                                    // The last visible device closes the site's group of rows.
                                    SiteDetailListAdapterNew.ViewType.Bottom
                                } else {
                                    SiteDetailListAdapterNew.ViewType.Center
                                }
                            )
                        )

                    }
                }
            }
        }

        // A new list is returned each time; showSiteList copies it into siteItems.
        return result
    }

    /**
     * Holds the most recently shown more-actions popup so its click handlers can dismiss it.
     */
    private var popupWindow_: PopupWindow? = null

    /**
     * Builds a new bottom popup on each call with the site actions for siteItem. deviceList
     * supplies the device rows that the transfer and trust-cancel checks filter by siteItem's id.
     */
    fun showMoreGuidePopup(siteItem: SiteDetailAdapterData, deviceList: ArrayList<SiteDetailAdapterData>) {
        val popupView = LayoutInflater.from(this).inflate(R.layout.site_more_guide_layout, null)
        val emptyLayout = popupView.findViewById<View>(ViewIds7.empty_layout)
        // Spans the screen width, and its height wraps the content.
        val popup = PopupWindow(popupView, resources.displayMetrics.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        this.popupWindow_ = popup
        popup.animationStyle = R.style.PopupAnimation
        popup.isFocusable = true
        popup.isOutsideTouchable = true
        // Restores window opacity on any dismissal, including the outside and empty-area taps.
        popup.setOnDismissListener { setWindowAlpha(1.0f) }
        popupView.findViewById<TextView>(ViewIds7.cancel_tv).setOnClickListener { v ->
            popupWindow_?.dismiss()
        }
        popupView.findViewById<TextView>(ViewIds7.change_site_name_tv).setOnClickListener { v ->
            popupWindow_?.dismiss()
            // Each navigation action dismisses the popup first and then opens the React screen for
            // this site.
            ARouter.getInstance().navigation(SaasReactService::class.java).toModifySiteName(this, siteItem.siteId)
        }
        popupView.findViewById<TextView>(ViewIds7.modify_hosting_permissions_tv).setOnClickListener { v ->
            popupWindow_?.dismiss()
            ARouter.getInstance().navigation(SaasReactService::class.java).toModifyDevicePolicy(this, siteItem.siteId, false)
        }
        popupView.findViewById<TextView>(ViewIds7.trust_more_device_tv).setOnClickListener { v ->
            popupWindow_?.dismiss()
            ARouter.getInstance().navigation(SaasReactService::class.java).toSaaSSelectNewTrustDeviceList(this)
        }
        popupView.findViewById<TextView>(ViewIds7.device_transfer_tv).setOnClickListener { v ->
            popupWindow_?.dismiss()
            // Transfer is refused if any device row of this site has a policy of type 4 or 5 with
            // status 1; one such policy is enough.
            var forbidToTransferDevice = false
            deviceList.forEach { data ->
                if (data.siteId == siteItem.siteId) {
                    data.policys?.firstOrNull { policy ->
                        (policy.type == 4 || policy.type == 5) && policy.status == 1
                    }?.also {
                        forbidToTransferDevice = true
                    }
                }
            }

            if (forbidToTransferDevice) {
                showToast(R.string.transfer_forbidden_caused_by_attandence)
            } else {
                // Receives the server's verdict: true shows the same refusal toast, and false
                // opens the transfer screen for the site.
                val callback: (Boolean) -> Unit = { canNotTransferDevice ->
                    if (canNotTransferDevice) {
                        showToast(R.string.transfer_forbidden_caused_by_attandence)
                    } else {
                        ARouter.getInstance().navigation(SaasReactService::class.java).toTransferDevice(this, siteItem.siteId)
                    }
                }
                // A waiting dialog is shown before the request starts on the loader's executor;
                // GroupSupportCallback gets both the presenter and the verdict callback.
                presenter.view.showWaitingDialog()
                val loader = GroupSupportLoader(siteItem.siteId)
                loader.mExecutor.execute(GroupSupportLoader.RequestTask(loader, GroupSupportCallback(presenter, callback)))
            }
        }
        // Confirmation comes first. Tenant sites are refused outright. Otherwise AXIOM2 panels of
        // this site decide whether device permissions must be checked before service support is
        // reloaded.
        popupView.findViewById<TextView>(ViewIds7.cancel_shared_trust_tv).setOnClickListener { v ->
            AlertDialog.Builder(this)
                .setTitle(getString(R.string.saas_cancel_trust_permission_title))
                .setMessage(getString(R.string.saas_cancelTrust_confirm_for_no_valued_service))
                .setNegativeButton(R.string.hc_public_cancel) { _, _ ->
                }
                .setPositiveButton(R.string.hc_btn_ensure) { _, _ ->
                    if (siteItem.tenant) {
                        showToast(R.string.tenant_device_cannot_delete)
                    } else {
                        var existAxiom = false

                        val axiomDevices = ArrayList<DeviceInfoExt>()
                        deviceList.forEach { device ->
                            if (device.siteId == siteItem.siteId) {
                                // Only category-3 rows whose locally cached model belongs to
                                // DeviceModelGroup.AXIOM2 are collected; rows with no local record
                                // are skipped.
                                if (device.deviceCategory == 3) {
                                    val deviceInfo = DeviceManager.getDevice(device.deviceSerial).local()
                                    deviceInfo?.let {
                                        if (DeviceModelGroup.AXIOM2.isBelong(it.deviceModel)) {
                                            existAxiom = true

                                            axiomDevices.add(it)
                                        }
                                    }
                                }
                            }
                        }

                        val onlineDevice = ArrayList<DeviceInfoExt>()
                        val offlineDevice = ArrayList<DeviceInfoExt>()
                        axiomDevices.forEach {
                            if (it.isOnline) {
                                onlineDevice.add(it)
                            } else {
                                offlineDevice.add(it)
                            }
                        }

                        if (existAxiom) {
                            // A single offline panel stops the flow, and the toast names the first
                            // offline one by name or, failing that, by serial.
                            if (offlineDevice.isNotEmpty()) {
                                var deviceName = offlineDevice[0].deviceInfo.name
                                showToast((deviceName ?: offlineDevice[0].deviceSerial) + " " + getString(R.string.the_device_not_online))
                            } else {
                                // With no offline panel, every collected panel is online, so the
                                // sizes match here.
                                if (axiomDevices.size == onlineDevice.size) {
                                    // The index is reset to 0 before checkDevicePermissions
                                    // receives the online panels.
                                    presenter.devicePermissionIndex = 0
                                    presenter.checkDevicePermissions(
                                        onlineDevice,
                                        siteItem.siteId
                                    )
                                }
                            }
                        } else {
                            // Sites without AXIOM2 panels go straight to reloading service
                            // support.
                            presenter.loadServiceSupport(siteItem.siteId)
                        }

                    }
                }
                .create().show()

            // The popup closes right after the dialog is shown; the dialog stays up on its own.
            popupWindow_?.dismiss()
        }
        emptyLayout.setOnClickListener { v ->
            popupWindow_?.dismiss()
        }
        // The window is dimmed while the popup is open; the dismiss listener sets the opacity back
        // to 1.0.
        setWindowAlpha(0.8f)

        // Anchored to the bottom of parent_layout with no offset.
        popup.showAtLocation(findViewById<LinearLayout>(ViewIds7.parent_layout), Gravity.BOTTOM, 0, 0)
    }

    /**
     * Changes the alpha of the whole activity window, not only the content view.
     */
    fun setWindowAlpha(alpha: Float) {
        val layoutParams = window.attributes
        layoutParams.alpha = alpha
        window.attributes = layoutParams
    }

    // Shows the expand arrow only when the description text is ellipsized
    private fun updateCompanyDescriptionMore(view: View, activity: ServiceProviderDetailActivity) {
        val layout = view.findViewById<TextView>(ViewIds7.company_description_tv)?.layout
        // Only the last laid-out line is checked: a count above 0 means text was cut off, so the
        // arrow is shown and becomes the toggle.
        if (layout != null && layout.getEllipsisCount(layout.lineCount - 1) > 0) {
            view.findViewById<ImageView>(ViewIds7.company_description_more_imageview).also {
                it.visibility = View.VISIBLE
                it.setOnClickListener { clicked ->
                    toggleCompanyDescription(activity, view, clicked)
                }
            }
        } else {
            view.findViewById<ImageView>(ViewIds7.company_description_more_imageview).visibility = View.GONE
        }
    }

    private fun toggleCompanyDescription(activity: ServiceProviderDetailActivity, view_: View, v: View) {
        var textView = view_.findViewById<TextView>(ViewIds7.company_description_tv)
        var ivMore = view_.findViewById<ImageView>(ViewIds7.company_description_more_imageview)
        // Exactly 2 lines counts as collapsed and expands without limit, with the arrow turned
        // 180°. Any other value collapses to 2 lines with the arrow at 0°.
        if (textView.maxLines == 2) {
            textView.maxLines = Integer.MAX_VALUE
            ivMore.rotation = 180f
        } else {
            textView.maxLines = 2
            ivMore.rotation = 0f
        }
    }

}
