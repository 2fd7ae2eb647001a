/*
 * Base screen showing the status of one external device. It reads a DeviceInfo from the launching
 * intent and builds a pull-to-refresh list backed by ExtStatusAdapter. A header holds the device
 * images and a footer shows the device number, version and address; then it calls the subclass's
 * loadData. Subclasses supply openSettings, loadData and refreshUi, and may override the host,
 * detector and detector-type hooks. EventBus events arrive on the main thread: an id change or a
 * refresh-all event starts the pull-to-refresh state, a name change updates the title, and alarm
 * host status events are routed by device type.
 */
package com.hikvision.hikconnect.axiom2.external

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.constant.SubStatusEnum
import com.hikvision.hikconnect.axiom2.eventbus.RefreshAlarmHostStatusEvent
import com.hikvision.hikconnect.axiom2.eventbus.RefreshExtDevAllEvent
import com.hikvision.hikconnect.axiom2.eventbus.RefreshExtStatusEvent
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import com.hikvision.hikconnect.library.view.pulltorefresh.IPullToRefresh
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshRecyclerView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.DeviceIdChangedEvent
import unnamed.DeviceManager2
import unnamed.DeviceNameChangedEvent
import unnamed.ExtStatusAdapter
import unnamed.LoadingLayoutCreator as ExtStatusLoadingLayoutCreator
import unnamed.ExtStatusRefreshListener
import unnamed.ExternalDeviceItemInfo
import unnamed.R
import unnamed.StringResourceIds

/**
 * description : 子状态基础类
 *
 */
abstract class BaseExtStatusActivity : BaseActivity() {

    /**
     * The adapter and the list are set in onCreate only after the DeviceInfo check passes; reading
     * them earlier, or after that check fails, throws because they are lateinit.
     */
    lateinit var mAdapter: ExtStatusAdapter
    lateinit var mStatusList: MutableList<ExternalDeviceItemInfo>
    val adapter get() = mAdapter
    val statusList get() = mStatusList

    /**
     * 外接设备信息
     */
    lateinit var mExtDevInfo: DeviceInfo
    val extDevInfo get() = mExtDevInfo

    /**
     * 拍照按钮
     */
    var ivExternalTakePhoto: ImageView? = null
    var ivExternalDeviceImage: ImageView? = null
    var tvExternalAddCamera: TextView? = null
    var deviceNoTv: TextView? = null
    var deviceVersionTv: TextView? = null
    var deviceAddressTv: TextView? = null

    /**
     * Filled with this device's type and id in onCreate once mExtDevInfo is known.
     */
    var refreshExtStatusEvent = RefreshExtStatusEvent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base_ext_status_device_axiom2_component)
        // Registered before the intent check; if the check fails, finish() still leads to
        // onDestroy, which unregisters.
        EventBus.getDefault().register(this)
        // Without a DeviceInfo extra the screen cannot work, so it finishes and returns early,
        // leaving every lateinit field below unset.
        intent.getSerializableExtra("intent_external_device_info").apply {
            if (this is DeviceInfo) {
                mExtDevInfo = this
            } else {
                finish()
                return
            }
        }
        refreshExtStatusEvent.deviceType = mExtDevInfo.typeEnum
        refreshExtStatusEvent.id = mExtDevInfo.id
        mStatusList = ArrayList()
        mAdapter = ExtStatusAdapter(mStatusList, mExtDevInfo.wiredDetector())
        updateTitle(mExtDevInfo.name)
        // Settings open only when no sub in DeviceManager2's list is in away or stay status;
        // otherwise a toast tip is shown instead.
        findViewById<TitleBar>(R.id.title_bar).addRightButton(R.drawable.ax2_title_setting) { _ ->
            // 判断是否处于布防状态
            DeviceManager2.getInstance().subList.find { sub ->
                sub.status == SubStatusEnum.away || sub.status == SubStatusEnum.stay
            }?.let {
                showToast(StringResourceIds.ax2_armed_tip)
            } ?: run {
                // 跳转
                openSettings()
            }
        }.contentDescription = getString(StringResourceIds.hc_settings)
        findViewById<TitleBar>(R.id.title_bar).addBackButton()
        // Retry hides the error layout, shows the list again and restarts refreshing, undoing
        // showErrorLayout.
        findViewById<TextView>(R.id.area_retry).setOnClickListener {
            // 取消错误页展示
            findViewById<LinearLayout>(R.id.errorRetryLayout).visibility = View.GONE
            findViewById<PullToRefreshRecyclerView>(R.id.settingRv).visibility = View.VISIBLE
            startRefreshing()
        }
        // Attaches the adapter and a vertical layout manager to the RecyclerView inside the
        // pull-to-refresh wrapper.
        findViewById<PullToRefreshRecyclerView>(R.id.settingRv)?.refreshableView?.apply {
            adapter = this@BaseExtStatusActivity.mAdapter
            layoutManager = LinearLayoutManager(this@BaseExtStatusActivity)
        }


        // Header and footer are inflated with no parent and handed to the adapter; their views are
        // kept in fields so the setters below and subclasses can fill them later.
        val headerView = LayoutInflater.from(this).inflate(R.layout.header_external_device_axiom2_component, null)
        ivExternalDeviceImage = headerView?.findViewById(R.id.iv_external_device_image)
        tvExternalAddCamera = headerView?.findViewById(R.id.tv_external_add_camera)
        ivExternalTakePhoto = headerView?.findViewById(R.id.iv_external_take_photo)
        mAdapter.addHeader(headerView)
        val footerView = LayoutInflater.from(this).inflate(R.layout.footer_external_device_axiom2_component, null)
        deviceNoTv = footerView.findViewById(R.id.device_no_tv)
        deviceVersionTv = footerView.findViewById(R.id.device_version_tv)
        deviceAddressTv = footerView.findViewById(R.id.device_address_tv)
        mAdapter.addFooter(footerView)
        findViewById<PullToRefreshRecyclerView>(R.id.settingRv).setLoadingLayoutCreator(ExtStatusLoadingLayoutCreator())
        // Only a pull from the start of the list triggers refresh; ExtStatusRefreshListener
        // receives this activity.
        findViewById<PullToRefreshRecyclerView>(R.id.settingRv).setMode(IPullToRefresh.Mode.PULL_FROM_START)
        findViewById<PullToRefreshRecyclerView>(R.id.settingRv).setOnRefreshListener(ExtStatusRefreshListener(this))
        // The footer is filled from the intent's DeviceInfo before loading starts; each null field
        // hides its row unless that row already has text.
        setDeviceNo(mExtDevInfo.deviceNo)
        setVersion(mExtDevInfo.version)
        setAddress(mExtDevInfo.address)
        loadData()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * 刷新id
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshId(event: DeviceIdChangedEvent) {
        // Acts only when the old id matches this device; the new id replaces mExtDevInfo.id and a
        // refresh starts so data reloads under it.
        event.oldId?.let {
            if (it == mExtDevInfo.id) {
                event.newId?.let {
                    mExtDevInfo.id = it.toInt()
                    startRefreshing()
                }
            }
        }
    }

    /**
     * 刷新标题
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshTitle(event: DeviceNameChangedEvent) {
        updateTitle(event.name)
    }

    /**
     * 刷新全部
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshAll(event: RefreshExtDevAllEvent) {
        // When the event carries a detector type, it is mapped through
        // DetectorType.getDetectorType and onDetectorTypeChanged runs before the refresh starts;
        // without one, only the refresh happens.
        event.detectorType?.apply {
            mExtDevInfo.detectorType = DetectorType.getDetectorType(this)
            onDetectorTypeChanged()
        }
        startRefreshing()
    }

    /**
     * 刷新状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshStatus(event: RefreshAlarmHostStatusEvent) {
        // Ignores status events for any host other than DeviceManager2's current device.
        if (DeviceManager2.getInstance().currentDeviceId() != event.deviceId) {
            return
        }
        // Detectors and IPC zones go to the detector hook; every other type goes to the host hook.
        when (mExtDevInfo.typeEnum) {
            ExtDevType.Detector, ExtDevType.IPCZone -> {
                handleDetectorStatus(event)
            }
            else -> {
                handleHostStatus(event)
            }
        }
    }

    /**
     * 设置界面
     */
    abstract fun openSettings()

    /**
     * 请求数据
     */
    abstract fun loadData()


    abstract fun refreshUi()

    /**
     * 主机状态更新 子类可复写
     */
    open fun handleHostStatus(event: RefreshAlarmHostStatusEvent) {
    }

    /**
     * 探测器状态更新 子类可复写
     */
    open fun handleDetectorStatus(event: RefreshAlarmHostStatusEvent) {
    }

    open fun onDetectorTypeChanged() {
    }

    /**
     * 更新标题
     */
    fun updateTitle(name: String?) {
        // A null name is ignored, leaving both the stored name and the title unchanged.
        name?.apply {
            mExtDevInfo.name = this
            findViewById<TitleBar>(R.id.title_bar).setTitle(this)
        }
    }


    /**
     * Swaps the list for the error layout; the retry button set up in onCreate reverses this.
     */
    fun showErrorLayout() {
        findViewById<LinearLayout>(R.id.errorRetryLayout).visibility = View.VISIBLE
        findViewById<PullToRefreshRecyclerView>(R.id.settingRv).visibility = View.GONE
    }


    /**
     * 取消刷新
     */
    fun completeRefresh() {
        // Ends the refreshing state begun by a pull or by startRefreshing.
        findViewById<PullToRefreshRecyclerView>(R.id.settingRv).onRefreshComplete()
    }

    /**
     * 设置编号
     */
    fun setDeviceNo(deviceNo: Int?) {
        // Example: deviceNo 5 formats ax2_device_no with "5" and shows the row; null hides it only
        // if the row has no text yet, so an earlier value stays visible.
        deviceNo?.let {
            this.deviceNoTv?.text = getString(StringResourceIds.ax2_device_no, "$it")
            this.deviceNoTv?.visibility = View.VISIBLE
        } ?: let {
            if (this.deviceNoTv?.text.isNullOrEmpty()) {
                this.deviceNoTv?.visibility = View.GONE
            }
        }
    }

    /**
     * 设置版本
     */
    fun setVersion(version: String?) {
        // Text is the detail_version label, a colon and the version; a null version keeps any text
        // already shown.
        version?.let {
            this.deviceVersionTv?.text = getString(StringResourceIds.detail_version) + ": " + it
            this.deviceVersionTv?.visibility = View.VISIBLE
        } ?: kotlin.run {
            if (this.deviceVersionTv?.text.isNullOrEmpty()) {
                this.deviceVersionTv?.visibility = View.GONE
            }
        }
    }

    /**
     * 地址
     */
    fun setAddress(address: Int?) {
        // Same pattern for the bus address: address 3 gives the ax2_bus_address label followed by
        // ": 3".
        address?.let {
            this.deviceAddressTv?.text = getString(StringResourceIds.ax2_bus_address) + ": " + it
            this.deviceAddressTv?.visibility = View.VISIBLE
        } ?: kotlin.run {
            if (this.deviceAddressTv?.text.isNullOrEmpty()) {
                this.deviceAddressTv?.visibility = View.GONE
            }
        }
    }

    /**
     * 下拉刷新
     */
    fun startRefreshing() {
        // Puts the list into its refreshing state; id changes, refresh-all events and retry all
        // start a refresh this way.
        findViewById<PullToRefreshRecyclerView>(R.id.settingRv).setRefreshing(true)
    }

}
