/*
 * Shows the cloud service overview page. It has cards with device counts for trust, health
 * monitoring, ARC and cloud storage services, a list of value-added services, and optional
 * attendance, passenger flow and temperature cards. onViewCreated looks up the views and registers
 * with EventBus, and onDestroyView unregisters, so the two subscribers run only while the view
 * exists. A ShowSaasServiceEvent reads flags from CloudServiceManager and AppPreferences to show
 * or hide the extra cards and the overview title. Card clicks open ServiceDetailTabActivity with
 * the device counts and a tab index that skips services with no devices, and the presenter pushes
 * value-added lists back through setValueAddedServices.
 */
package com.hikvision.hikconnect.convergence.page.main

import android.app.AlertDialog
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.convergence.api.arouter.CloudDeviceChannelItem
import com.hikvision.hikconnect.convergence.page.main.web.TrustDeviceInstroActivity
import com.hikvision.hikconnect.convergence.page.model.ValueAddedServiceType
import com.hikvision.hikconnect.convergence.page.service.detail.ServiceDetailTabActivity
import com.hikvision.hikconnect.gateway.box.api.arouter.api.IAgencyDeviceLoadApi
import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.hikvision.hikconnect.routertemp.api.constant.Config
import com.hikvision.hikconnect.sdk.arouter.EntranceGuardService
import com.hikvision.hikconnect.sdk.arouter.FlowGroupArouterService
import com.hikvision.hikconnect.sdk.arouter.ThermometryArouterService
import com.hikvision.hikconnect.sdk.arouter.reactnative.SaasReactService
import com.hikvision.hikconnect.sdk.eventbus.RefreshChannelListViewEvent
import com.hikvision.hikconnect.sdk.eventbus.RefreshServiceProviderTabEvent
import com.hikvision.hikconnect.sdk.eventbus.ShowSaasServiceEvent
import com.ys.devicemgr.DeviceManager
import com.ys.yslog.YsLog

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AppPreferences
import unnamed.AppUtils
import unnamed.CloudServiceManager
import unnamed.CloudServiceView
import unnamed.ColorUtils
import unnamed.DimenRes
import unnamed.EntranceGuardDialog
import unnamed.ItemListAdapter
import unnamed.Logger2
import unnamed.PreferenceKeys
import unnamed.R
import unnamed.ViewIds7 as ViewIds
import unnamed.CommonHelpers

class CloudServiceFragment  : BaseCloudServiceFragment(), CloudServiceView, View.OnClickListener{
    /**
     * Backing list shared with the adapter built in onViewCreated. It starts with CLOUD_STORAGE,
     * and setValueAddedServices refills it in place, so the adapter keeps the same list reference.
     */
    private val valueAddedServices: ArrayList<ValueAddedServiceType> by lazy {
        arrayListOf(
            ValueAddedServiceType.CLOUD_STORAGE
        )
    }
    /**
     * Built on first access, with this fragment as the CloudServiceView that receives the
     * presenter's results.
     */
    internal val presenter by lazy {
        CloudServicePresenter(this)
    }
    private var adapter: ItemListAdapter? = null
    private var saasOverviewTitle : TextView ? = null
    /**
     * These card and count views are found in onViewCreated and stay null before it. They are
     * internal, so code elsewhere in the module can reach them.
     */
    internal var trustServiceCard: View? = null
    internal var healthMonitoringCard: View? = null
    internal var arcServiceCard: View?=null
    internal var cloudStorageCard: View?=null
    internal var trustDevicesNumView: TextView? = null
    internal var healthDevicesNumView: TextView? = null
    internal var arcDevicesNumView: TextView?=null
    internal var cloudStorageDevicesNumView: TextView?=null
    internal var trustMoreButton: TextView? = null
    companion object{
        @JvmField
        var trustDeviceCount = 0
        @JvmField
        var isTrustDeviceShown = false
    }

    /**
     * Starts ServiceDetailTabActivity with the tab to select and each service's device count as
     * extras. The cloud storage list is added only when AppUtils.isNotNull accepts it, and the
     * activity starts only if the fragment still has a context.
     */
    private fun openServiceDetail(
        trustDeviceNum: Int, healthDeviceNum: Int,
        arcDeviceNum: Int,
        cloudStorageChannelItems: List<CloudDeviceChannelItem>?,
        tabIndex: Int
    ){
        val intent = Intent(context, ServiceDetailTabActivity::class.java)
        intent.putExtra("KEY_TAB_INDEX", tabIndex)
        intent.putExtra("TRUST_DEVICE_NUM",trustDeviceNum)
        intent.putExtra("HEALTH_DEVICE_NUM",healthDeviceNum)
        if (AppUtils.isNotNull(cloudStorageChannelItems)) {
            // The parcelable list extra takes an ArrayList, so the list is passed as one.
            intent.putParcelableArrayListExtra(
                "CLOUD_STORAGE_DEVICE_LIST",
                cloudStorageChannelItems as ArrayList<CloudDeviceChannelItem>
            )
        }
        //给子界面传值
        intent.putExtra("ARC_DEVICE_NUM",arcDeviceNum)
        getContext()?.startActivity(intent)
    }

    internal fun onTrustCardClick(
        trustDeviceNum: Int, healthDeviceNum: Int,
        arcDeviceNum: Int, cloudStorageChannelItems: List<CloudDeviceChannelItem>?,
        @Suppress("UNUSED_PARAMETER") view: View?
    ) {
        // Trust is the first tab whenever it is shown, so its index is always 0.
        openServiceDetail(
            trustDeviceNum, healthDeviceNum, arcDeviceNum, cloudStorageChannelItems, 0
        )
    }

    internal fun onHealthCardClick(
        trustDeviceNum: Int, healthDeviceNum: Int,
        arcDeviceNum: Int, cloudStorageChannelItems: List<CloudDeviceChannelItem>?,
        @Suppress("UNUSED_PARAMETER") view: View?
    ) {
        // The index counts the services ahead of health that have devices. Trust 3 gives index 1,
        // and trust 0 gives index 0.
        var index = 0
        if (trustDeviceNum > 0) { index += 1 }
        openServiceDetail(
            trustDeviceNum, healthDeviceNum, arcDeviceNum, cloudStorageChannelItems, index
        )
    }

    internal fun onArcCardClick(
        trustDeviceNum: Int, healthDeviceNum: Int,
        arcDeviceNum: Int, cloudStorageChannelItems: List<CloudDeviceChannelItem>?,
        @Suppress("UNUSED_PARAMETER") view: View?
    ) {
        // Counts trust and health ahead of ARC. Trust 2 with health 0 gives index 1, and both
        // above zero gives index 2.
        var index = 0
        if (trustDeviceNum > 0) { index += 1 }
        if (healthDeviceNum > 0) { index += 1 }
        openServiceDetail(
            trustDeviceNum, healthDeviceNum, arcDeviceNum, cloudStorageChannelItems, index
        )
    }

    internal fun onStorageCardClick(
        trustDeviceNum: Int, healthDeviceNum: Int,
        arcDeviceNum: Int, cloudStorageChannelItems: List<CloudDeviceChannelItem>?,
        @Suppress("UNUSED_PARAMETER") view: View?
    ) {
        // Counts the three services that precede cloud storage. Counts of 5, 0 and 1 give index 2.
        var index = 0
        if (trustDeviceNum > 0) { index += 1 }
        if (healthDeviceNum > 0) { index += 1 }
        if (arcDeviceNum > 0) { index += 1 }
        openServiceDetail(
            trustDeviceNum, healthDeviceNum, arcDeviceNum, cloudStorageChannelItems, index
        )
    }

    /**
     * Finds the first occurrence of the number's decimal text in content, draws it at twice the
     * size, and gives everything after it the small 12sp overview color; text before the number
     * gets no span. For example, "12 devices" with highlight 12 enlarges characters 0 to 2 and
     * styles " devices".
     */
    internal fun setHighlightNumber(textView: TextView?, content: String,highlight:Int){
        val spannable = SpannableString(content)
        val colorStateList =
            ColorStateList.valueOf(ColorUtils.getColor(requireContext(), R.color.overview_service_small_color))
        val normalSpan = TextAppearanceSpan("",
            Typeface.NORMAL, requireContext().resources.getDimensionPixelSize(DimenRes.common_textsize_small_12sp), colorStateList, null)
        val boldSpan = StyleSpan(Typeface.BOLD)
        val relativeSpan = RelativeSizeSpan(2.0f)
        spannable.setSpan(relativeSpan, content.indexOf(highlight.toString()),
            content.indexOf(highlight.toString())+highlight.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(normalSpan,  content.indexOf(highlight.toString())+highlight.toString().length, content.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView?.text = spannable
    }

    /**
     * A non-empty attendanceExpStr is an exception message: it is shown in a confirm-only dialog
     * and nothing else happens. Otherwise the stored privacy flag decides. If it is false,
     * EntranceGuardDialog asks first; confirming records agreement and calls refreshDoorStatus,
     * and cancelling stores false again. Any stored value other than false goes straight to
     * refreshDoorStatus.
     */
    private fun onAttendanceClick(
        attendanceExpStr:String,
        @Suppress("UNUSED_PARAMETER") view: View?
    ) {
        if (attendanceExpStr.isNotEmpty()) {
            CommonHelpers.showPositiveDialog(
                AlertDialog.Builder(context)
                    .setMessage(R.string.server_exception)
                    .setMessage(attendanceExpStr)
                    .setIcon(R.drawable.ic_common_alert_tips),
                R.string.hc_public_confirm, null
            )
        } else {
            if (PreferenceKeys.cloudAttendancePrivacyAgreed.get() == false) {
                val callback = object : EntranceGuardDialog.Callback {
                    override fun onConfirm() {
                        PreferenceKeys.cloudAttendancePrivacyAgreed.set(true)
                        context?.let {
                            ARouter.getInstance().navigation(EntranceGuardService::class.java)
                                .refreshDoorStatus(it)
                        }
                    }

                    override fun onCancel() {
                        PreferenceKeys.cloudAttendancePrivacyAgreed.set(false)
                    }

                }
                val dialog = EntranceGuardDialog(callback)
                // The dialog is shown only while a FragmentManager is available; otherwise the
                // click has no effect.
                fragmentManager?.let { dialog.show(it, "dialogFragment") }
            } else {
                context?.let {
                    ARouter.getInstance().navigation(EntranceGuardService::class.java)
                        .refreshDoorStatus(it)
                }
            }
        }
    }

    private fun onFlowClick(
        @Suppress("UNUSED_PARAMETER") view: View?
    ) {
        // Opens the passenger flow group list through its ARouter service, and does nothing while
        // detached.
        context?.let {
            ARouter.getInstance().navigation(FlowGroupArouterService::class.java)
                .openFlowGroupList(it)
        }
    }

    private fun onTemperatureClick(
        @Suppress("UNUSED_PARAMETER") view: View?
    ) {
        // Opens the thermometry page through its ARouter service, and does nothing while detached.
        context?.let {
            ARouter.getInstance().navigation(ThermometryArouterService::class.java)
                .openThermometry(it)
        }
    }


    /**
     * Handles only three view ids, and each one logs a button event before routing. The promote
     * card opens TrustDeviceInstroActivity, while the trust device button and the more button both
     * open the SaaS list for selecting new trust devices. Nothing happens without an attached
     * activity.
     */
    override fun onClick(v: View?) {
        val vid = v?.id
        if (vid == ViewIds.card_trust_service_promote || vid == ViewIds.trust_device_btn || vid == ViewIds.saas_trust_more_btn) {
            activity?.let { activity ->
                when {
                    v?.id == ViewIds.card_trust_service_promote -> {
                        YsLog.log(AppBtnEvent(160061))
                        activity.startActivity(
                            Intent(
                                activity,
                                TrustDeviceInstroActivity::class.java
                            )
                        )
                    }
                    v?.id == ViewIds.trust_device_btn -> {
                        CommonHelpers.logAppBtnEvent(160062)
                        ARouter.getInstance().navigation(SaasReactService::class.java).toSaaSSelectNewTrustDeviceList(activity)
                    }
                    v?.id == ViewIds.saas_trust_more_btn -> {
                        CommonHelpers.logAppBtnEvent(160064)
                        ARouter.getInstance().navigation(SaasReactService::class.java).toSaaSSelectNewTrustDeviceList(activity)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
       // Pairs with the registration in onViewCreated, so events stop reaching a fragment whose
       // views are gone.
       EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RefreshServiceProviderTabEvent) {
        // Sets the pull-to-refresh indicator, the same step onViewCreated uses for the first load.
        refreshView?.isRefreshing = true
    }


    /**
     * Compares the server's trust device count with a local count: hosted devices from
     * DeviceManager plus devices from IAgencyDeviceLoadApi, which adds zero when that service or
     * its list is null. Only a positive count that differs posts RefreshChannelListViewEvent(4),
     * so a server count of 0 never triggers it. For example, server 5 against 3 hosted plus 1
     * agency device (4 in total) posts the event.
     */
    internal fun refreshChannelListIfChanged(
cloudDeviceNum: Int
    ) {
        val devicenum = DeviceManager.getDevice()
            .filter { it.deviceInfoEx.isHosted }
            .size
        val deviceList =
            ARouter.getInstance().navigation(IAgencyDeviceLoadApi::class.java)?.getDevices()
        val cacheNum =  devicenum + (deviceList?.size ?: 0)
        Logger2.debug(
            "CloudServiceFragment",
            "CloudServiceFragment trustDeviceNum(saas):$cloudDeviceNum,hostedDeviceSize(cache):${cacheNum}"
        )
        if (cloudDeviceNum > 0 && cloudDeviceNum != cacheNum) {
            Logger2.debug("CloudServiceFragment", "CloudServiceFragment RefreshChannelListViewEvent")
            EventBus.getDefault().post(RefreshChannelListViewEvent(4))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must stay matched by the unregister in onDestroyView, because EventBus rejects
        // registering the same subscriber twice.
        EventBus.getDefault().register(this)
        saasOverviewTitle = view.findViewById(ViewIds.saas_service_overview_title)
        trustServiceCard = view.findViewById(ViewIds.card_trust_service_function)
        healthMonitoringCard = view.findViewById(ViewIds.card_health_monitoring_service_function)
        arcServiceCard = view.findViewById(ViewIds.card_arc_service_function)
        cloudStorageCard = view.findViewById(ViewIds.card_cloud_storage_service_function)
        trustDevicesNumView = view.findViewById(ViewIds.tv_trust_service_function_devices_num)
        healthDevicesNumView = view.findViewById(ViewIds.tv_health_monitoring_service_function_devices_num)
        arcDevicesNumView = view.findViewById(ViewIds.tv_arc_service_function_devices_num)
        cloudStorageDevicesNumView = view.findViewById(ViewIds.tv_cloud_storage_service_function_devices_num)
        trustMoreButton = view.findViewById(ViewIds.saas_trust_more_btn)

        context?.let {
            // The adapter is built only when a context exists and holds valueAddedServices itself,
            // which setValueAddedServices later refills.
            adapter = ItemListAdapter(it, valueAddedServices)
            this.view!!.findViewById<RecyclerView>(ViewIds.value_added_list)
                .layoutManager =
                LinearLayoutManager(
                    it,
                    LinearLayoutManager.VERTICAL,
                    false
                )
            this.view!!.findViewById<RecyclerView>(ViewIds.value_added_list).setHasFixedSize(true)
            this.view!!.findViewById<RecyclerView>(ViewIds.value_added_list).adapter =
                adapter
        }
        // In SaaS mode the trust card arrow is hidden and the promote card gets no click listener
        // below, so its branch in onClick runs only outside SaaS mode.
        if(Config.isSaasEnabled){
            this.view?.findViewById<AppCompatImageView>(ViewIds.trust_device_arrow_iv)?.visibility = View.INVISIBLE
        }
        trustMoreButton?.setOnClickListener(this)
        if(!Config.isSaasEnabled){
            this.view!!.findViewById<View>(ViewIds.card_trust_service_promote)
                .setOnClickListener(this)
        }
        this.view!!.findViewById<AppCompatButton>(ViewIds.trust_device_btn)
            .setOnClickListener(this)

        //首次拉取数据
        refreshView?.isRefreshing = true
    }


    /**
     * A null list changes nothing, and an empty list hides the promote section. Any other list
     * shows the section and, when the adapter exists, replaces the shared list's contents and
     * notifies the adapter; without an adapter the items are not updated.
     */
    override fun setValueAddedServices(list: List<ValueAddedServiceType>?) {
        list?.let {
            if (list.isEmpty()){
                this.view!!.findViewById<View>(ViewIds.layout_value_added_services_promote).visibility = View.GONE
            }else{
                this.view!!.findViewById<View>(ViewIds.layout_value_added_services_promote).visibility = View.VISIBLE
                if (adapter != null){
                    valueAddedServices.clear()
                    valueAddedServices.addAll(list)
                    adapter!!.notifyDataSetChanged()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("UNUSED_PARAMETER")
    fun onEventMainThread(event: ShowSaasServiceEvent) {
        // Rebuilds the overview title and the other-services block each time the event arrives. A
        // missing preference value counts as false.
        updateTitleVisibility()
        val isShowPassengerFlow = AppPreferences.isSupportFlowService.get() ?: false
        val isShowTemperature = AppPreferences.isSupportTempService.get() ?: false

        this.view?.findViewById<View>(ViewIds.layout_other_value_added_services_fun)?.let { otherServiceView ->
            val isShowAttendance = CloudServiceManager.isAttendanceShown
            // Read once here, so the attendance click listener keeps the message from this event
            // until the next event sets a new listener.
            val attendanceExpStr: String = CloudServiceManager.attendanceExpStr
            // The whole block is hidden when none of the three services is shown; otherwise each
            // card is shown or hidden by its own flag.
            if (!(isShowAttendance || isShowPassengerFlow || isShowTemperature)){
                otherServiceView.visibility = View.GONE
            }else{
                otherServiceView.visibility = View.VISIBLE
                val attendanceCardView = otherServiceView.findViewById<View>(ViewIds.card_cloud_attendance_function)
                val flowCardView = otherServiceView.findViewById<View>(ViewIds.card_passenger_flow_analysis_function)
                val temperatureCardView = otherServiceView.findViewById<View>(ViewIds.card_personnel_temperature_function)

                if (isShowAttendance) {
                    attendanceCardView?.visibility = View.VISIBLE
                    // A non-empty exception message dims the attendance icon and text and shows
                    // the exception layout. An empty message restores full opacity and hides that
                    // layout.
                    if (attendanceExpStr.isNotEmpty()) {
                        otherServiceView.findViewById<ImageView>(ViewIds.iv_cloud_attendance)?.alpha = 0.5f
                        otherServiceView.findViewById<TextView>(ViewIds.tv_cloud_attendance)?.setTextColor(Color.parseColor("#33000000"))
                        otherServiceView.findViewById<RelativeLayout>(ViewIds.cloud_attendance_exp_layout)?.visibility = View.VISIBLE
                    } else {
                        otherServiceView.findViewById<ImageView>(ViewIds.iv_cloud_attendance)?.alpha = 1f
                        otherServiceView.findViewById<TextView>(ViewIds.tv_cloud_attendance)?.setTextColor(Color.parseColor("#969696"))
                        otherServiceView.findViewById<RelativeLayout>(ViewIds.cloud_attendance_exp_layout)?.visibility = View.GONE
                    }
                    attendanceCardView?.setOnClickListener{
                        onAttendanceClick(attendanceExpStr, it)
                    }
                } else {
                    attendanceCardView?.visibility = View.GONE
                }

                if (isShowPassengerFlow) {
                    flowCardView?.visibility = View.VISIBLE
                    flowCardView?.setOnClickListener(this::onFlowClick)
                } else {
                    flowCardView?.visibility = View.GONE
                }

                if (isShowTemperature) {
                    temperatureCardView?.visibility = View.VISIBLE
                    temperatureCardView?.setOnClickListener {
                        onTemperatureClick( it)
                    }
                } else {
                    temperatureCardView?.visibility = View.GONE
                }
            }
        }

        Logger2.debug("CloudServiceFragment", "CloudServiceFragment isShowAttendance：${CloudServiceManager.isAttendanceShown}")
        Logger2.debug("CloudServiceFragment", "CloudServiceFragment isShowFlow：$isShowPassengerFlow")
        Logger2.debug("CloudServiceFragment", "CloudServiceFragment isShowTemperature：$isShowTemperature")
    }


    /**
     * Shows the overview title when any one of five conditions holds: trust devices counted,
     * attendance shown, flow or temperature supported, or the trust flag set; otherwise the title
     * is gone. Before onViewCreated it does nothing, because saasOverviewTitle is still null.
     */
    internal fun updateTitleVisibility() {
        val isShowPassengerFlow = AppPreferences.isSupportFlowService.get() ?: false
        val isShowTemperature = AppPreferences.isSupportTempService.get() ?: false
        if (trustDeviceCount > 0 || CloudServiceManager.isAttendanceShown || isShowPassengerFlow || isShowTemperature||isTrustDeviceShown) {
            saasOverviewTitle?.visibility = View.VISIBLE
        } else {
            saasOverviewTitle?.visibility = View.GONE
        }
    }



}
