/*
 * Hosts the signed-in home screen. It picks one of two page adapters (card or line mode), lets
 * that adapter fill the title bar and supply a child content fragment, and swaps those child
 * fragments by hide and show when the mode changes. Above the list it keeps a stack of header
 * messages that EventBus events, onResume, the connectivity receiver and device-list callbacks
 * push or drop, and refreshBusinessMsgView draws the stack's top into one banner. As a listener of
 * the shared device list loader it resumes live play, queries disturb status, starts voice
 * downloads and updates the batch upgrade entrance. What onViewCreated registers, onDestroyView
 * unregisters.
 */
package com.hikvision.hikconnect.cameralist.home

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.cameralist.collection.line.page.CollectionLineChannelListActivity
import com.hikvision.hikconnect.cameralist.home.card2.Card2PageAdapter
import com.hikvision.hikconnect.cameralist.home.line.ChannelPageAdapter
import com.hikvision.hikconnect.cameralist.playback.line.page.PlaybackLineChannelListActivity
import com.hikvision.hikconnect.cameralist.search.line.page.SearchLineChannelListActivity
import com.hikvision.hikconnect.flutter.bridge.api.IFlutterBridgeApi
import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.hikvision.hikconnect.log.dclog.event.timeconsuming.TimeConsumingEzLogTools
import com.hikvision.hikconnect.msg.api.model.HcMessageTabModel
import com.hikvision.hikconnect.others.CameraListUtils
import com.hikvision.hikconnect.others.NetWorkErrorActivity
import com.hikvision.hikconnect.routertemp.api.arouter.account.IAccountRouterService
import com.hikvision.hikconnect.routertemp.api.constant.Config
import com.hikvision.hikconnect.routertemp.api.constant.Constant
import com.hikvision.hikconnect.routertemp.api.constant.PushStatus
import com.hikvision.hikconnect.sdk.app.BaseFragment
import com.hikvision.hikconnect.sdk.arouter.ActivityUtilsService
import com.hikvision.hikconnect.sdk.arouter.DeviceSettingService
import com.hikvision.hikconnect.sdk.arouter.IHcCommonService
import com.hikvision.hikconnect.sdk.arouter.LivePlayService
import com.hikvision.hikconnect.sdk.arouter.deviceadd.AddModuleNavigateService
import com.hikvision.hikconnect.sdk.arouter.reactnative.ShareReactService
import com.hikvision.hikconnect.sdk.cameralist.HomeMode
import com.hikvision.hikconnect.sdk.eventbus.UpdateCardListModeEvent
import com.hikvision.hikconnect.sdk.eventbus.UpdateGrayConfigEvent
import com.hikvision.hikconnect.sdk.pre.model.camera.CameraInfoExt
import com.hikvision.hikconnect.sdk.pre.model.config.AreaDomain
import com.hikvision.hikconnect.sdk.pre.model.config.GrayConfigType
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModelGroup
import com.hikvision.hikconnect.share.ShareReceiveListActivity
import com.elvoro.iVMS.base.NetStatusUtil
import com.ys.devicemgr.DeviceManager
import com.ys.devicemgr.loader.DeviceListListener
import com.ys.devicemgr.loader.DeviceListLoader
import com.ys.yslog.YsLog
import io.reactivex.Observable
import java.io.Serializable
import java.util.ArrayList
import java.util.concurrent.LinkedBlockingQueue
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ChannelCacheManager
import unnamed.HomeActionListener
import unnamed.HomePageHost
import unnamed.HomePageListener
import unnamed.AppUtils
import unnamed.PushStatusEvent
import unnamed.MainMenuDialog
import unnamed.R
import unnamed.ShareConfigEvent
import unnamed.DisturbStatusManager
import unnamed.LocalAreaStore
import unnamed.ShareCountEvent
import unnamed.BannerConfig
import unnamed.AppContext
import unnamed.DeviceUpgradeWarningHelper
import unnamed.UserManager
import unnamed.AppPreferences
import unnamed.GroupShareEvent
import unnamed.QuestionnaireHolder
import unnamed.CommonHelpers
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.PreferenceKeys
import unnamed.ChannelSelectManager
import unnamed.HeaderMsg
import unnamed.HeaderMsg.HeaderMsgType
import unnamed.IoScheduler
import unnamed.CameraLoadCallback
import unnamed.HomePageAdapter
import unnamed.VoicePushManager
import unnamed.ViewIds2

class HomeChannelListFragment : BaseFragment(), DeviceListListener<DeviceInfoExt, CameraInfoExt>,
        HomeActionListener, HomePageHost {

    /**
     * Null until refreshTitleBar first attaches a content fragment. After that it names the mode
     * whose child fragment is showing, and that fragment's tag is the mode's name.
     */
    private var homeMode: HomeMode? = null

    /**
     * Created and registered in onViewCreated for connectivity broadcasts, and unregistered in
     * onDestroyView.
     */
    private var connectivityReceiver: BroadcastReceiver? = null
    /**
     * Set once onLoadDeviceStart has either resumed live play or decided not to, so live play is
     * resumed at most once per fragment instance.
     */
    private var hasLivePlayStarted = false

    // 设备列表是否加载过了
    private var isDevicesLoaded = false

    /**
     * The queued dialog that is now showing. showNextDialog polls no further dialog while this one
     * is still showing.
     */
    private var currentDialog: Dialog? = null
    /**
     * The message the banner is showing, or null. It is read by the click handlers to decide what
     * a tap does, and it is kept in step with headerMsgStack by refreshBusinessMsgView and the
     * remove methods.
     */
    private var headerMsg: HeaderMsg? = null
        private set

    private var pageListener: HomePageListener? = null

    /**
     * Filled in onViewCreated with one card adapter and one line adapter, each already attached to
     * this host.
     */
    private val pageAdapters: ArrayList<HomePageAdapter> = arrayListOf()

    /**
     * The adapter whose title bar and content are shown. It is replaced in onViewCreated and by
     * onHomeModeChanged before refreshTitleBar runs.
     */
    var currentPageAdapter: HomePageAdapter = Card2PageAdapter()

    /**
     * Holds dialogs waiting to be shown one at a time by showNextDialog.
     */
    private var dialogQueue: LinkedBlockingQueue<Dialog> = LinkedBlockingQueue<Dialog>()
    /**
     * The shared device list loader. This fragment registers as its listener in onViewCreated,
     * which drives the onLoad* and onFinish callbacks below.
     */
    private val deviceListLoader: DeviceListLoader<DeviceInfoExt, CameraInfoExt> = DeviceManager.getListLoader()
    /**
     * Pending header messages. Only the top one, from peek, is displayed.
     */
    private var headerMsgStack = HeaderMsgStack()
    private var initialized: Boolean = true
    private val shareUser = ""  // no device filter: my shares page lists them all

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The home list's load timing; its list fragment and presenter (BaseChannelList*) stop it when signed in.
        if (UserManager.isLoggedIn()) {
            TimeConsumingEzLogTools.startRecordTime(TimeConsumingEzLogTools.Category.MAIN.value)
            TimeConsumingEzLogTools.startTime1(TimeConsumingEzLogTools.Category.MAIN.value)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated with a null root, so the layout's root does not take layout parameters from the
        // container.
        return inflater.inflate(R.layout.camera_list_home_fragment, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the three registrations made in onViewCreated, so events and broadcasts stop
        // reaching a fragment that has no view, since most handlers dereference view with !!.
        activity?.unregisterReceiver(connectivityReceiver)
        deviceListLoader.unregisterListener(this)
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ShareConfigEvent) {
        // A null or empty content hides the share configuration tips. Otherwise the tips are shown
        // with the event's text.
        if (event.content?.isNotEmpty() != true) {
            view?.findViewById<View>(ViewIds2.share_config_tips_layout)?.visibility = View.GONE
        } else {
            view?.findViewById<View>(ViewIds2.share_config_tips_layout)?.visibility = View.VISIBLE
            view?.findViewById<TextView>(ViewIds2.saas_config_content)?.text = event.content
        }
    }

    /**
     * show the next dialog when application at online state
     */
    private fun showNextDialog() {
        // Does nothing while another queued dialog is still on screen, while this fragment is
        // hidden or while the user is offline. The dialog stays in the queue until a later
        // onResume call finds the way clear.
        if ((currentDialog != null && currentDialog!!.isShowing) || isHidden || !UserManager.isOnline()) {
            return
        }
        // poll returns null on an empty queue, so currentDialog becomes null and nothing is shown.
        currentDialog = dialogQueue.poll()
        currentDialog?.show()
    }

    @SuppressLint("StringFormatMatches")
    fun updateBatchUpgradeEntrance() {
        // Works only when the gray config switch equals 1. Otherwise the entrance keeps whatever
        // visibility it already had.
        if ((GrayConfigType.DANGEROUS_DEVICE_UPGRADE.get() as Number).toInt() == 1) {
            // Counts devices that DeviceUpgradeWarningHelper marks as vulnerable and whose
            // upgradeStatus is 0 or 1.
            val deviceList = DeviceManager.getDevice().filter {
                DeviceUpgradeWarningHelper.isVulnerableDevice(it) && (it.deviceInfoEx.upgradeStatus == 0 || it.deviceInfoEx.upgradeStatus == 1)
            }
            val hasVulnerableDevice = deviceList.isNotEmpty()
            // The entrance needs at least two such devices. With one device it is hidden. With
            // three it is shown and the formatted text carries the count 3.
            if (hasVulnerableDevice && deviceList.size > 1) {
                view!!.findViewById<View>(ViewIds2.card_batch_device_upgrade_entrance).visibility = View.VISIBLE
                view!!.findViewById<TextView>(ViewIds2.tv_batch_device_upgrade_entrance).text =
                        getString(R.string.device_upgrading_tips_deviceNum, deviceList.size)
            } else {
                view!!.findViewById<View>(ViewIds2.card_batch_device_upgrade_entrance).visibility = View.GONE
            }
        }
    }

    override fun onSearchClick() {
        // Searching needs at least one device. Otherwise a toast is shown and no activity is
        // started.
        if (CameraListUtils.getDeviceList().isEmpty()) {
            showToast(R.string.axiom_no_device)
            return
        }
        YsLog.log(AppBtnEvent(100037))
        startActivity(Intent(context, SearchLineChannelListActivity::class.java))
    }


    private fun refreshBusinessMsgView() {

        // 显示栈顶消息
        headerMsg = headerMsgStack.peek()
        if (headerMsg != null) {
            view!!.findViewById<LinearLayout>(ViewIds2.business_msg_layout).visibility = View.VISIBLE
            view!!.findViewById<TextView>(ViewIds2.business_msg_tv).text = headerMsg!!.text
            // Each action type shows exactly one trailing control and hides the others. The
            // UPGRADE branch also logs an event every time the banner is redrawn with that
            // message.
            when (headerMsg!!.actionType) {
                HeaderMsgType.ARROW -> {
                    view!!.findViewById<ImageView>(ViewIds2.business_arrow_right_iv).visibility = View.VISIBLE
                    view!!.findViewById<TextView>(ViewIds2.business_arrow_tv).visibility = View.GONE
                    view!!.findViewById<ImageView>(ViewIds2.business_close_iv).visibility = View.GONE
                    view!!.findViewById<TextView>(ViewIds2.business_upgrade_tv).visibility = View.GONE
                    view!!.findViewById<TextView>(ViewIds2.business_check_detail_tv).visibility = View.GONE
                }
                HeaderMsgType.CLOSE -> {
                    view!!.findViewById<ImageView>(ViewIds2.business_arrow_right_iv).visibility = View.GONE
                    view!!.findViewById<TextView>(ViewIds2.business_arrow_tv).visibility = View.GONE
                    view!!.findViewById<ImageView>(ViewIds2.business_close_iv).visibility = View.VISIBLE
                    view!!.findViewById<TextView>(ViewIds2.business_upgrade_tv).visibility = View.GONE
                    view!!.findViewById<TextView>(ViewIds2.business_check_detail_tv).visibility = View.GONE
                }
                HeaderMsgType.UPGRADE -> {
                    view!!.findViewById<TextView>(ViewIds2.business_upgrade_tv).visibility = View.VISIBLE
                    view!!.findViewById<ImageView>(ViewIds2.business_arrow_right_iv).visibility = View.GONE
                    view!!.findViewById<ImageView>(ViewIds2.business_close_iv).visibility = View.GONE
                    view!!.findViewById<TextView>(ViewIds2.business_check_detail_tv).visibility = View.GONE
                    YsLog.log(AppBtnEvent(100063))
                }
                HeaderMsgType.PREFIX -> {
                    view!!.findViewById<ImageView>(ViewIds2.business_arrow_right_iv).visibility = View.GONE
                    view!!.findViewById<TextView>(ViewIds2.business_arrow_tv).visibility = View.VISIBLE
                    view!!.findViewById<ImageView>(ViewIds2.business_close_iv).visibility = View.GONE
                    view!!.findViewById<TextView>(ViewIds2.business_upgrade_tv).visibility = View.GONE
                    view!!.findViewById<TextView>(ViewIds2.business_check_detail_tv).visibility = View.GONE
                }
                HeaderMsgType.VIEWDETAIL -> {
                    view!!.findViewById<ImageView>(ViewIds2.business_arrow_right_iv).visibility = View.GONE
                    view!!.findViewById<TextView>(ViewIds2.business_arrow_tv).visibility = View.GONE
                    view!!.findViewById<ImageView>(ViewIds2.business_close_iv).visibility = View.GONE
                    view!!.findViewById<TextView>(ViewIds2.business_upgrade_tv).visibility = View.GONE
                    view!!.findViewById<TextView>(ViewIds2.business_check_detail_tv).visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onHomeModeChanged(mode: HomeMode) {

        // Takes the first attached adapter of the requested mode that is allowed to show. If there
        // is none, the call is ignored and the current mode stays.
        val adapter = pageAdapters.firstOrNull {
            it.getMode() == mode
                    && it.shouldShow(this)
        } ?: return
        currentPageAdapter = adapter

        // The chosen mode's tag is saved before the isAdded check, so the choice is remembered
        // even when no view can be refreshed yet.
        BannerConfig.homeModeTag.set(mode.tag)
        if (!isAdded) return
        refreshTitleBar()
    }

    override fun getHomeMode(): HomeMode {
        // Falls back to CARD while refreshTitleBar has not yet attached any content fragment.
        return homeMode ?: HomeMode.CARD
    }

    override fun context(): Context? {
        return activity
    }

    /**
     * Uses the fragment's context, so nothing is shown once the fragment is detached. The menu
     * dialog gets this fragment as its listener and is anchored to the tapped button.
     */
    override fun showHomeMenu(menuListBtn: View) {

        context?.apply {
            val dialog = MainMenuDialog(this, this@HomeChannelListFragment)
            dialog.setAnchorView(menuListBtn)
            dialog.show()
        }
    }


    private fun refreshTitleBar() {

        val adapter = currentPageAdapter

        // The title bar is rebound on every call, even when the mode is unchanged, so the current
        // adapter always owns the title buttons.
        adapter.bindTitleBar(
                this,
                view!!.findViewById(ViewIds2.tv_title),
                view!!.findViewById(ViewIds2.title_left_one_btn),
                view!!.findViewById(ViewIds2.title_left_two_btn),
                view!!.findViewById(ViewIds2.title_left_three_btn),
                view!!.findViewById(ViewIds2.title_right_one_btn),
                view!!.findViewById(ViewIds2.title_right_two_btn)
        )

        val targetMode = adapter.getMode()
        val previousMode = homeMode
        // When the mode is already showing, only the title bar is rebound and the child fragments
        // are left alone.
        if (previousMode == targetMode) return

        val previousFragment = previousMode?.let {
            childFragmentManager.findFragmentByTag(it.name)
        }

        var needAdd = false
        // A mode's content fragment is created once, on first use, and tagged with the mode's
        // name. Later switches find it by that tag and only show it again. Its state survives a
        // switch because the previous fragment is hidden, not removed.
        val contentFragment = childFragmentManager.findFragmentByTag(targetMode.name)?.also{
        } ?: adapter.createContentFragment(this).also {
            needAdd = true
        }

        childFragmentManager.beginTransaction().let { tran ->

            if (previousFragment != null) {
                tran.hide(previousFragment)
            }

            if (needAdd) {
                val targetFragment = contentFragment
                tran.add(ViewIds2.camera_list_layout,
                        targetFragment,
                        targetMode.name)
            } else {
                tran.show(contentFragment)
            }

            // homeMode is updated before commit. commit only schedules the transaction, so
            // getHomeMode already reports the new mode while the fragment change is still pending.
            homeMode = targetMode
            tran.commit()
        }

        // Tells the adapter both modes and both fragments. On the very first call previousMode and
        // previousFragment are null.
        adapter.onModeChanged(this, previousMode, currentPageAdapter.getMode(), previousFragment, contentFragment)

    }

    /**
     * 移除当前首页消息，如果是网络异常消息则不移除。
     */
    private fun removeBusinessMsg() {
        // A network error message is never removed here and stays on screen until
        // checkNetworkState sees the network again. Any other message is taken off the stack and
        // the banner is hidden. The next stacked message appears only when refreshBusinessMsgView
        // runs.
        if (headerMsg == null || headerMsg!!.type != TYPE_NETWORK_ERROR) {
            if (headerMsg != null) {
                headerMsgStack.removeByType(headerMsg!!.type)
            }
            headerMsg = null
            view!!.findViewById<LinearLayout>(ViewIds2.business_msg_layout).visibility = View.GONE
        }
    }

    /**
     * 移除首页问卷调查消息
     */
    fun removeQuestionnaireMsg() {
        // The banner is hidden only if the questionnaire message is the one on screen. The message
        // is removed from the stack in every case.
        if (headerMsg != null) {
            if (headerMsg!!.type == TYPE_QUESTIONNAIRE) {
                view!!.findViewById<LinearLayout>(ViewIds2.business_msg_layout).visibility = View.GONE
                headerMsg = null
            }
        }
        headerMsgStack.removeByType(TYPE_QUESTIONNAIRE)
    }

    /**
     * Same steps as removeQuestionnaireMsg, for any message type. The view is not redrawn, so a
     * message under the removed one stays out of sight until refreshBusinessMsgView runs.
     */
    private fun removeMsgByType(value: Int) {
        if (headerMsg != null) {
            if (headerMsg!!.type == value) {
                view!!.findViewById<LinearLayout>(ViewIds2.business_msg_layout).visibility = View.GONE
                headerMsg = null
            }
        }
        headerMsgStack.removeByType(value)
    }

    fun addHeaderMsg(w: HeaderMsg) {
        // 更新当前类型消息
        headerMsgStack.removeByType(w.type)
        // The message's type is removed from the stack first and the new message is then added, so
        // calling this again with the same type replaces the earlier text instead of piling up
        // copies.
        headerMsgStack.messages.add(w)
        refreshBusinessMsgView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ShareCountEvent) {
        // Only the stack's top is checked. A share message that lies under another message stays
        // in the stack when the count drops to zero.
        if (event.count <= 0) { // 无分享消息存在

            val w = headerMsgStack.peek()
            if (w?.type == TYPE_SHARE) {
                view!!.findViewById<LinearLayout>(ViewIds2.business_msg_layout).visibility = View.GONE
                //移除该元素后再刷新视图
                headerMsgStack.removeByType(w.type)
            }
        } else {
            // A positive count replaces any earlier share message with one that carries the new
            // count.
            addHeaderMsg(HeaderMsg(resources.getString(R.string.share_head_hint, event.count), TYPE_SHARE))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: GroupShareEvent) {
        if (event.count <= 0) { // 无分享消息存在

            val w = headerMsgStack.peek()
            if (w?.type == TYPE_QR_CODE_SHARE) {
                view!!.findViewById<LinearLayout>(ViewIds2.business_msg_layout).visibility = View.GONE
                //移除该元素后再刷新视图
                headerMsgStack.removeByType(w.type)
            }
        } else {
            // The count is passed as text with a trailing space into the format string. The
            // message opens the detail control (VIEWDETAIL) instead of an arrow.
            addHeaderMsg(HeaderMsg(resources.getString(R.string.share_qr_notification_tip, "${event.count} "),
                    TYPE_QR_CODE_SHARE, null, HeaderMsgType.VIEWDETAIL))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PushStatusEvent) {
        // Push notices are ignored unless the home page is the current page.
        if (BannerConfig.currentPage.get() != "HOME") return
        // Only these three push statuses produce a banner message. Every other status is dropped.
        if (event.count == PushStatus.TRANSFER_GROUP.type || event.count == PushStatus.TRUST_RESOURCE.type || event.count == PushStatus.TRANSFER_OWNER.type) {//转移家庭、信任资源、转移用户
            addHeaderMsg(HeaderMsg(event.message, TYPE_SAAS_MESSAGE))
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // Child fragments do not receive the parent's hidden change on their own, so it is
        // forwarded to each child that is not hidden itself, which is the current mode's fragment.
        childFragmentManager.fragments.forEach {
            if (!it.isHidden) it.onHiddenChanged(hidden)
        }

        if (!hidden) {
            // 检查是否展示设备版本提醒
            context?.let {
                // Each time the home screen is shown again, the device upgrade warning is checked,
                // and any subscription it returns is handed to addDisposable.
                DeviceUpgradeWarningHelper.checkUpgradeWarning(it)?.let { listener ->
                    addDisposable(listener)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()


        // 检查是否要打开通知管理开关
        val notifyManagerCompat = NotificationManagerCompat.from(AppContext.getInstance().context)
        // With notifications enabled, the banner asking to turn them on is removed.
        if (notifyManagerCompat.areNotificationsEnabled()) {
            removeMsgByType(TYPE_NOTIFY_BANNER)
        } else {
            var showNotify = true
            // The close time is 0 if the banner was never closed, and then the banner is shown.
            val timePoint = AppPreferences.notifyCloseTimePoint.get()
            if (timePoint != 0L) {
                val now = System.currentTimeMillis()
                // Example: closed 3 days ago gives 259,200,000 ms, which is within the 604,800,000
                // ms (7 days) limit, so the banner stays hidden. At 8 days it is shown again.
                val intervalTime = now - AppPreferences.notifyCloseTimePoint.get()!!
                // 七天内不显示
                if (intervalTime <= 7 * 24 * 60 * 60 * 1000L) showNotify = false
            }
            if (showNotify) {
                addHeaderMsg(HeaderMsg(
                        getString(R.string.notify_close_hint),
                        TYPE_NOTIFY_BANNER, null, HeaderMsgType.CLOSE
                ))
            } else {
                removeMsgByType(TYPE_NOTIFY_BANNER)
            }
        }

        val storeCb = CameraLoadCallback(this)
        // The camera list is loaded on the IO scheduler, and the result or error is delivered on
        // the main thread to CameraLoadCallback through CameraListUtils.
        Observable.fromCallable {
            CameraListUtils.loadCameraList()
        }
                .subscribeOn(IoScheduler.IO)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ t -> CameraListUtils.onCameraListLoaded(storeCb, t) }) { t -> CameraListUtils.onCameraListLoadError(storeCb, t) }
        updateQuestionnaireMsg()
        //更新升级推荐
        updateVisitorUpgradeTip()
        // Offline, the banner is cleared unless it already shows the network error. The
        // connectivity receiver is what adds that message.
        if (!UserManager.isOnline()) {

            if (headerMsg?.type == TYPE_NETWORK_ERROR) {
                return
            }
            if (headerMsg != null) {
                headerMsgStack.removeByType(headerMsg!!.type)
            }
            headerMsg = null
            view!!.findViewById<LinearLayout>(ViewIds2.business_msg_layout).visibility = View.GONE
        } else {
            // Queued dialogs are offered only while online.
            showNextDialog()
        }

        // 检查是否展示设备版本提醒
        if (isVisible) {
            context?.let {
                DeviceUpgradeWarningHelper.checkUpgradeWarning(it)?.let { listener ->
                    addDisposable(listener)
                }
            }
        }

        // Refreshes the batch upgrade entrance on every resume.
        updateBatchUpgradeEntrance()

        YsLog.log(AppBtnEvent(100080))//首页展示埋点
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppContext.getInstance().appReady = true

        // Registered here and unregistered in onDestroyView, so the @Subscribe handlers only run
        // while a view exists.
        EventBus.getDefault().register(this)

        // The listener is registered before the adapters and title bar are set up. Callbacks such
        // as onLoadDeviceStart can therefore arrive once start is called at the end of this
        // method.
        deviceListLoader.registerListener(this)

        // The connectivity broadcast is sticky, so checkNetworkState also runs right after
        // registration with the current state.
        connectivityReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                checkNetworkState()
            }
        }
        activity?.registerReceiver(connectivityReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))

        pageAdapters.add(Card2PageAdapter().also { it.onHomeAttached(this) })
        pageAdapters.add(ChannelPageAdapter().also { it.onHomeAttached(this) })

        // A saved non-zero mode tag wins if a visible adapter has that tag. Otherwise the visible
        // adapter with the highest tag is used. If no adapter may show, a new card adapter is
        // used. Example: saved tag 0 with both adapters visible picks the one with the larger tag.
        currentPageAdapter = BannerConfig.homeModeTag.get()?.takeIf { it != 0 }?.let { tag ->
            pageAdapters.firstOrNull {
                tag == it.getMode().tag && it.shouldShow(this)
            }
        } ?: pageAdapters.filter {
            it.shouldShow(this)
        }.let {
            if (it.isNotEmpty()) {
                it.sortedBy { adapter -> adapter.getMode().tag }.reversed().firstOrNull()
            } else {
                null
            }
        } ?: Card2PageAdapter()

        // 初始化标题栏和内容页
        refreshTitleBar()

        view.findViewById<LinearLayout>(ViewIds2.business_msg_layout).setOnClickListener {
            // Each message type opens its own destination. The type is read from headerMsg, which
            // is the message on screen.
            when (headerMsg?.type) {
                TYPE_SHARE -> {
                    activity?.let { activity ->
                        val intent = Intent(activity, ShareReceiveListActivity::class.java)
                        intent.putExtra("deviceSharePushInnerFlag", true)
                        startActivity(intent)
                    }
                }
                TYPE_SAAS_MESSAGE -> {
                    activity?.let { activity ->
                        val serVice = ARouter.getInstance().navigation(ActivityUtilsService::class.java)
                        serVice.openMessageTab(
                                activity,
                                true,
                                HcMessageTabModel.TYPE_SAAS_SERVICE_MESSAGE_TAB
                        )
                    }
                }

                TYPE_QUESTIONNAIRE -> {
                    val activity = activity
                    val userName = UserManager.currentUser().username
                    val questionnaireUrl = QuestionnaireHolder.questionnaire?.url
                    // Nothing opens when the questionnaire has no URL, but the click is still
                    // logged.
                    if (questionnaireUrl != null) {
                        QuestionnaireHolder.questionnaire?.version?.let {
                            // Storing the version marks the questionnaire as handled.
                            // updateQuestionnaireMsg then shows it only for a version that
                            // compares greater.
                            PreferenceKeys.surveyQuestionV422.set(it)
                        }
                        // The current user's name is passed in the query string.
                        val jumpUrl = "$questionnaireUrl?n=$userName&c=3117"
                        ARouter.getInstance().navigation(IHcCommonService::class.java)
                            .requestViewWeb(activity!!, jumpUrl, false, null, null)
                    }
                    YsLog.log(AppBtnEvent(100041, QuestionnaireHolder.info()))
                }
                TYPE_QUESTION_SURVEY -> {
                    val questionSurveyId = GrayConfigType.QUESTION_SURVEY.get()
                    val userName = UserManager.currentUser().username
                    val lang = "en"
                    val url = "https://app.survey.example/news/frontend/inquir/index?id=${questionSurveyId}&user_name=${userName}&lang_code=${lang}"
                    ARouter.getInstance().navigation(IHcCommonService::class.java)
                        .requestViewWeb(activity!!, url, true, null, null)
                    // Records that the survey was opened.
                    AppPreferences.questionSurvey.set(true)
                }
                TYPE_NOTIFY_BANNER -> {
                    // 打开通知管理界面
                    val intent = Intent().apply {
                        // Opens the system app details page for this package, where notifications
                        // can be turned on.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        data = Uri.fromParts("package", activity?.packageName, null)
                    }
                    startActivity(intent)
                }
                TYPE_NETWORK_ERROR -> {
                    val intent = Intent(activity, NetWorkErrorActivity::class.java)
                    startActivity(intent)
                }
                // Opens a page through the bridge service with an empty parameter map. If the
                // service is not found, the click does nothing.
                TYPE_QR_CODE_SHARE -> {
                    val event = LinkedHashMap<String, Any?>()
                    val flutterService = ARouter.getInstance().navigation(IFlutterBridgeApi::class.java)
                    flutterService?.openFlutterPage(
                            requireContext(),
                            event,
                            "hc_share_package?hc_share_notification_page"
                    )
                }
            }

            if (headerMsg?.type == TYPE_SHARE && headerMsg?.type == TYPE_QR_CODE_SHARE && headerMsg?.type == TYPE_NETWORK_ERROR) {
                return@setOnClickListener
            }
            // 点击后移除消息，访客升级消息除外
            if (headerMsg?.type != TYPE_VISITOR_UPGRADE) {
                removeBusinessMsg()
                refreshBusinessMsgView()
            }
        }

        view.findViewById<ImageView>(ViewIds2.business_close_iv).setOnClickListener {
            // Closing the questionnaire stores its version, so the same version is not offered
            // again. Closing the notification banner stores the time that onResume measures its
            // seven-day pause from.
            if (headerMsg?.type == TYPE_QUESTIONNAIRE) {
                QuestionnaireHolder.questionnaire?.version?.let {
                    PreferenceKeys.surveyQuestionV422.set(it)
                }
                YsLog.log(AppBtnEvent(100043, QuestionnaireHolder.info()))
            } else if (headerMsg?.type == TYPE_NOTIFY_BANNER) {
                AppPreferences.notifyCloseTimePoint.set(System.currentTimeMillis())
            }
            removeBusinessMsg()
            refreshBusinessMsgView()
        }

        view.findViewById<TextView>(ViewIds2.business_upgrade_tv).setOnClickListener {
            // The upgrade control acts only for the visitor upgrade message and leads to
            // registration.
            if (headerMsg?.type == TYPE_VISITOR_UPGRADE) {
                //访客账号升级
                ARouter.getInstance()
                        .navigation(IAccountRouterService::class.java)
                        .goToRegister(activity!!, null, null, false, true, -1)
                CommonHelpers.logAppBtnEvent(100064)
            }
        }

        view.findViewById<Button?>(ViewIds2.i_know_btn)?.setOnClickListener {
            view.findViewById<View>(ViewIds2.share_config_tips_layout)?.visibility = View.GONE
        }
        view.findViewById<Button?>(ViewIds2.goto_share_btn)?.setOnClickListener {
            val shareReactService = ARouter.getInstance().build("/reactnative/share/service").navigation()
            // The share service is looked up by route path. Nothing happens if the lookup returns
            // nothing.
            if (AppUtils.isNotNull(shareReactService)) {
                (shareReactService as ShareReactService).gotoMyShare(this.context!!, shareUser)
            }
        }

        //控制title_left_one_btn显隐
        var displayTitleRightTwoBtn = ((GrayConfigType.INDEX_LIST_MODE.get() as Number).toInt() == 1 && UserManager.isOnline())
        if (!Constant.isStandalone) {
            view.findViewById<ImageView>(ViewIds2.title_left_one_btn).visibility =
                if (displayTitleRightTwoBtn) View.VISIBLE else View.GONE
        }

        //控制切换按钮显隐，若仅切出开关关闭，仍需要写入home页的mode
        if (!displayTitleRightTwoBtn) {
            val currentTag = BannerConfig.homeModeTag.get()
            // A stored tag of 3 is kept. Any other stored tag is replaced by 2.
            if (currentTag != 3) {
                BannerConfig.homeModeTag.set(2)
            }
        }

        view.findViewById<TextView>(ViewIds2.tv_batch_device_upgrade_entrance).setOnClickListener {
            // Tapping the batch entrance calls resetDevice on the device setting service.
            context?.let { ctx ->
                ARouter.getInstance().navigation(DeviceSettingService::class.java)?.resetDevice(ctx)
            }
        }
        // The sign-in's load may have ended before the tab was made: the tab joins a running load or starts one.
        if (UserManager.isLoggedIn()) deviceListLoader.start()
    }

    override fun onFinish() {
        super.onFinish()
        // When the loader finishes, the upgrade warning is checked again, whether or not the
        // fragment is visible.
        context?.let {
            DeviceUpgradeWarningHelper.checkUpgradeWarning(it)?.let { listener ->
                addDisposable(listener)
            }
        }

        //触发更新下载
        val devices = DeviceManager.getDevice()
        val hasH2Device = devices.any { DeviceModelGroup.ALARM_HOST.isBelong(it.deviceModel) }
        val hasPyronixDevice = devices.any { it.deviceModel == DeviceModel.PYRONIX }
        // Only device lists that contain an alarm host or the other named model go on to voice
        // downloads.
        if (hasH2Device || hasPyronixDevice) {
            activity?.let { activity ->
                val latestDevices = DeviceManager.getDevice()
                VoicePushManager.ezvizChannelPending =
                    latestDevices?.any { DeviceModelGroup.ALARM_HOST.isBelong(it.deviceModel) } == true
                VoicePushManager.pyronixChannelPending =
                    latestDevices?.any { it.deviceModel == DeviceModel.PYRONIX } == true
                if (VoicePushManager.ezvizChannelPending) {
                    // Each family's download starts with the language list stored for it in
                    // preferences.
                    VoicePushManager.startDownload(
                        activity,
                        AppPreferences.ezvizVoiceNeedDownloadLanguageSpV2.get()
                    )
                }
                if (VoicePushManager.pyronixChannelPending) {
                    VoicePushManager.startDownload(
                        activity,
                        AppPreferences.pyronixVoiceNeedDownloadLanguageSpV2.get()
                    )
                }
            }
        }

        // Device upgrade status may have changed with the new list, so the batch entrance is
        // recomputed.
        updateBatchUpgradeEntrance()

        //更新访客升级提示
        refreshVisitorTip()
        updateQuestionnaireMsg()
    }

    override fun onLoadDevice(deviceInfoExts: List<DeviceInfoExt>, isChange: Boolean) {
        super.onLoadDevice(deviceInfoExts, isChange)

        // Marks that the device list has arrived at least once.
        isDevicesLoaded = true
    }

    override fun onLoadDeviceEveryPage(deviceInfoExts: List<DeviceInfoExt>) {
        super.onLoadDeviceEveryPage(deviceInfoExts)
        Log.d("IpcDisturbBizManager", "refreshDisturbStatusInHome ${Thread.currentThread()}")
        // Disturb status is queried for each delivered page on the IO scheduler. Both result and
        // error are ignored, and the subscription is handed to addDisposable.
        val disposable = Observable.fromCallable {
            DisturbStatusManager.queryDisturbStatus(deviceInfoExts)
        }
                .subscribeOn(IoScheduler.IO)
                .subscribe({}, {})
        addDisposable(disposable)
    }

    override fun onLoadDeviceError(error: Exception?) {
        super.onLoadDeviceError(error)
    }

    override fun onLoadDeviceStart() {
        super.onLoadDeviceStart()
        // Live play is resumed only when recovery is enabled in preferences, the channel cache is
        // not empty, the app is not standalone and homeSource is 0. Any other combination just
        // marks the decision as made.
        if (AppPreferences.recoveryRecentLive.get()!! && !ChannelCacheManager.instance().cachedChannels.isEmpty() && !Constant.isStandalone) {
            if (AppPreferences.homeSource.get() == 0) {
                // If live play is not yet allowed, the method returns without setting the flag, so
                // a later load start can still resume it.
                if (!hasLivePlayStarted && AppContext.getInstance().isLivePlayAllowed) {
                    hasLivePlayStarted = true
                    ARouter.getInstance().navigation(LivePlayService::class.java).resume(activity)
                }
                return
            }
        }
        // From here on, onLoadDeviceStart never resumes live play for this fragment.
        hasLivePlayStarted = true
    }

    override fun onLoadCamera(deviceSerial: String?, list: List<CameraInfoExt>?) {
        super.onLoadCamera(deviceSerial, list)
    }

    override fun onLoadCameraError(deviceSerial: String?, e: Exception?) {
        super.onLoadCameraError(deviceSerial, e)
    }

    override fun onLoadCameraStart(deviceSerial: String?) {
        super.onLoadCameraStart(deviceSerial)
    }

    override fun onLiveClick() {
        context?.let {
            // The share service found by route path is cast without a check, and the user's share
            // page opens with shareUser as the filter.
            YsLog.log(AppBtnEvent(130005))
            (ARouter.getInstance().build("/reactnative/share/service").navigation() as ShareReactService)
                    .gotoMyShare(it, shareUser)
        }
    }

    override fun onPlaybackClick() {
        YsLog.log(AppBtnEvent(100007))
        // Playback needs at least one channel. The playback date and channel selection extras are
        // sent as null.
        if (CameraListUtils.getChannelList().isEmpty()) {
            showToast(R.string.no_device_record_playback)
        } else {
            context?.let {
                val intent = Intent(it, PlaybackLineChannelListActivity::class.java)
                intent.putExtra("com.hikvision.hikconnect.EXTRA_PLAYBACK_DATE", null as Serializable?)
                intent.putParcelableArrayListExtra("com.hikvision.hikconnectEXTRA_CHANNEL_SELECT_CHANNELLIST", null)
                intent.putExtra("isCreatedPlayback", true)
                startActivity(intent)
            }

        }
    }

    override fun onCollectClick() {
        YsLog.log(AppBtnEvent(100015))
        if (CameraListUtils.getChannelList().isEmpty()) {
            showToast(getString(R.string.none_select_channel))
        } else if (ChannelSelectManager.getInstance().favoriteList.size >= 32) {
            showToast(R.string.kErrorFavoriteNumFull)
        } else {
            if (CameraListUtils.getChannelList().isEmpty()) {
                return
            }
            context?.let {
                val intent = Intent(it, CollectionLineChannelListActivity::class.java)
                intent.putParcelableArrayListExtra("com.hikvision.hikconnectEXTRA_CHANNEL_SELECT_CHANNELLIST", null)
                intent.putExtra("com.hikvision.hikconnectEXTRA_LIST_TYPE", true)
                startActivity(intent)
            }

        }
    }

    override fun onAddDeviceClick() {
        YsLog.log(AppBtnEvent(100009))
        // The add-device list is refreshed before the add flow opens. The second lookup is
        // dereferenced without a null check.
        ARouter.getInstance().navigation(AddModuleNavigateService::class.java)?.refreshAddDeviceList()
        ARouter.getInstance().navigation(AddModuleNavigateService::class.java).openAddDeviceSuccess(activity!!)
    }

    override fun onAddDeviceLanClick() {
        ARouter.getInstance()
            .navigation(AddModuleNavigateService::class.java)?.refreshAddDeviceList()
        // Adding over the local network requires a LAN connection. Otherwise only a toast is
        // shown.
        if (NetStatusUtil.isLanConnected()) {
            activity?.let { activity ->
                ARouter.getInstance()
                    .navigation(AddModuleNavigateService::class.java)
                    .openAddDeviceHome(activity)
            }
        } else {
            showToast(R.string.kIsNotLAN)
        }
    }

    override fun onQrCodeScanClick() {
        YsLog.log(AppBtnEvent(100010))
        ARouter.getInstance().navigation(AddModuleNavigateService::class.java)?.refreshAddDeviceList()
        // The QR scanner is opened by route path after the add-device list is refreshed.
        ARouter.getInstance().build("/device/add/qrCodeCaptureActivity").navigation()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: UpdateCardListModeEvent) {
        val showList = event.showList
        // Standalone builds leave the mode switch button alone.
        if (!Constant.isStandalone) {
            view!!.findViewById<ImageView>(ViewIds2.title_left_one_btn).visibility =
                if (showList) View.VISIBLE else View.GONE

            // 如果当前是列表模式，并且配置了不显示列表的话，切换成卡片模式
            if (!showList && currentPageAdapter.getMode() == HomeMode.LINE) {
                onHomeModeChanged(HomeMode.CARD)
                GrayConfigType.INDEX_LIST_MODE.key
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: UpdateGrayConfigEvent) {
        updateQuestionnaireMsg()
    }

    fun updateQuestionnaireMsg() {
        // Works only while the fragment is visible and attached, because it reads resources and
        // the banner view.
        if (!isVisible || !isAdded) {
            return
        }
        if (UserManager.isLoggedIn() && !Config.isEnabled) {
            // Versions are compared as strings, which is a lexicographic comparison. "2" against a
            // stored "1" counts as new, but "10" against "9" does not.
            val qVersion = QuestionnaireHolder.questionnaire?.version.orEmpty()
            val latestVersion = PreferenceKeys.surveyQuestionV422.get().orEmpty()
            val hasNewQuestionnaire = qVersion > latestVersion && QuestionnaireHolder.questionnaire?.url != null
            // The questionnaire is offered only when at least one device exists. The current area
            // id is attached to the message as its third argument.
            if (hasNewQuestionnaire && !CameraListUtils.getDeviceList().isEmpty()) {
                val areaId = (LocalAreaStore().local() as AreaDomain).areaId.toString()
                addHeaderMsg(
                    HeaderMsg(
                        getString(R.string.questionnaire_tip),
                        TYPE_QUESTIONNAIRE,
                        areaId,
                        HeaderMsgType.CLOSE
                    )
                )
                YsLog.log(AppBtnEvent(100040, QuestionnaireHolder.info()))
            } else {
                removeQuestionnaireMsg()
            }
        } else {
            // When the user is signed out or Config.isEnabled is set, both survey and
            // questionnaire messages are withdrawn.
            removeMsgByType(TYPE_QUESTION_SURVEY)
            removeQuestionnaireMsg()
        }
    }

    /**
     * 更新访客升级推荐提示
     */
    private fun updateVisitorUpgradeTip() {
        // No context means the fragment is detached, so getString cannot be used and nothing
        // changes.
        if (context == null) {
            return
        }
        val loginMode = AppPreferences.loginMode.get()
        // Login modes 2 and 3 are treated as visitor accounts here.
        val isVisitor = loginMode == 2 || loginMode == 3
        // The upgrade tip needs a visitor login, at least one device and a non-standalone app.
        // Otherwise any existing tip is withdrawn.
        if (isVisitor && CameraListUtils.getDeviceList().isNotEmpty() && !Constant.isStandalone) {
            addHeaderMsg(
                    HeaderMsg(
                            getString(R.string.visitor_account_upgrade_tip),
                            TYPE_VISITOR_UPGRADE,
                            null,
                            HeaderMsgType.UPGRADE
                    )
            )
        } else {
            removeMsgByType(TYPE_VISITOR_UPGRADE)
        }
    }

    private fun refreshVisitorTip() {
        //更新访客升级提示
        updateVisitorUpgradeTip()
    }

    private fun checkNetworkState() {
        // Starts as connected, so a SecurityException while reading the network state never raises
        // the error banner.
        var networkConnected = true
        try {
            val cMgr = context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val info = cMgr.activeNetworkInfo
            // A missing active network counts as disconnected and adds the network error message.
            // A later connected broadcast removes it.
            networkConnected = info?.isAvailable ?: false
        } catch (e: SecurityException) {
            e.printStackTrace()
            // 检测失败时不提示，以免影响使用
        }

        if (networkConnected) {
            removeMsgByType(TYPE_NETWORK_ERROR)
        } else {
            addHeaderMsg(HeaderMsg(getString(R.string.cameralist_network_error_tv2), TYPE_NETWORK_ERROR))
        }
    }

    companion object {
        // 首页消息类型
        private const val TYPE_SHARE = 0
        private const val TYPE_SAAS_MESSAGE = 1
        private const val TYPE_QUESTIONNAIRE = 2
        private const val TYPE_QUESTION_SURVEY = 3
        private const val TYPE_NOTIFY_BANNER = 4
        private const val TYPE_NETWORK_ERROR = 5
        private const val TYPE_VISITOR_UPGRADE = 7
        private const val TYPE_QR_CODE_SHARE = 8
    }

}
