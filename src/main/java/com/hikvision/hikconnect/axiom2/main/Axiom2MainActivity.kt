/*
 * Main screen for one alarm host: onCreate fills the shared DeviceManager2 from the routed
 * Axiom2Service, then builds a title bar, a pull-to-refresh scroll view and a tabbed ViewPager2
 * whose pages are fed by HomePagerAdapter. Loading and arm, disarm and clear commands go to a
 * lazily created AXProMainPresenter, which answers through the Axiom2MainView callbacks that push
 * subsystems, devices and host status into the adapter or open fault, password and upgrade
 * dialogs. A programmatic refresh is always two steps: set refreshType, then call
 * setRefreshing(true); onRefreshFinish puts refreshType back to 2002. EventBus subscriptions and
 * the AlarmHostStatusManager session opened in onCreate are torn down again in onDestroy.
 */
package com.hikvision.hikconnect.axiom2.main

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.eventbus.RefreshAlarmHostStatusEvent
import com.hikvision.hikconnect.axiom2.eventbus.RefreshAreaPictureEvent
import com.hikvision.hikconnect.axiom2.eventbus.RefreshExtDevAllEvent
import com.hikvision.hikconnect.axiom2.eventbus.RefreshExtStatusEvent
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostCap
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.BatteryResp
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManage
import com.hikvision.hikconnect.axiom2.http.bean.CommuniStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigItem
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo
import com.hikvision.hikconnect.axiom2.main.onekeyalarm.OneKeyAlarmActivity
import com.hikvision.hikconnect.axiom2.setting.subsystem.picture.CropActivity
import com.hikvision.hikconnect.axiom2.util.Utils
import com.hikvision.hikconnect.axiom2.widget.ActionSheetListDialog
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import com.hikvision.hikconnect.library.view.pulltorefresh.IPullToRefresh.Mode
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshNestedScrollView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActionSheetItemWithId
import unnamed.AlarmHostStatusManager
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.AreaPictureCache
import unnamed.AreaPictureSubscriber
import unnamed.CapCache
import unnamed.CardItemClickListener
import unnamed.CloudUserCache
import unnamed.DeviceIdChangedEvent
import unnamed.DeviceManager2
import unnamed.DeviceNameChangedEvent
import unnamed.ArmStatusInfo
import unnamed.HomePagerAdapter
import unnamed.InputDialog
import unnamed.IntEvent
import unnamed.LoadingLayoutCreator
import unnamed.NetworkTipPrefs
import unnamed.HomePageChangeCallback as PageChangeListener
import unnamed.HomeRefreshListener as PullRefreshListener
import unnamed.R
import io.reactivex.schedulers.Schedulers
import unnamed.SubsysGlobalLayoutListener
import unnamed.SubsysInfo

/**
 * Acts as the presenter's view, the click listener for its own buttons and tabs, the item listener
 * of the subsystem action sheet, and the card listener for the area pages.
 */
class Axiom2MainActivity : BaseActivity(), Axiom2MainContract.Axiom2MainView, View.OnClickListener, ActionSheetListDialog.OnItemClickListener, CardItemClickListener {
    /**
     * Built on first access through getPresenter(); in onCreate that first access is the
     * beginSession call, after DeviceManager2 has been filled.
     */
    private val presenter: Lazy<AXProMainPresenter> = lazy { AXProMainPresenter(this, this) }
    /**
     * Loaded once in onCreate; if it is null there, the activity finishes. onResume reads a fresh
     * copy into a local variable and leaves this field unchanged.
     */
    var deviceInfo: ArmStatusInfo? = null
    /**
     * Read once in init, right after DeviceManager2 is cleared. Every service lookup in this class
     * uses this id.
     */
    val deviceId: String
    var homeAdapter: HomePagerAdapter? = null
    /**
     * Rebuilt by showSubSystems as [all areas (-1), each subsystem, not-linked (-2)]. onItemClick
     * indexes it by position, so its order must match what the action sheet shows.
     */
    val selectSubsysList = ArrayList<ActionSheetItemWithId>()
    /**
     * Created on the first showEmptyView and reused afterwards. showSubSystems refills the same
     * list object instead of replacing it.
     */
    var actionSheet: ActionSheetListDialog<ActionSheetItemWithId>? = null
    /**
     * 0 is the area tab, 1 the device tab and 2 the status tab. Matches the ViewPager2 page index
     * chosen in onClick.
     */
    var tabIndex = 0
    /**
     * Set just before each programmatic setRefreshing(true) by onNewIntent, setArmMode and
     * IntEvent. Reset to 2002 when a refresh ends.
     */
    var refreshType = 2006
    /**
     * Password typed into the onRefreshFailed prompt. It is handed to the delay-arm and
     * arm-process fragments and stays null until the prompt has been confirmed.
     */
    var operatePwd: String? = null
    /**
     * Area whose picture is being replaced. Stored by onPictureClick because the gallery result
     * only carries the image uri.
     */
    var axiom2AreaId = 1
    /**
     * Taken from the service in onCreate. Values 1 and 2 pick the SD-card button rule, and only 1
     * enables the force-upgrade prompts.
     */
    var appType = 1
    /**
     * A value of 1 on a device that is not shared selects the installer wording of the
     * force-upgrade prompt.
     */
    var groupPushStatus = 0
    /**
     * Toggled by the subsys_check_mode button. While true, the arm, disarm and clear buttons act
     * only on checked areas, and area or picture taps toggle checks instead of opening the area.
     */
    var subsysCheckMode = false
    /**
     * Last dialog built by showAlarmList. Closed by the 60-second handler message, and in
     * onDestroy.
     */
    var breakDialog: AlertDialog? = null
    // Dismisses the fault dialog once the delayed message arrives
    @SuppressLint("HandlerLeak")
    val handler = object : Handler() {
        // msg.what is not checked, so any message sent to this handler closes a dialog that is
        // still showing.
        override fun handleMessage(msg: Message) {
            if (breakDialog != null && breakDialog!!.isShowing) {
                breakDialog!!.dismiss()
            }
        }
    }
    /**
     * Keeps the force-upgrade prompt to at most one check per activity instance, whether or not a
     * dialog was actually shown.
     */
    var hasShowBreakTips = false
    /**
     * Seeded from NetworkTipPrefs and written back once the tip is shown, so the mobile-network
     * tip appears only once across launches.
     */
    var hasShownNetworkTip = false

    /**
     * Runs at construction, before onCreate. It empties the device manager, the cloud user list
     * and all three capability caches, then reads deviceId from the cleared manager.
     */
    init {
        DeviceManager2.getInstance().clear()
        CloudUserCache.userList.clear()
        val capCache = CapCache
        capCache.hostCap = null
        capCache.zoneCap = null
        capCache.extDevCap = null
        deviceId = DeviceManager2.getInstance().getDeviceId()
    }

    fun getPresenter(): AXProMainPresenter = presenter.value

    /**
     * Order matters: EventBus and the status session are set up before the null check, so a
     * finish() on missing device info still leaves work for onDestroy to undo.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_axiom2_component)
        EventBus.getDefault().register(this)
        hasShownNetworkTip = NetworkTipPrefs.isTipShown(this)
        AreaPictureCache.getDatabase(this@Axiom2MainActivity)
        deviceInfo = ARouter.getInstance().navigation(Axiom2Service::class.java).getHCDeviceInfo(deviceId)
        groupPushStatus = ARouter.getInstance().navigation(Axiom2Service::class.java).getGroupPushStatus(deviceId)
        appType = ARouter.getInstance().navigation(Axiom2Service::class.java).getAppType()
        // These shared fields are filled before the null check, with false or 0 defaults when
        // deviceInfo is missing.
        DeviceManager2.getInstance().isShared = deviceInfo?.isShared ?: false
        DeviceManager2.getInstance().userId = ARouter.getInstance().navigation(Axiom2Service::class.java).getHCUserInfo()?.userId
        DeviceManager2.getInstance().permissionType = deviceInfo?.permissionType ?: 0
        DeviceManager2.getInstance().permissionInfo = deviceInfo?.permissionInfo
        DeviceManager2.getInstance().limitedAccess = deviceInfo?.limitedAccess ?: false
        AlarmHostStatusManager.beginSession(this, getPresenter())
        // The remaining setup is skipped here, so homeAdapter stays null. That is why the adapter
        // calls elsewhere use safe calls.
        if (deviceInfo == null) {
            showToast(R.string.unknow)
            finish()
            return
        }
        val service = ARouter.getInstance().navigation(Axiom2Service::class.java)
        val hasSdCard = deviceInfo?.hasSdCard ?: false
        var needSDCardConfig = false
        // With appType 1, the button needs an SD card and no installer, and the device must not be
        // shared: hasSdCard=true with isShared=true gives false. With appType 2 it follows
        // hasSdCard alone, and any other appType gives false.
        if (appType == 1 && hasSdCard && deviceInfo?.hasInstaller != true && deviceInfo?.isShared != true) {
            needSDCardConfig = true
        } else if (appType == 2) {
            needSDCardConfig = hasSdCard
        }
        // The button icon depends on needSDCardConfig. The click passes the tapped view to the
        // service, and the returned view gets the settings content description.
        findViewById<TitleBar>(R.id.title_bar).addRightButton(service.getAxiom2MainTitleRightButtonRes(needSDCardConfig)) {
            service.Axiom2MainTitleRightButtonClick(this@Axiom2MainActivity, it)
        }.contentDescription = getString(R.string.hc_settings)
        findViewById<TitleBar>(R.id.title_bar).addBackButton()
        findViewById<ImageView>(R.id.iv_device).setImageResource(deviceInfo?.toDeviceModel()?.detailImgResId ?: R.drawable.axiom2_host_detail_img)
        findViewById<TitleBar>(R.id.title_bar).setTitleText(deviceInfo?.deviceName)
        // The second button appears for owned devices, or on app type 2 even when shared, but
        // never on tablets.
        if ((deviceInfo?.isShared != true || service.getAppType() == 2) && !service.isTablet()) {
            findViewById<TitleBar>(R.id.title_bar).addRightButton(service.getAxiom2MainTitleRightButton2Res()) {
                service.axiom2MainTitleRightButton2Click(this@Axiom2MainActivity, deviceId)
            }
        }
        // The refreshable view is cast with a nullable type, so the layout listener is added only
        // when the cast yields a view.
        val scrollView = findViewById<PullToRefreshNestedScrollView>(R.id.scroll_view).refreshableView as NestedScrollView?
        scrollView?.viewTreeObserver?.addOnGlobalLayoutListener(SubsysGlobalLayoutListener(this))
        findViewById<PullToRefreshNestedScrollView>(R.id.scroll_view).setLoadingLayoutCreator(LoadingLayoutCreator())
        findViewById<PullToRefreshNestedScrollView>(R.id.scroll_view).setMode(Mode.PULL_FROM_START)
        // The 130 dp top height is converted to pixels for this screen's density.
        findViewById<PullToRefreshNestedScrollView>(R.id.scroll_view).setTopHeight(Utils.dp2px(this@Axiom2MainActivity, 130f))
        findViewById<PullToRefreshNestedScrollView>(R.id.scroll_view).setOnRefreshListener(PullRefreshListener(this))
        findViewById<ViewPager2>(R.id.view_pager).registerOnPageChangeCallback(PageChangeListener(this))
        homeAdapter = HomePagerAdapter(this, this)
        findViewById<ViewPager2>(R.id.view_pager).setAdapter(homeAdapter)
        // The tabs address pages 0 to 2, so a limit of 3 keeps each page retained once created
        // instead of rebuilding it on every swipe.
        findViewById<ViewPager2>(R.id.view_pager).setOffscreenPageLimit(3)
        findViewById<ImageView>(R.id.iv_away_arm).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_stay_arm).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_all_disarm).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_clear).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rly_subsys_tab).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rly_device_tab).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rly_status_tab).setOnClickListener(this)
        // Selects the area tab styling to match the pager's initial page 0.
        setTab(0)
        findViewById<ImageView>(R.id.iv_one_key_alarm).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_fault).setOnClickListener(this)
        findViewById<ImageView>(R.id.subsys_check_mode).setOnClickListener(this)
        ARouter.getInstance().navigation(Axiom2Service::class.java).startLoadingRecord()
        // Cached area pictures are read on the io scheduler and delivered on the main thread. The
        // subscription is registered through addDisposable from BaseActivity.
        AreaPictureCache.getAreaPicturesObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { addDisposable(it) }
            .subscribe(AreaPictureSubscriber(this))
    }

    /**
     * Pending handler messages are removed first, so the delayed dismiss cannot run after the
     * activity is gone. The dialog is then closed before the window is destroyed.
     */
    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        breakDialog?.dismiss()
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        CloudUserCache.unbindView(this)
        // Undoes beginSession from onCreate: cancels work, drops this view's listeners and
        // disposables, and clears the current view.
        AlarmHostStatusManager.cancelForView(this)
        AlarmHostStatusManager.listenersByView.remove(this)
        AlarmHostStatusManager.disposablesByView.remove(this)
        AlarmHostStatusManager.currentView = null
    }

    /**
     * Runs when an existing instance is reused. The extra falls back to 2002, the same value
     * onRefreshFinish restores, and the refresh starts straight away.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        refreshType = intent?.getIntExtra("refresh_type_key", 2002) ?: 2002
        findViewById<PullToRefreshNestedScrollView>(R.id.scroll_view).setRefreshing(true)
    }

    /**
     * Re-reads the device name on every resume so a rename made on another screen shows in the
     * title.
     */
    override fun onResume() {
        super.onResume()
        val service = ARouter.getInstance().navigation(Axiom2Service::class.java)
        val deviceInfo = service.getHCDeviceInfo(deviceId)
        findViewById<TitleBar>(R.id.title_bar).setTitleText(deviceInfo?.deviceName)
    }

    /**
     * Returns the check-mode flag under this interface name.
     */
    override fun isDisarmed(): Boolean = this.subsysCheckMode

    /**
     * Reloads cloud users. The first callback redraws the presenter's current subsystem and device
     * lists, and the second reports to the presenter only when loaded is true, with a null success
     * counted as failure.
     */
    override fun onTimeout() {
        CloudUserCache.loadUsers(this, null,
            object : Function1<CloudUserManage?, Unit> {
                override fun invoke(cloudUserManage: CloudUserManage?): Unit {
                    val presenter = getPresenter()
                    presenter.view.showSubSystems(presenter.subsysList)
                    presenter.view.showDeviceList(presenter.deviceList)
                    return Unit
                }
            },
            object : Function2<Boolean?, Boolean?, Unit> {
                override fun invoke(success: Boolean?, loaded: Boolean?): Unit {
                    if (loaded == true) {
                        getPresenter().onCloudUsersLoaded(deviceInfo, success == true)
                    }
                    return Unit
                }
            })
    }

    override fun setLoading(isLoading: Boolean) {
        homeAdapter?.setLoading(isLoading)
    }

    override fun setPullToRefreshEnabled(enable: Boolean) {
        findViewById<PullToRefreshNestedScrollView>(R.id.scroll_view).setCanPullToRefresh(enable)
    }

    /**
     * Also used for RefreshExtDevAllEvent, which passes an external device type number as the
     * refresh type.
     */
    override fun setArmMode(armType: Int) {
        refreshType = armType
        findViewById<PullToRefreshNestedScrollView>(R.id.scroll_view).setRefreshing(true)
    }

    /**
     * Restores refreshType to 2002 so the next user pull does not reuse a one-off type.
     */
    override fun onRefreshFinish() {
        refreshType = 2002
        findViewById<PullToRefreshNestedScrollView>(R.id.scroll_view).onRefreshComplete()
    }

    override fun setAlarmCount(size: Int) {
    }

    /**
     * A load error only ends the refresh; nothing is shown to the user.
     */
    override fun onLoadError() {
        onRefreshFinish()
    }

    override fun onLoadTimeout(arm: Int) {
        getPresenter().onLoadTimeout(arm)
    }

    /**
     * Asks for the operation password and retries. An empty confirm shows a toast and opens a
     * fresh dialog by calling this method again, while cancel does nothing.
     */
    override fun onRefreshFailed() {
        val inputDialog = InputDialog(this@Axiom2MainActivity, object : InputDialog.InputCallback {
            override fun onConfirm(input: String?) {
                if (input.isNullOrEmpty()) {
                    showToast(R.string.kEnterPassword)
                    onRefreshFailed()
                } else {
                    // Kept both here, for the arm fragments, and on the presenter, for the retry.
                    operatePwd = input
                    val presenter = getPresenter()
                    presenter.password = input
                    presenter.retryWithPassword()
                }
            }

            override fun cancel() {
            }
        })
        inputDialog.setNegativeButtonText(R.string.hc_public_cancel)
        inputDialog.setPositiveButtonText(R.string.hc_public_ok)
        // InputDialog receives a length range of 6 to 18 characters and masked input.
        inputDialog.setMaxLength(18)
        inputDialog.setHint(R.string.axiom_please_input)
        inputDialog.dialog.setTitle(R.string.kEnterPassword)
        inputDialog.setMinLength(6)
        inputDialog.usePasswordInput()
        inputDialog.show(null)
    }

    /**
     * Shows the faults in a plain dialog that is neither stored in breakDialog nor closed by the
     * timer.
     */
    override fun showZoneList(faults: List<String>) {
        val inflate = LayoutInflater.from(this@Axiom2MainActivity).inflate(R.layout.fault_dialog_layout, null)
        val tvContent = inflate.findViewById<TextView>(R.id.tv_fault)
        val stringBuilder = StringBuilder()
        for (s in faults) {
            // A fault is skipped when the text built so far already contains it, which drops exact
            // repeats.
            if (!stringBuilder.toString().contains(s)) {
                stringBuilder.append(s).append("\r\n")
            }
        }
        tvContent.text = stringBuilder.toString()
        AlertDialog.Builder(this@Axiom2MainActivity).setTitle(R.string.host_break_down).setView(inflate).setPositiveButton(R.string.hc_public_ok, null).show()
    }

    /**
     * Shows faults before arming. With enableArm, OK continues and Cancel aborts, and each clears
     * the timer. Without it, a single cancel-labelled button reports false. Neither dialog can be
     * cancelled by back or by an outside touch.
     */
    override fun showAlarmList(faults: List<String>, enableArm: Boolean) {
        val inflate = LayoutInflater.from(this@Axiom2MainActivity).inflate(R.layout.fault_dialog_layout, null)
        val tvContent = inflate.findViewById<TextView>(R.id.tv_fault)
        val stringBuilder = StringBuilder()
        for (s in faults) {
            if (!stringBuilder.toString().contains(s)) {
                stringBuilder.append(s).append("\r\n")
            }
        }
        if (enableArm) {
            // The blank line goes in only when there were faults. For example, ["A"] gives "A", an
            // empty line, then the tip, while an empty list gives only the tip.
            if (stringBuilder.isNotEmpty()) {
                stringBuilder.append("\r\n")
            }
            stringBuilder.append(getString(R.string.continue_arm_tip))
            tvContent.text = stringBuilder.toString()
            breakDialog = AlertDialog.Builder(this@Axiom2MainActivity)
                .setTitle(R.string.host_break_down)
                .setView(inflate)
                .setPositiveButton(R.string.hc_public_ok) { _: DialogInterface?, _: Int ->
                    handler.removeCallbacksAndMessages(null)
                    getPresenter().onFaultConfirm(true)
                }
                .setNegativeButton(R.string.hc_public_cancel) { _: DialogInterface?, _: Int ->
                    handler.removeCallbacksAndMessages(null)
                    getPresenter().onFaultConfirm(false)
                }
                .setCancelable(false)
                .create()
        } else {
            tvContent.text = stringBuilder.toString()
            breakDialog = AlertDialog.Builder(this@Axiom2MainActivity)
                .setTitle(R.string.host_break_down)
                .setView(inflate)
                .setPositiveButton(R.string.hc_public_cancel) { _: DialogInterface?, _: Int ->
                    getPresenter().onFaultConfirm(false)
                }
                .setCancelable(false)
                .create()
        }
        breakDialog?.setCanceledOnTouchOutside(false)
        breakDialog?.show()
        // Clearing first leaves a single pending dismiss, so an older timer cannot close this new
        // dialog early. After 60000 ms (60 s) the dialog closes without calling onFaultConfirm.
        handler.removeCallbacksAndMessages(null)
        handler.sendEmptyMessageDelayed(0, 60000L)
    }

    /**
     * Builds the action-sheet entries. For example, subsystems 1 "Home" and 2 with no name give
     * [all(-1), "Home"(1), formatted name for 2, not-linked(-2)]. The adapter receives the raw
     * list.
     */
    override fun showSubSystems(list: List<SubsysInfo>) {
        selectSubsysList.clear()
        val subsysItems: MutableList<ActionSheetItemWithId> = ArrayList()
        for (subsysInfo in list) {
            val name = if (subsysInfo.name.isNullOrEmpty()) {
                getString(R.string.subsystem_name_format, subsysInfo.id)
            } else {
                subsysInfo.name!!
            }
            subsysItems.add(ActionSheetItemWithId(subsysInfo.id, name))
        }
        selectSubsysList.addAll(subsysItems)
        // Inserted after addAll so the all-areas entry leads. The ids -1 and -2 are passed to
        // presenter.selectSubsys like real subsystem ids.
        selectSubsysList.add(0, ActionSheetItemWithId(-1, getString(R.string.axiom_AllPartition)))
        selectSubsysList.add(ActionSheetItemWithId(-2, getString(R.string.ax2_notLinkArea)))
        homeAdapter?.setSubsysList(list, this)
    }

    override fun showDeviceList(list: List<DeviceInfo>) {
        homeAdapter?.setDeviceList(list)
    }

    /**
     * Opens the subsystem action sheet built from selectSubsysList.
     */
    override fun showEmptyView() {
        if (actionSheet == null) {
            actionSheet = ActionSheetListDialog<ActionSheetItemWithId>(this, selectSubsysList, this)
        }
        actionSheet?.show()
    }

    /**
     * operatePwd is null here if no password was entered in this session.
     */
    override fun showArmedSubSys(subSysId: Int, combineSubSysIds: ArrayList<Int>) {
        DelayArmDialogFragment.newInstance(subSysId, password = operatePwd, subSysIdList = combineSubSysIds).show(supportFragmentManager, "delay_arm")
    }

    /**
     * Hands the config straight back to the presenter to save.
     */
    override fun showSubSysConfig(name: String, config: SubsysConfigItem) {
        getPresenter().saveSubSysConfig(name, config)
    }

    override fun onSubSysResult(subSysId: Int, armWay: String, subSysIdList: ArrayList<Int>) {
        ArmProcessDialogFragment.newInstance(subSysId, armWay, operatePwd = operatePwd, subSysIdList = subSysIdList).show(supportFragmentManager, "arm_process")
    }

    /**
     * At most one prompt per call: the mobile-network tip has priority, and the force-upgrade
     * check runs only when that tip is not shown in this call. The adapter is updated in every
     * case.
     */
    override fun showDeviceStatus(status: AlarmHostStatusResp.HostStatus?, communicationStatus: CommuniStatusResp?, batteryResp: BatteryResp?) {
        if (!hasShownNetworkTip && status?.getEzvizNetwork() == "mobile") {
            val builder = AlertDialog.Builder(this@Axiom2MainActivity).setMessage(R.string.ax2_useflowtip).setNegativeButton(R.string.i_know) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
            if (deviceInfo?.supportNetConfig == true) {
                builder.setPositiveButton(R.string.config_network) { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                    // Marks AP configuration as not done before opening the reconfiguration
                    // screen. A fresh device lookup supplies the type, or "" when it is missing.
                    DeviceManager2.getInstance().isApConfigDone = false
                    val service = ARouter.getInstance().navigation(Axiom2Service::class.java)
                    val deviceInfo = service.getHCDeviceInfo(deviceId)
                    ARouter.getInstance().navigation(Axiom2Service::class.java).openApModeScreenByReconfig(this@Axiom2MainActivity, deviceId, deviceInfo?.deviceType ?: "")
                }
            }
            builder.create().show()
            // Marked both in memory and in preferences, so neither this session nor a later launch
            // repeats the tip.
            hasShownNetworkTip = true
            NetworkTipPrefs.setTipShown(this@Axiom2MainActivity)
        } else if (!hasShowBreakTips && appType == 1) {
            // The flag is set before the branches below, so the check happens once even when the
            // permission test ends up showing nothing.
            if (deviceInfo?.needForceUpgrade == true) {
                hasShowBreakTips = true
                if (deviceInfo?.isShared == true) {
                    AlertDialog.Builder(this@Axiom2MainActivity).setTitle(R.string.ax2_important_prompt).setMessage(R.string.ax2_operator_forceupgrade_tips).setPositiveButton(R.string.hc_public_ok, null).show()
                } else {
                    if (deviceInfo?.hasInstaller == true || groupPushStatus == 1) {
                        AlertDialog.Builder(this@Axiom2MainActivity).setTitle(R.string.ax2_important_prompt).setMessage(R.string.ax2_installer_forceupgrade_tips).setPositiveButton(R.string.hc_public_ok, null).show()
                    } else {
                        // A missing remote permission counts as allowed. Only an explicit false
                        // suppresses the prompt.
                        val permission = DeviceManager2.getInstance().getRemotePermission()?.getUpgrade() ?: true
                        if (permission) {
                            AlertDialog.Builder(this@Axiom2MainActivity).setTitle(R.string.ax2_important_prompt).setMessage(R.string.ax2_add_forceupgrade_tips).setPositiveButton(R.string.ax2_forceupgrade_next) { _: DialogInterface?, _: Int ->
                                ARouter.getInstance().navigation(Axiom2Service::class.java).gotoUpgradeOneDevice(this@Axiom2MainActivity, deviceId)
                            }.setNegativeButton(R.string.hc_public_cancel, null).show()
                        }
                    }
                }
            }
        }
        homeAdapter?.setHostStatus(status, batteryResp, communicationStatus)
    }

    override fun onDataLoaded() {
        findViewById<ImageView>(R.id.iv_one_key_alarm).visibility = View.VISIBLE
    }

    override
    /**
     * Request 1002 is the gallery pick: its uri and the stored area id go to CropActivity, which
     * returns as 1003 and triggers a picture reload. Non-OK results and a missing uri are ignored.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == 1002 && data != null) {
                val uri = data.data ?: return
                val intent = Intent(this@Axiom2MainActivity, CropActivity::class.java)
                intent.putExtra("uri_key", uri)
                intent.putExtra("area_id_key", axiom2AreaId)
                startActivityForResult(intent, 1003)
            } else if (requestCode == 1003) {
                getPresenter().loadAreaPicture()
            }
        }
    }

    override fun showMessage(name: String) {
        homeAdapter?.updateName(name)
    }

    /**
     * Each command button acts on the checked area ids in check mode, which may be an empty list.
     * Otherwise it logs a button event and acts on all areas. Tab taps restyle the tab and move
     * the pager.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_away_arm -> {
                if (subsysCheckMode) {
                    getPresenter().awayArmSubsys(selectedIds())
                } else {
                    ARouter.getInstance().navigation(Axiom2Service::class.java).onBtnEvent(220003)
                    getPresenter().awayArmAll()
                }
            }

            R.id.iv_stay_arm -> {
                if (subsysCheckMode) {
                    getPresenter().stayArmSubsys(selectedIds())
                } else {
                    ARouter.getInstance().navigation(Axiom2Service::class.java).onBtnEvent(220002)
                    getPresenter().stayArmAll()
                }
            }

            R.id.iv_all_disarm -> {
                if (subsysCheckMode) {
                    getPresenter().disarmSubsys(selectedIds())
                } else {
                    ARouter.getInstance().navigation(Axiom2Service::class.java).onBtnEvent(220004)
                    getPresenter().disarmAll()
                }
            }

            R.id.iv_clear -> {
                if (subsysCheckMode) {
                    getPresenter().clearAlarmSubsys(selectedIds())
                } else {
                    ARouter.getInstance().navigation(Axiom2Service::class.java).onBtnEvent(220005)
                    getPresenter().clearAlarmAll()
                }
            }

            R.id.rly_status_tab -> {
                setTab(2)
                findViewById<ViewPager2>(R.id.view_pager).setCurrentItem(2)
            }

            R.id.rly_subsys_tab -> {
                setTab(0)
                findViewById<ViewPager2>(R.id.view_pager).setCurrentItem(0)
            }

            R.id.rly_device_tab -> {
                setTab(1)
                findViewById<ViewPager2>(R.id.view_pager).setCurrentItem(1)
            }

            R.id.iv_one_key_alarm -> {
                ARouter.getInstance().navigation(Axiom2Service::class.java).onBtnEvent(220000)
                // Sound control support comes from the cached AlarmHostCap, keyed by class name.
                // It stays false when the cache entry or the flag is missing.
                var spt_control = false
                val data = AreaPictureCache.isapiDataCache[AlarmHostCap::class.java.name]
                if (data != null) {
                    val sptOneKeyAlarmSoundCtrl = (data as AlarmHostCap).getSecurityCPCap()?.isSptOneKeyAlarmSoundCtrl()
                    if (sptOneKeyAlarmSoundCtrl != null) {
                        spt_control = sptOneKeyAlarmSoundCtrl
                    }
                }
                val intent = Intent(this@Axiom2MainActivity, OneKeyAlarmActivity::class.java)
                intent.putExtra("support_control", spt_control)
                startActivity(intent)
            }

            // Sets the presenter's subsystem to -1, the id showSubSystems gives the all-areas
            // entry, and zeroes its loaded counter before reloading.
            R.id.iv_fault -> {
                val presenter = getPresenter()
                presenter.subsysId = -1
                presenter.loadedCount = 0
                presenter.loadData(true, 2)
            }

            // The icon and the adapter's check mode are switched together so they stay in step
            // with the flag.
            R.id.subsys_check_mode -> {
                subsysCheckMode = !subsysCheckMode
                findViewById<ImageView>(R.id.subsys_check_mode).setImageResource(if (subsysCheckMode) R.drawable.ax2_subsys_check_mode else R.drawable.ax2_subsys_uncheck_mode)
                homeAdapter?.setCheckMode(subsysCheckMode)
            }
        }
    }

    override fun onAwayArmClick(subStatus: SubsysInfo) {
        ARouter.getInstance().navigation(Axiom2Service::class.java).onBtnEvent(220001)
        getPresenter().onSubStatusSelect(subStatus)
    }

    /**
     * Only acts when page 0 is a SubsysFragment. In check mode it toggles the tapped row and
     * recomputes select-all; otherwise it opens the area through the fragment's view.
     */
    override fun onAreaClick(subStatus: SubsysInfo, position: Int) {
        val fragment = homeAdapter?.fragments?.get(0)
        if (fragment is SubsysFragment) {
            if (subsysCheckMode) {
                if (fragment.subsysAdapter != null) {
                    fragment.subsysAdapter!!.data[position].isChecked = !fragment.subsysAdapter!!.data.get(position).isChecked
                    fragment.subsysAdapter!!.notifyDataSetChanged()
                }
                // All items selected means the "select all" switch is on
                val hasSelectAll = if (fragment.subsysAdapter != null) {
                    !fragment.subsysAdapter!!.data.any { !it.isChecked }
                } else {
                    false
                }
                fragment.allSelected = hasSelectAll
                fragment.selectAllText?.isSelected = hasSelectAll
            } else {
                fragment.mainView?.onSubSysSelected(position)
            }
        }
    }

    /** A tap on an area's picture chooses a new one from the gallery, cropped for the area (requests 1002, 1003). */
    override fun onPictureClick(subStatus: SubsysInfo, position: Int) {
        // In check mode a picture tap toggles the area's check, like a card tap.
        if (subsysCheckMode) {
            onAreaClick(subStatus, position)
            return
        }
        axiom2AreaId = subStatus.id
        startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1002)
    }

    override fun onStayArmClick(subStatus: SubsysInfo) {
        ARouter.getInstance().navigation(Axiom2Service::class.java).onBtnEvent(220001)
        getPresenter().onSubStatusDelete(subStatus)
    }

    override fun onAlarmClick(subStatus: SubsysInfo) {
        getPresenter().onSubStatusLongClick(subStatus)
    }

    override fun updateSubSysStatus(position: Int, isOn: Boolean) {
        getPresenter().updateSubSysStatus(position, isOn)
    }

    override fun onSubSysSelected(position: Int) {
        getPresenter().onSubSysSelected(position)
    }

    /**
     * The position counts the leading all-areas entry, so 0 selects id -1 and 1 selects the first
     * subsystem.
     */
    override fun onItemClick(position: Int) {
        getPresenter().selectSubsys(selectSubsysList[position])
    }

    /**
     * Bolds and selects the chosen tab, hides all three point markers, and shows the area
     * operation row only on tab 0. An index outside 0 to 2 updates tabIndex but leaves the views
     * as they were.
     */
    fun setTab(index: Int) {
        tabIndex = index
        when (index) {
            0 -> {
                findViewById<RelativeLayout>(R.id.rly_subsys).setSelected(true)
                findViewById<RelativeLayout>(R.id.rly_device).setSelected(false)
                findViewById<RelativeLayout>(R.id.rly_status).setSelected(false)
                findViewById<TextView>(R.id.tv_subsys).setSelected(true)
                findViewById<TextView>(R.id.tv_device).setSelected(false)
                findViewById<TextView>(R.id.tv_status).setSelected(false)
                findViewById<View>(R.id.point_subsys).visibility = View.GONE
                findViewById<View>(R.id.point_device).visibility = View.GONE
                findViewById<View>(R.id.point_status).visibility = View.GONE
                findViewById<TextView>(R.id.tv_subsys).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                findViewById<TextView>(R.id.tv_device).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                findViewById<TextView>(R.id.tv_status).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)

                findViewById<LinearLayout>(R.id.ly_subsys_operate).visibility = View.VISIBLE
            }
            1 -> {
                findViewById<RelativeLayout>(R.id.rly_device).setSelected(true)
                findViewById<RelativeLayout>(R.id.rly_subsys).setSelected(false)
                findViewById<RelativeLayout>(R.id.rly_status).setSelected(false)
                findViewById<TextView>(R.id.tv_subsys).setSelected(false)
                findViewById<TextView>(R.id.tv_device).setSelected(true)
                findViewById<TextView>(R.id.tv_status).setSelected(false)
                findViewById<View>(R.id.point_subsys).visibility = View.GONE
                findViewById<View>(R.id.point_device).visibility = View.GONE
                findViewById<View>(R.id.point_status).visibility = View.GONE
                findViewById<TextView>(R.id.tv_subsys).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                findViewById<TextView>(R.id.tv_device).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                findViewById<TextView>(R.id.tv_status).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                findViewById<LinearLayout>(R.id.ly_subsys_operate).visibility = View.GONE
            }
            2 -> {
                findViewById<RelativeLayout>(R.id.rly_status).setSelected(true)
                findViewById<RelativeLayout>(R.id.rly_subsys).setSelected(false)
                findViewById<RelativeLayout>(R.id.rly_device).setSelected(false)
                findViewById<TextView>(R.id.tv_subsys).setSelected(false)
                findViewById<TextView>(R.id.tv_device).setSelected(false)
                findViewById<TextView>(R.id.tv_status).setSelected(true)
                findViewById<View>(R.id.point_subsys).visibility = View.GONE
                findViewById<View>(R.id.point_status).visibility = View.GONE
                findViewById<View>(R.id.point_device).visibility = View.GONE
                findViewById<TextView>(R.id.tv_subsys).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                findViewById<TextView>(R.id.tv_device).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                findViewById<TextView>(R.id.tv_status).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                findViewById<LinearLayout>(R.id.ly_subsys_operate).visibility = View.GONE
            }
        }
    }

    /**
     * Returns an empty list when the adapter does not exist, as after an early finish in onCreate.
     */
    fun selectedIds(): ArrayList<Int> {
        return homeAdapter?.getCheckedSubsysIds() ?: arrayListOf()
    }

    /**
     * Type 2004 updates one area through the presenter without a refresh. Any other type becomes
     * refreshType and starts a refresh; start() posts these events in main-tab mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(event: IntEvent) {
        if (event.type == 2004) {
            getPresenter().refreshAnotherArea(event.areaId, event.value)
        } else {
            refreshType = event.type
            findViewById<PullToRefreshNestedScrollView>(R.id.scroll_view).setRefreshing(true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshExtDevStatus(event: RefreshExtStatusEvent) {
        getPresenter().updateExtDevStatus(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshAlarmHostStatus(event: RefreshAlarmHostStatusEvent) {
        // Events for other devices and events without a status are ignored.
        if (event.deviceId == DeviceManager2.getInstance().getDeviceId() && event.status != null) {
            getPresenter().updateAlarmHostStatus(event.status!!)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshDetector(event: RefreshExtDevAllEvent) {
        // A null device type triggers nothing.
        val extDevType = event.extDevType
        if (extDevType != null) {
            setArmMode(extDevType.number)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshAreaPicture(event: RefreshAreaPictureEvent) {
        getPresenter().loadAreaPicture()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshDevName(event: DeviceNameChangedEvent) {
        getPresenter().updateDevName(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshExtDevId(event: DeviceIdChangedEvent) {
        getPresenter().updateExtDevId(event)
    }

    companion object {
        @JvmStatic
        fun start(context: Context, refreshType: Int, clearTop: Boolean) {
            // In main-tab mode, refreshType is posted as an IntEvent and clearTop is
            // ignored. onCreate never reads the refresh_type_key extra; only onNewIntent does.
            if (DeviceManager2.getInstance().isMainTabMode) {
                EventBus.getDefault().post(IntEvent(refreshType))
                ARouter.getInstance().navigation(Axiom2Service::class.java).gotoMainTab(context, true, false)
            } else {
                val intent = Intent(context, Axiom2MainActivity::class.java)
                if (clearTop) {
                    // The assignment replaces the intent's flags rather than adding to them.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
                intent.putExtra("refresh_type_key", refreshType)
                context.startActivity(intent)
            }
        }
    }
}
