package com.hikvision.hikconnect.cameralist.base.page

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.AbsListView
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.google.common.base.Optional
import com.hikvision.hikconnect.cameralist.home.view.HomeCoBrandingView
import com.hikvision.hikconnect.checkrisk.aroute.api.ICheckRiskCommonApi
import com.hikvision.hikconnect.checkrisk.event.CheckRiskFinishEvent
import com.hikvision.hikconnect.entrance.api.arouter.IEntranceStatusService
import com.hikvision.hikconnect.favorite.FavoriteSettingActivity
import com.hikvision.hikconnect.gateway.box.api.arouter.api.IAgencyDeviceLoadApi
import com.hikvision.hikconnect.gateway.box.api.arouter.api.IGatewayBoxCommonApi
import com.hikvision.hikconnect.hikrouter.api.arouter.IRouterDeviceBizApi
import com.hikvision.hikconnect.http.CardUnreadMsgBean
import com.hikvision.hikconnect.library.view.pulltorefresh.IPullToRefresh.Mode
import com.hikvision.hikconnect.library.view.pulltorefresh.IPullToRefresh.State
import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.hikvision.hikconnect.log.dclog.event.timeconsuming.TimeConsumingEzLogTools
import com.hikvision.hikconnect.network.bean.BaseRespV3
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.others.CameraListUtils
import com.hikvision.hikconnect.pyronix.arouter.PyronixReactService
import com.hikvision.hikconnect.routertemp.api.constant.Config
import com.hikvision.hikconnect.routertemp.api.constant.Constant
import com.hikvision.hikconnect.sdk.app.BaseFragment
import com.hikvision.hikconnect.sdk.arouter.ActivityUtilsService
import com.hikvision.hikconnect.sdk.arouter.AcuSenceService
import com.hikvision.hikconnect.sdk.arouter.AlarmHostService
import com.hikvision.hikconnect.sdk.arouter.Axiom2ReactService
import com.hikvision.hikconnect.sdk.arouter.DeviceSettingService
import com.hikvision.hikconnect.sdk.arouter.EntranceGuardService
import com.hikvision.hikconnect.sdk.arouter.IHcCommonService
import com.hikvision.hikconnect.sdk.arouter.LivePlayService
import com.hikvision.hikconnect.sdk.arouter.OldConvergencePageService
import com.hikvision.hikconnect.sdk.arouter.PlaybackService
import com.hikvision.hikconnect.sdk.arouter.SwitchService
import com.hikvision.hikconnect.sdk.arouter.deviceadd.AddModuleNavigateService
import com.hikvision.hikconnect.sdk.arouter.localmgt.LocalMgtService
import com.hikvision.hikconnect.sdk.arouter.reactnative.SaasReactService
import com.hikvision.hikconnect.sdk.arouter.reactnative.ShareReactService
import com.hikvision.hikconnect.sdk.camera.CameraInfo
import com.hikvision.hikconnect.sdk.camera.CameraInfoEx
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.eventbus.DeviceSettingInfoRefreshEvent
import com.hikvision.hikconnect.sdk.eventbus.ListRefreshIntervalEvent
import com.hikvision.hikconnect.sdk.eventbus.RefreshChannelListViewEvent
import com.hikvision.hikconnect.sdk.eventbus.SetRefreshingChannelListViewEvent
import com.hikvision.hikconnect.sdk.eventbus.ShowSaasServiceEvent
import com.hikvision.hikconnect.sdk.eventbus.UpdateCameraAdapterEvent
import com.hikvision.hikconnect.sdk.pre.http.bean.device.option.isapi.res.NormalIsapiRes
import com.hikvision.hikconnect.sdk.pre.model.camera.CameraInfoExt
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModelGroup
import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.DeviceSiteInfo
import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.SaasOperationResp
import com.hikvision.hikconnect.sdk.util.UtilTemp
import com.hikvision.hikconnect.sdk.widget.UserTransferringDialog
import com.hikvision.hikconnect.utils.Utils
import com.hikvision.hikconnect.utils.times.DateTimeUtil
import com.elvoro.iVMS.base.constant.DeviceConstant
import com.elvoro.iVMS.entity.LocalDevice
import com.elvoro.iVMS.entity.LocalDeviceCameraPair
import com.elvoro.iVMS.entity.MemoryChannel
import com.ys.devicemgr.DeviceManager
import com.ys.devicemgr.data.datasource.SwitchStatusInfoRepository
import com.ys.devicemgr.loader.DeviceListListener
import com.ys.devicemgr.loader.DeviceListLoader
import com.ys.devicemgr.model.filter.DeviceSwitchType
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From
import com.ys.yslog.YsLog

import io.reactivex.Observable

import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AgencyLoadListener
import unnamed.AlarmRemindSwitchListener
import unnamed.AlarmStatusCallback
import unnamed.AlarmStatusHelper
import unnamed.ApiCallHelper
import unnamed.AppSchedulers
import unnamed.AppUtils
import unnamed.ChannelDevice
import unnamed.DeviceInfo2
import unnamed.PreferenceKeys as BannerPrefs
import unnamed.BatchDeviceRequest
import unnamed.CardUnreadMsgCache
import unnamed.ChannelCacheManager
import unnamed.ChannelItem
import unnamed.ChannelListHost
import unnamed.LoadingLayoutCreator as ChannelListLoadingLayoutCreator
import unnamed.ChannelListRefreshListener
import unnamed.R
import unnamed.SaasOperationQuery as CloudDeviceCache
import unnamed.CloudDeviceListListener
import unnamed.CloudDeviceListRequest
import unnamed.ConvergenceRefreshEvent
import unnamed.DeviceConfigApi
import unnamed.LocalSiteInfoQuery as DeviceSiteInfoQuery
import unnamed.DeviceVerifyHelper
import unnamed.FavoriteInfo
import unnamed.FavoriteItem
import unnamed.LocalSiteInfoQuery
import unnamed.Logger2
import unnamed.LoginEvent2
import io.reactivex.android.schedulers.AndroidSchedulers as MainThreadSchedulers
import unnamed.ChannelCacheManager as MemoryChannelManager
import unnamed.DeviceNoDisturbListener as NoDisturbSwitchListener
import unnamed.PushRegistrar
import unnamed.RefreshCameraListCallback
import com.hikvision.hikconnect.routertemp.api.event.RefreshListEvent
import unnamed.RegModeManager
import unnamed.ChannelListDeviceCallback
import unnamed.RouterLoadListener
import unnamed.SaasOperationManager
import unnamed.SaveSiteInfoTask
import unnamed.AppContext as SessionStore
import unnamed.SetAlarmStatusTask
import unnamed.SetNoDisturbTask
import unnamed.AppPreferences
import unnamed.SiteTrustCancelEvent
import unnamed.SwitchInfoCallback
import unnamed.UnlockGetTask
import unnamed.UserManager
import unnamed.VideoIntercomUnlockRequest
import unnamed.IsapiDoorUnlockRequest
import unnamed.ViewIds2

/**
 * 设备列表页通用能力抽象。
 */
abstract class BaseChannelListFragment : BaseFragment(), BaseChannelListContract.View2,
        View.OnClickListener, DeviceListListener<DeviceInfoExt, CameraInfoExt>, AgencyLoadListener, RouterLoadListener {

    /**
     * Counts onLoadCamera callbacks since this fragment was created; it is only incremented in
     * onLoadCamera.
     */
    var mLoadCameraCount = 0
    /**
     * Share-guide popup built once in onViewCreated from share_guide_layout at full screen width;
     * showShareGuide opens it at the bottom of the device list and dims the window to 0.8, and its
     * dismiss listener puts the alpha back to 1.0.
     */
    var mSharePopupWindow: PopupWindow? = null
    /**
     * Popup buttons that hand mShareDeviceInfo to the user-share or installer-share flow;
     * showShareGuide disables and greys the installer button while the device is offline.
     */
    var mToUserBtn: Button? = null
    var mToInstallerBtn: Button? = null
    /**
     * Device the share popup was last opened for; set by showShareGuide and read by onToUserClick
     * and onToInstallerClick, which both return early while it is null.
     */
    var mShareDeviceInfo: DeviceInfo2? = null
    /**
     * Host that is told when loading finishes and whether the list is showing; every use is a safe
     * call, so with no host those notifications are skipped.
     */
    var mChannelListHost: ChannelListHost? = null
    /**
     * Local copy of the last value passed to setDeviceListShowing; the panel-switching methods and
     * onLoadDeviceError assign the two together, so keep them paired when adding a panel change.
     */
    var mDeviceListShowing = false
    /**
     * Header with a login/register link, inflated only when signed in during onViewCreated; most
     * panel switches remove it, while showDeviceListAfterLogin adds it and dereferences it with
     * !!, so that method needs the signed-in setup to have run.
     */
    var mLoginBtnLayout: View? = null
    /**
     * Co-branding header created lazily in onResume while convergence is enabled; it is added as a
     * header together with the list and removed when the empty or signed-out panel takes over.
     */
    var mCoBrandingView: HomeCoBrandingView? = null
    /**
     * Transparent spacer made in onViewCreated with AbsListView layout params of match-parent
     * width and a height of 10 dp.
     */
    var mSpaceView: TextView? = null
    /**
     * Cameras the user has checked, matched by the four-field key deviceId, channelNo, channelType
     * and deviceAddType; the lateinit lists here are assigned in onViewCreated, and reading them
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mCheckCameraList: MutableList<ChannelDevice>
    /**
     * Serials of devices marked selectable; filled from the EXTRA_CHANNEL_SELECT_DEVICE_LIST
     * argument and by addCheckedDevice, which skips serials already present.
     */
    lateinit var mCheckDeviceList: MutableList<String>
    /**
     * Cameras preselected through the fragment arguments; outside check mode onViewCreated copies
     * them into mCheckCameraList.
     */
    lateinit var mDefaultCheckCameraList: MutableList<ChannelDevice>
    /**
     * Receives the live mCheckCameraList, not a copy, whenever notifyCameraListChanged runs.
     */
    var mCameraListListener: CameraListListener? = null
    /**
     * Looked up once in onViewCreated; the favourite and memory-channel players dereference it
     * with !!, while the other play paths skip the call when it is null.
     */
    var livePlayService: LivePlayService? = null
    /**
     * Counts onLoadCameraStart callbacks; it is only incremented there.
     */
    var mLoadCameraStartCount = 0
    /**
     * Counts onLoadDevice calls and appears in that method's log lines.
     */
    var mLoadDeviceCount = 0
    /**
     * Length of the checkThrottle window: after one allowed call, further calls fail until 150 ms
     * have passed.
     */
    val mRefreshThrottleDelayMs = 150L
    /**
     * Open flag for checkThrottle; cleared when a call gets through and set again by a delayed
     * Handler post.
     */
    var mRefreshThrottleReady = true
    val mDeviceStateMap = HashMap<DeviceInfo2, Boolean>()
    /**
     * Device list loader taken from DeviceManager when the fragment is built; onViewCreated
     * registers and starts it while signed in, loadCameraOfDevice asks it for one device's
     * channels, and onDestroy unregisters from it.
     */
    val mCameraListLoader: DeviceListLoader<DeviceInfoExt, CameraInfoExt> = DeviceManager.getListLoader()
    /**
     * Retrofit API created on first use, which is the first sendChimeMusic call.
     */
    val chimeMusicApi: DeviceConfigApi by lazy { RetrofitFactory.getRetrofit().create(DeviceConfigApi::class.java) }

    /**
     * Callback for hosts that follow the selection; onCameraListChanged gets the same list object
     * the fragment keeps changing.
     */
    interface CameraListListener {
        fun onCameraListChanged(cameraList: List<ChannelDevice>)
    }

    /**
     * Subclass list-header hooks; callers pass mLoginBtnLayout, which stays null when not signed
     * in, so implementations must accept null.
     */
    abstract fun removeHeaderView(view: View?)

    abstract fun addHeaderView(view: View?)

    /**
     * Hook called with RefreshListEvent's flag after the list has been reset and redrawn; it does
     * nothing here.
     */
    open fun handleRefreshFlag(refresh: Boolean) {}

    /**
     * Called throughout, including in onViewCreated before setupPresenter runs, so it must return
     * a usable presenter by then.
     */
    abstract fun getPresenter(): BaseChannelListContract.Presenter

    /**
     * Called as the last step of onViewCreated, after the click listeners and, when signed in, the
     * refresh listener are set.
     */
    abstract fun setupPresenter()

    /**
     * When false, onViewCreated moves the preselected cameras into the checked list.
     */
    abstract fun isCheckMode(): Boolean

    /**
     * Gates the registrations and refresh setup in onViewCreated and the reload in onResume;
     * refreshChannelList asks the session store instead.
     */
    abstract fun isLoggedIn(): Boolean

    abstract fun initListView()

    /**
     * A device counts as expanded when the presenter reports one of its cameras as selected.
     */
    override fun isDeviceExpanded(iDeviceInfo: DeviceInfo2): Boolean {
        return getPresenter().hasSelectedCamera(iDeviceInfo)
    }

    override fun openEntranceGuard(iDeviceInfo: DeviceInfo2) {
        // A disabled tenant device stops here with a dialog; only DeviceInfoEx devices go on,
        // through the risk check, to the entrance guard page, and other types do nothing.
        if (!isAccountEnabledForDevice(iDeviceInfo)) {
            return
        }
        if (iDeviceInfo is DeviceInfoEx) {
            checkRiskThen(iDeviceInfo) {
                ARouter.getInstance().navigation(EntranceGuardService::class.java)
                        .openEntranceGuardPage(context!!, iDeviceInfo)
            }
        }
    }

    override fun openPyronixVerify(iDeviceInfo: DeviceInfo2) {
        // Unlike most handlers here it has no online or tenant check; without a registered service
        // the risk check passes and nothing opens.
        checkRiskThen(iDeviceInfo) {
            val service = ARouter.getInstance().navigation(PyronixReactService::class.java)
            service?.gotoVerifyUserPage(activity as Context, iDeviceInfo.deviceID, iDeviceInfo.deviceName)
        }
    }

    open fun removeCheckedCamera(iCameraInfo: ChannelDevice?) {
        // Removes the first checked camera with the same four-field key; the loop breaks right
        // after remove because iterating further over the list it just changed would throw
        // ConcurrentModificationException. A null argument matches nothing.
        for (checkedCamera in mCheckCameraList) {
            if (iCameraInfo?.deviceId != checkedCamera.deviceId) {
                continue
            }
            if (iCameraInfo == null || iCameraInfo.channelNo != checkedCamera.channelNo
                    || iCameraInfo.channelType != checkedCamera.channelType
                    || iCameraInfo.deviceAddType != checkedCamera.deviceAddType) {
                continue
            }
            mCheckCameraList.remove(checkedCamera)
            break
        }
    }

    override fun setAlarmEnabled(iDeviceInfo: DeviceInfo2, alarmStatus: Int) {
        // alarmStatus 0 takes the enable path and any other value the disable path; on success
        // DeviceInfoEx devices store local status 2 for the enable path and 1 otherwise, then
        // syncAlarmStatus runs with the serial, the requested status and a callback holding this
        // fragment. For example alarmStatus 0 that succeeds toasts open_alarm_success and stores
        // 2; the waiting dialog is dismissed on both outcomes.
        showWaitingDialog()
        val task = SetAlarmStatusTask(iDeviceInfo.deviceSerial, 0, alarmStatus)
        val listener = object : AsyncListener<Void, BaseException>() {
            override fun onError(error: BaseException) {
                dismissWaitingDialog()
                if (alarmStatus == 0) {
                    showToast(R.string.encrypt_password_open_fail)
                } else {
                    showToast(R.string.detail_close_alarm_fail)
                }
            }

            override fun onResult(result: Void?, from: From) {
                dismissWaitingDialog()
                if (alarmStatus == 0) {
                    showToast(R.string.open_alarm_success)
                    if (iDeviceInfo is DeviceInfoEx) {
                        AlarmStatusHelper.updateAlarmStatus(2, iDeviceInfo)
                    }
                } else {
                    showToast(R.string.close_alarm_success)
                    if (iDeviceInfo is DeviceInfoEx) {
                        AlarmStatusHelper.updateAlarmStatus(1, iDeviceInfo)
                    }
                }
                AlarmStatusHelper.syncAlarmStatus(
                        iDeviceInfo.deviceSerial,
                        alarmStatus,
                        AlarmStatusCallback(this@BaseChannelListFragment, iDeviceInfo)
                )
            }
        }
        // The task runs on its own executor, so both listener methods are where the waiting dialog
        // opened above gets dismissed.
        task.mExecutor.execute(SetAlarmStatusTask.AsyncGetRunnable(task, listener))
    }

    open fun clearCameraListAndReload() {
        // Clears the selection in place; notifyCameraListChanged then hands the empty list to the
        // listener and redraws.
        getCheckCameraList().clear()
        notifyCameraListChanged()
    }

    override fun showRefreshingList() {
        // Does nothing without a refresh layout. resetRefreshLayout first ends any refresh and
        // restores Mode.BOTH, then the three panels are hidden and the list shown before
        // setRefreshing(true) starts the spinner; the panel lookups cast to non-null LinearLayout,
        // so the fragment's view must exist.
        if (getRefreshLayout() != null) {
            resetRefreshLayout()
            removeHeaderView(mLoginBtnLayout)
            mCoBrandingView?.let { addHeaderView(it) }
            (view?.findViewById<View>(ViewIds2.no_device_login_layout) as LinearLayout).visibility = View.GONE
            (view?.findViewById<View>(ViewIds2.get_device_fail_layout) as LinearLayout).visibility = View.GONE
            (view?.findViewById<View>(ViewIds2.no_device_notlogin_layout) as LinearLayout).visibility = View.GONE
            mChannelListHost?.setDeviceListShowing(true)
            mDeviceListShowing = true
            getDeviceListView()!!.visibility = View.VISIBLE
            getRefreshLayout()!!.setRefreshing(true)
        }
    }

    fun setWindowAlpha(alpha: Float) {
        // Dims or restores the host window; a detached fragment does nothing.
        val activity: Activity? = activity
        if (activity != null) {
            val attributes = activity.window.attributes
            attributes.alpha = alpha
            activity.window.attributes = attributes
        }
    }

    fun showLoadError(e: Throwable) {
        // Anything but a YSNetSDKException is treated as code 0 and gets the generic channel-list
        // toast. The else branch can only see non-zero codes, so it always appends the code, for
        // example 1234 shows the cameralist_getcamera_fail text followed by " (1234)".
        val errorCode = if (e is YSNetSDKException) e.errorCode else 0
        when (errorCode) {
            0 -> Utils.showToast(context, R.string.get_channellist_fail)
            // These two codes lead to session actions instead of toasts: one hands the activity to
            // onSessionInvalid, the other calls saveState with no extra data.
            99997 -> ARouter.getInstance().navigation(ActivityUtilsService::class.java)
                    .onSessionInvalid(activity!!)
            106002 -> ARouter.getInstance().navigation(ActivityUtilsService::class.java)
                    .saveState(context!!, null)
            400012 -> Utils.showToast(context, R.string.getlist_fail_becauseof_network)
            else -> {
                val context = context
                if (context != null) {
                    val string = context.getString(R.string.cameralist_getcamera_fail)
                    UtilTemp.showToast(context, if (errorCode != 0) "$string ($errorCode)" else string)
                }
            }
        }
    }

    override fun notifyListLoadFinished() {
        mChannelListHost?.onListLoadFinished()
    }

    fun playFavoriteItems(favoriteItemList: List<FavoriteItem>) {
        // Builds play pairs by deviceType: 0 gives a local pair from the local device id, 1 a
        // serial pair, 2 a pair from the gateway-box API; other types, and type 2 items when that
        // API is missing or returns null, are dropped. Playback starts only if checkThrottle lets
        // the call through.
        val pairs = ArrayList<SimpleDeviceCameraPair>()
        for (favoriteItem in favoriteItemList) {
            var pair: SimpleDeviceCameraPair? = null
            when (favoriteItem.deviceType) {
                0 -> pair = LocalDeviceCameraPair(favoriteItem.localDeviceId, favoriteItem.channelNo, favoriteItem.channelType)
                1 -> pair = SimpleDeviceCameraPair(favoriteItem.deviceSerial, favoriteItem.channelNo)
                2 -> pair = ARouter.getInstance().navigation(IGatewayBoxCommonApi::class.java)
                        ?.getCameraPair(favoriteItem.deviceSerial, favoriteItem.channelNo)
            }
            if (pair != null) {
                pairs.add(pair)
            }
        }
        if (checkThrottle()) {
            livePlayService!!.startLivePlayByPairs(activity, pairs, false)
        }
    }

    override fun showUserTransferringDialog() {
        // Returns quietly when detached; a successful transfer signs in as a visitor through the
        // presenter, and a failure only toasts.
        if (activity == null) {
            return
        }
        val activity = activity!!
        val callback = object : UserTransferringDialog.Callback {
            override fun onError(errorCode: Int) {
                showToast(R.string.user_transferring_error)
            }

            override fun onSuccess() {
                getPresenter().visitorLogin()
            }
        }
        val dialog = UserTransferringDialog()
        dialog.callback = callback
        dialog.show(activity.supportFragmentManager, "show user transferring")
    }

    override fun onDeviceListChanged() {
        // Any device list change redraws through refreshChannelList.
        refreshChannelList(false)
    }

    fun playMemoryChannelList(memoryChannels: List<MemoryChannel>) {
        // Same pair mapping as playFavoriteItems, keyed on the memory channel's deviceDbId or
        // deviceSerialNo.
        val pairs = ArrayList<SimpleDeviceCameraPair>()
        for (memoryChannel in memoryChannels) {
            var pair: SimpleDeviceCameraPair? = null
            when (memoryChannel.deviceType) {
                0 -> pair = LocalDeviceCameraPair(memoryChannel.deviceDbId, memoryChannel.channelNo, memoryChannel.channelType)
                1 -> pair = SimpleDeviceCameraPair(memoryChannel.deviceSerialNo, memoryChannel.channelNo)
                2 -> pair = ARouter.getInstance().navigation(IGatewayBoxCommonApi::class.java)
                        ?.getCameraPair(memoryChannel.deviceSerialNo, memoryChannel.channelNo)
            }
            if (pair != null) {
                pairs.add(pair)
            }
        }
        if (checkThrottle()) {
            livePlayService!!.startLivePlayByPairs(activity, pairs, false)
        }
    }

    override fun notifyCameraListChanged() {
        // The listener hears about the selection before showRefreshingListData redraws the list.
        mCameraListListener?.onCameraListChanged(getCheckCameraList())
        showRefreshingListData()
    }

    open fun showNoDeviceLayout() {
        // With data in the presenter the list stays visible and the no-device panel is hidden;
        // with an empty presenter list the no-device panel replaces the list. Either way the
        // failure and signed-out panels are hidden and both headers are removed.
        if (getRefreshLayout() != null) {
            if (getPresenter().getDataList().isNotEmpty()) {
                getDeviceListView()!!.visibility = View.VISIBLE
                (view?.findViewById<View>(ViewIds2.no_device_login_layout) as LinearLayout).visibility = View.GONE
                mChannelListHost?.setDeviceListShowing(false)
                mDeviceListShowing = false
            } else {
                getDeviceListView()!!.visibility = View.GONE
                (view?.findViewById<View>(ViewIds2.no_device_login_layout) as LinearLayout).visibility = View.VISIBLE
                mChannelListHost?.setDeviceListShowing(true)
                mDeviceListShowing = true
            }
            (view?.findViewById<View>(ViewIds2.no_device_notlogin_layout) as LinearLayout).visibility = View.GONE
            (view?.findViewById<View>(ViewIds2.get_device_fail_layout) as LinearLayout).visibility = View.GONE
            removeHeaderView(mLoginBtnLayout)
            mCoBrandingView?.let { removeHeaderView(it) }
        }
    }

    open fun showNotLoginLayout() {
        // Wires the login and visitor links, labels the login link with the login and register
        // texts joined by "/", and shows only the signed-out panel; the co-branding view inside
        // that panel is updated when the convergence service exists.
        if (getRefreshLayout() != null) {
            (view?.findViewById<View>(ViewIds2.login_tv) as TextView).setOnClickListener(this)
            (view?.findViewById<View>(ViewIds2.visitor_login_tv) as TextView?)?.setOnClickListener(this)
            (view?.findViewById<View>(ViewIds2.login_tv) as TextView).text =
                    getString(R.string.login_button_txt) + "/" + getString(R.string.guide_register)
            getDeviceListView()!!.visibility = View.GONE
            (view?.findViewById<View>(ViewIds2.no_device_login_layout) as LinearLayout).visibility = View.GONE
            (view?.findViewById<View>(ViewIds2.get_device_fail_layout) as LinearLayout).visibility = View.GONE
            (view?.findViewById<View>(ViewIds2.no_device_notlogin_layout) as LinearLayout).visibility = View.VISIBLE
            mChannelListHost?.setDeviceListShowing(false)
            mDeviceListShowing = false
            removeHeaderView(mLoginBtnLayout)
            mCoBrandingView?.let { removeHeaderView(it) }
            val coBrandingView = view?.findViewById<View>(ViewIds2.co_branding_view_no_login) as HomeCoBrandingView?
            val service = ARouter.getInstance().navigation(OldConvergencePageService::class.java)
            if (service != null) {
                Logger2.logDebug("--logo--", service.isConvergenceEnabled().toString())
                coBrandingView?.update(service.isConvergenceEnabled(), service.getSiteName(),
                        service.getUserAccount())
            }
        }
    }

    open fun addCheckedDevice(iDeviceInfo: DeviceInfo2) {
        // Adds the serial once; a serial already present is left as is.
        if (!mCheckDeviceList.contains(iDeviceInfo.deviceSerial)) {
            mCheckDeviceList.add(iDeviceInfo.deviceSerial)
        }
    }

    override fun playFavorite(favorite: FavoriteInfo) {
        val favoriteItemList = favorite.favoriteItemList
        // Filtered items that come back empty send the user to the favourite's settings instead of
        // playing.
        val items = CameraListUtils.filterFavoriteItems(favoriteItemList)
        val enabledItems = ArrayList<FavoriteItem>()
        val disabledItems = ArrayList<FavoriteItem>()
        if (items.isEmpty()) {
            openFavoriteSetting(favorite)
            return
        }
        var hasDisabledItem = false
        // Sorts items into enabled and disabled. A type 1 item is looked up only while signed in
        // and is skipped, counted neither way, when its device is unknown; types other than 1 and
        // 2 are always enabled; type 2 items are checked through the gateway-box API.
        for (item in items) {
            if (item.deviceType == 1) {
                var deviceInfo: DeviceInfoEx? = null
                if (UserManager.isLogin()) {
                    val deviceInfoExt = DeviceManager.getDevice(item.deviceSerial).local()
                    deviceInfo = deviceInfoExt?.deviceInfoEx
                }
                if (deviceInfo == null) {
                    continue
                }
                if (deviceInfo.isEnable) {
                    enabledItems.add(item)
                    continue
                }
                disabledItems.add(item)
            } else {
                if (item.deviceType != 2) {
                    enabledItems.add(item)
                    continue
                }
                val deviceInfo = ARouter.getInstance().navigation(IGatewayBoxCommonApi::class.java)
                        ?.getDeviceInfoEx(item.deviceSerial)
                if (!AppUtils.isNotNull(deviceInfo)) {
                    continue
                }
                if (deviceInfo != null && deviceInfo.isEnable) {
                    enabledItems.add(item)
                    continue
                }
                disabledItems.add(item)
            }
            // Reached only after an item went into disabledItems, because every other path ends in
            // continue.
            hasDisabledItem = true
        }
        // Example: A (type 1, enabled), B (type 1, disabled) and C (type 0) give enabled [A, C]
        // and disabled [B]; the partial dialog names B's camera and its ignore button plays A and
        // C. If every counted item is disabled, an info dialog shows and nothing plays.
        if (hasDisabledItem) {
            if (enabledItems.size == 0) {
                AlertDialog.Builder(context).setMessage(R.string.all_channels_disabled_tips)
                        .setPositiveButton(R.string.i_know) { _, _ -> }.show()
                return
            }
            val disabledCameraNames = ArrayList<String>()
            // Names are only looked up while signed in; cameras that cannot be found or have empty
            // names are left out, so the list in the message can be shorter than disabledItems or
            // empty.
            for (item in disabledItems) {
                var cameraInfo: CameraInfo? = null
                if (UserManager.isLogin()) {
                    if (item.deviceType == 1) {
                        val cameraInfoExt = DeviceManager.getCamera(item.deviceSerial, item.channelNo).local()
                        cameraInfo = cameraInfoExt?.cameraInfoEx
                    } else if (item.deviceType == 2) {
                        val camera = ARouter.getInstance().navigation(IGatewayBoxCommonApi::class.java)
                                ?.getChannelDetail(item.deviceSerial, item.channelNo)
                        cameraInfo = camera as? CameraInfoEx
                    }
                }
                if (AppUtils.isNotNull(cameraInfo)) {
                    val cameraName: CharSequence? = cameraInfo?.cameraName
                    if (!cameraName.isNullOrEmpty()) {
                        disabledCameraNames.add(cameraInfo!!.cameraName)
                    }
                }
            }
            AlertDialog.Builder(context)
                    .setMessage(getString(R.string.partial_channels_disabled_tips, disabledCameraNames.joinToString(",")))
                    .setNegativeButton(R.string.hc_public_cancel) { _, _ -> }
                    .setPositiveButton(R.string.flow_c_ignore) { _, _ -> playFavoriteItems(enabledItems) }
                    .show()
            return
        }
        playFavoriteItems(enabledItems)
    }

    fun checkRiskThen(device: DeviceInfo2, process: () -> Unit) {
        // With no risk API registered the action runs at once; otherwise whether and when it runs
        // is left to the API's callback.
        val api = ARouter.getInstance().navigation(ICheckRiskCommonApi::class.java)
        if (api != null) {
            api.checkRisk(device) { process.invoke() }
        } else {
            process.invoke()
        }
    }

    fun showDeviceListView() {
        // Shows the list, hides the three panels, drops the login header and adds the co-branding
        // one; it needs the fragment's view like the other panel switches.
        if (getRefreshLayout() != null) {
            (view?.findViewById<View>(ViewIds2.no_device_notlogin_layout) as LinearLayout).visibility = View.GONE
            (view?.findViewById<View>(ViewIds2.get_device_fail_layout) as LinearLayout).visibility = View.GONE
            (view?.findViewById<View>(ViewIds2.no_device_login_layout) as LinearLayout).visibility = View.GONE
            getDeviceListView()!!.visibility = View.VISIBLE
            removeHeaderView(mLoginBtnLayout)
            mCoBrandingView?.let { addHeaderView(it) }
            mChannelListHost?.setDeviceListShowing(true)
            mDeviceListShowing = true
        }
    }

    /**
     * Thin aliases to the panel and refresh methods; updateLoggedInView goes through
     * showNoDeviceLayout, which keeps the list visible when the presenter has data.
     */
    fun isPullRefreshing() = isRefreshing()

    fun updateLoggedInView() = showNoDeviceLayout()

    open fun refreshList() = showRefreshingListData()

    fun showNotLoggedInListView() = showDeviceListView()

    fun showNotLoggedInView() = showNotLoginLayout()

    fun notifyLoadFinished() {
        // Signals the common service that a load step finished; it is called from onFinish, the
        // camera callbacks and both device outcomes.
        ARouter.getInstance().navigation(IHcCommonService::class.java).notifyDeviceLoadFinished()
    }

    /** 防止快速重复点击，间隔内只放行一次。 */
    fun checkThrottle(): Boolean {
        // Example: a call at 0 ms returns true and closes the window, a call at 100 ms returns
        // false, and after the post at 150 ms the next call returns true again. Handler() binds to
        // the calling thread's Looper, so this has to run on a Looper thread such as the main one.
        var ready = mRefreshThrottleReady
        if (ready) {
            mRefreshThrottleReady = false
            Handler().postDelayed({ mRefreshThrottleReady = true }, mRefreshThrottleDelayMs)
            ready = true
        }
        return ready
    }

    override fun getCheckCameraList(): MutableList<ChannelDevice> {
        // Returns the live list, not a copy; callers that change it change the fragment's
        // selection.
        return mCheckCameraList
    }

    override fun shareDevice(iDeviceInfo: DeviceInfo2) {
        YsLog.log(AppBtnEvent(100019))
        // Nothing happens when the fragment is detached; the button event is logged first either
        // way.
        val activity = activity
        if (activity != null) {
            // Models outside convergence support, and IPC devices with SupportThermalAp of 1 or
            // more, go straight to the share page without the risk check; any other device passes
            // the risk check and then showShareGuide.
            if (DeviceModelGroup.NOT_SUPPORT_CONVERGENCE.isBelong(iDeviceInfo.enumModel)) {
                ARouter.getInstance().navigation(ShareReactService::class.java)?.gotoShareDevice(activity, iDeviceInfo)
            } else {
                if (iDeviceInfo is DeviceInfoEx) {
                    if (DeviceModel.IPC == iDeviceInfo.enumModel && iDeviceInfo.deviceSupport.SupportThermalAp >= 1) {
                        val service = ARouter.getInstance().navigation(ShareReactService::class.java) ?: return
                        service.gotoShareDevice(activity, iDeviceInfo)
                        return
                    }
                }
                checkRiskThen(iDeviceInfo) { showShareGuide(iDeviceInfo) }
            }
        }
    }

    override fun openAcuSence(iDeviceInfo: DeviceInfo2) {
        // Offline devices are ignored; the page gets the device id and whether the device is
        // shared.
        if (!iDeviceInfo.isOnline) {
            return
        }
        checkRiskThen(iDeviceInfo) {
            ARouter.getInstance().navigation(AcuSenceService::class.java)
                    .openAcuSencePage(activity, iDeviceInfo.deviceID, iDeviceInfo.isShared)
        }
    }

    open fun getCheckDeviceList(): MutableList<String> {
        return mCheckDeviceList
    }

    fun getDefaultCheckCameraList(): MutableList<ChannelDevice> {
        return mDefaultCheckCameraList
    }

    override fun onAlarmHostSetting(iDeviceInfo: DeviceInfo2) {
        // The entry type passed on is 7 here, 11 in onRemoteSetting and 6 from openAlarmHostPage;
        // offline devices never reach openAlarmHost.
        if (!iDeviceInfo.isOnline) {
            return
        }
        checkRiskThen(iDeviceInfo) { openAlarmHost(7, iDeviceInfo) }
    }

    override fun onRemoteSetting(iDeviceInfo: DeviceInfo2) {
        if (!iDeviceInfo.isOnline) {
            return
        }
        checkRiskThen(iDeviceInfo) { openAlarmHost(11, iDeviceInfo) }
    }

    override fun showTenantDeviceDisabledDialog() {
        // Same tenant-disabled dialog that isAccountEnabledForDevice and playCamera show.
        AlertDialog.Builder(context).setMessage(R.string.tmt_device_disable)
                .setPositiveButton(R.string.i_know) { _, _ -> }.show()
    }

    override fun playCamera(iDeviceInfo: DeviceInfo2, iCameraInfo: ChannelDevice) {
        // The throttle comes first, so a rejected tap shows no dialog either. A disabled tenant
        // device gets the dialog; a CLOUD_HOST opens the playback list for this channel with a
        // time from a calendar built for now; a device needing verification plays only from the
        // verify callback; any other plays live at once.
        if (checkThrottle()) {
            if (AppUtils.isNotNull(iDeviceInfo) && iDeviceInfo.isTenant && !iDeviceInfo.isEnable) {
                AlertDialog.Builder(context).setMessage(R.string.tmt_device_disable)
                        .setPositiveButton(R.string.i_know) { _, _ -> }.show()
                return
            }
            if (iDeviceInfo.enumModel == DeviceModel.CLOUD_HOST) {
                val activity = activity
                if (activity != null) {
                    ARouter.getInstance().navigation(PlaybackService::class.java).openPlaybackList(activity,
                            DateTimeUtil.getCalendar(Calendar.getInstance().time).timeInMillis,
                            arrayListOf(iCameraInfo))
                }
            } else if (DeviceVerifyHelper.needVerify(iDeviceInfo)) {
                DeviceVerifyHelper.verify(context, iDeviceInfo.deviceSerial) {
                    livePlayService?.startLivePlay(activity, iCameraInfo)
                }
            } else {
                livePlayService?.startLivePlay(activity, iCameraInfo)
            }
        }
    }

    override fun goToLogin() {
        if (activity != null) {
            ARouter.getInstance().navigation(ActivityUtilsService::class.java).startLogin(activity!!, true)
        }
    }

    override fun getDefaultCameraList(): MutableList<ChannelDevice> {
        // Same list as getDefaultCheckCameraList, exposed through the contract.
        return getDefaultCheckCameraList()
    }

    override fun sendChimeMusic(iDeviceInfo: DeviceInfo2, targetChimeMusicJson: String, callBack: (Boolean) -> Unit) {
        // Writes targetChimeMusicJson as the ChimeMusic config on the io scheduler and reports on
        // the main thread: callBack(true) for any response, false on error, with the waiting
        // dialog dismissed either way. The disposable goes to the fragment's disposables through
        // addDisposable.
        showWaitingDialog()
        val disposable = chimeMusicApi.setDeviceConfig(iDeviceInfo.deviceSerial, 1, "ChimeMusic", targetChimeMusicJson)
                .toObservable()
                .subscribeOn(AppSchedulers.io)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe({ _: BaseRespV3? ->
                    dismissWaitingDialog()
                    callBack.invoke(true)
                }, { _: Throwable ->
                    dismissWaitingDialog()
                    callBack.invoke(false)
                })
        addDisposable(disposable)
    }

    override fun onDeviceStatusChanged() {
        refreshChannelList(false)
    }

    override fun replaceCheckedCamera(iCameraInfo: ChannelDevice?) {
        // Replaces the checked camera that has the same four-field key, or just appends when none
        // matches, so a non-null camera always ends up last. Example: [X ch1, Y ch2] with a new X
        // ch1 becomes [Y, X ch1]. A null argument changes nothing.
        for (checkedCamera in mCheckCameraList) {
            if (iCameraInfo?.deviceId != checkedCamera.deviceId) {
                continue
            }
            if (iCameraInfo == null || iCameraInfo.channelNo != checkedCamera.channelNo
                    || iCameraInfo.channelType != checkedCamera.channelType
                    || iCameraInfo.deviceAddType != checkedCamera.deviceAddType) {
                continue
            }
            mCheckCameraList.remove(checkedCamera)
            break
        }
        if (iCameraInfo != null) {
            mCheckCameraList.add(iCameraInfo)
        }
    }

    override fun isDeviceSelectable(iDeviceInfo: DeviceInfo2): Boolean {
        // Membership is by serial string only.
        return mCheckDeviceList.contains(iDeviceInfo.deviceSerial)
    }

    override fun showLoginError(resCode: Int) {
        // Two codes get their own messages; any other is appended straight to the login_fail text,
        // so 5 gives that text followed by 5.
        when (resCode) {
            99991 -> showToast(R.string.login_fail_network_exception)
            99999 -> showToast(R.string.server_exception)
            else -> showToast(getString(R.string.login_fail) + resCode)
        }
    }

    override fun openFavoriteSetting(favorite: FavoriteInfo) {
        YsLog.log(AppBtnEvent(100017))
        // activity!! means a detached fragment throws here; the favourite id travels as the
        // "favorite_id" extra.
        val intent = Intent(activity!!, FavoriteSettingActivity::class.java)
        intent.putExtra("favorite_id", favorite.favoriteId)
        startActivity(intent)
    }

    fun isAccountEnabledForDevice(iDeviceInfo: DeviceInfo2): Boolean {
        val enabled: Boolean
        // Only a tenant device that is disabled fails, and it also shows the tenant-disabled
        // dialog, so callers just return on false. Non-tenant devices pass whether enabled or not.
        if (AppUtils.isNotNull(iDeviceInfo) && iDeviceInfo.isTenant && !iDeviceInfo.isEnable) {
            AlertDialog.Builder(context).setMessage(R.string.tmt_device_disable)
                    .setPositiveButton(R.string.i_know) { _, _ -> }.show()
            enabled = false
        } else {
            enabled = true
        }
        return enabled
    }

    override fun openSwitchPage(iDeviceInfo: DeviceInfo2) {
        // Offline devices are ignored; the switch page opens by device id after the risk check,
        // and nothing opens without a SwitchService.
        if (!iDeviceInfo.isOnline) {
            return
        }
        checkRiskThen(iDeviceInfo) {
            ARouter.getInstance().navigation(SwitchService::class.java)?.openSwitchPage(activity, iDeviceInfo.deviceID)
        }
    }

    override fun onLivePlayStream(iDeviceInfo: DeviceInfo2, position: Int) {
        // Positions are 0-based here and 1-based for the stream page, so position 0 opens stream
        // 1.
        ARouter.getInstance().navigation(LivePlayService::class.java)
                .openLiveStream(context!!, iDeviceInfo.deviceSerial, position + 1)
    }

    /**
     * Routes through the same private helper as a card tap on an alarm device.
     */
    override fun openDeviceAlarmHost(iDeviceInfo: DeviceInfo2) = openAlarmHostPage(iDeviceInfo)

    /** The panel's own page (the home card list's [openDeviceAlarmHost] arms the panel instead). */
    private fun openAlarmHostPage(iDeviceInfo: DeviceInfo2) {
        // Offline panels are ignored; online ones go through the risk check into openAlarmHost
        // with entry type 6.
        if (!iDeviceInfo.isOnline) {
            return
        }
        checkRiskThen(iDeviceInfo) { openAlarmHost(6, iDeviceInfo) }
    }

    /** A tap on a home card: each kind of device opens its own page, as the older card list's holders do. */
    override fun onDeviceClick(iDeviceInfo: DeviceInfo2) {
        // Branches are tried in order and the first match wins; a VIS device with no channels
        // fails its branch and falls through to onItemClick, as do models matched by none of them.
        val model = iDeviceInfo.enumModel
        when {
            DeviceModelGroup.ALARM_HOST.isBelong(model) || model == DeviceModel.ALARM_BOX -> openAlarmHostPage(iDeviceInfo)
            DeviceModelGroup.ENTRANCE_DOOR.isBelong(model) -> openDeviceChannel(iDeviceInfo)
            DeviceModelGroup.VIS.isBelong(model) && iDeviceInfo.cameraListSize > 0 ->
                onCameraClick(iDeviceInfo, iDeviceInfo.cameraListObj[0])
            model == DeviceModel.ROUTER -> onDeviceSettings(iDeviceInfo)
            model == DeviceModel.CLOUD_NET_SWITCH -> openSwitchPage(iDeviceInfo)
            model == DeviceModel.PYRONIX -> openPyronixVerify(iDeviceInfo)
            else -> onItemClick(iDeviceInfo)
        }
    }

    /** A tap on a home card's channel: a door station's opens the station's live page, any other live view. */
    override fun onCameraClick(iDeviceInfo: DeviceInfo2, iCameraInfo: ChannelDevice) {
        // Door-station channels bypass playCamera, so they get no throttle, tenant or verification
        // check; requireActivity throws if the fragment is detached.
        if (DeviceModelGroup.VIS.isBelong(iDeviceInfo.enumModel)) {
            livePlayService?.gotoDevicePreview(requireActivity(), iCameraInfo.deviceId, iCameraInfo.channelNo)
        } else {
            playCamera(iDeviceInfo, iCameraInfo)
        }
    }

    open fun isRefreshing(): Boolean {
        // False when there is no refresh layout.
        return if (getRefreshLayout() != null) {
            getRefreshLayout()!!.isRefreshing()
        } else {
            false
        }
    }

    override fun showDeviceListAfterLogin() {
        // Shows the list with the login header and the co-branding one. Footer refresh is turned
        // off only while the layout is in State.RESET, so a refresh already in progress keeps its
        // footer setting.
        if (getRefreshLayout() != null) {
            getDeviceListView()!!.visibility = View.VISIBLE
            (view?.findViewById<View>(ViewIds2.no_device_login_layout) as LinearLayout).visibility = View.GONE
            (view?.findViewById<View>(ViewIds2.get_device_fail_layout) as LinearLayout).visibility = View.GONE
            (view?.findViewById<View>(ViewIds2.no_device_notlogin_layout) as LinearLayout).visibility = View.GONE
            mLoginBtnLayout!!.visibility = View.VISIBLE
            if (getRefreshLayout()!!.state == State.RESET) {
                getRefreshLayout()!!.setFooterRefreshEnabled(false)
            }
            addHeaderView(mLoginBtnLayout)
            mCoBrandingView?.let { addHeaderView(it) }
            mChannelListHost?.setDeviceListShowing(true)
            mDeviceListShowing = true
        }
    }

    override fun isCameraChecked(iCameraInfo: ChannelDevice): Boolean {
        // Uses the same four-field key as removeCheckedCamera and replaceCheckedCamera; keep the
        // three in step when the key changes.
        for (checkedCamera in mCheckCameraList) {
            if (iCameraInfo.deviceId == checkedCamera.deviceId
                    && iCameraInfo.channelNo == checkedCamera.channelNo
                    && iCameraInfo.channelType == checkedCamera.channelType
                    && iCameraInfo.deviceAddType == checkedCamera.deviceAddType) {
                return true
            }
        }
        return false
    }

    override fun onClick(v: View?) {
        // Both the retry button and the refresh panel restart the refreshing view; the guest help
        // page URL is the session's server URL plus a fixed path, opened in the common web page
        // with go-back enabled.
        val id = v?.id
        if (id == ViewIds2.login_tv) {
            //登录
            ARouter.getInstance().navigation(ActivityUtilsService::class.java).startLogin(activity!!, true)
        } else if (id == ViewIds2.visitor_login_tv) {
            //游客登录
            getPresenter().visitorLogin()
        } else if (id == ViewIds2.add_device_iv) {
            // The add-module service hears about the tap before the QR scanner opens in
            // device-info mode.
            ARouter.getInstance().navigation(AddModuleNavigateService::class.java)?.onAddDeviceClick()
            ARouter.getInstance().build("/device/add/qrCodeCaptureActivity")
                    .withString("scan_device_qrcode_type", "scan_device_info")
                    .navigation()
        } else if (id == ViewIds2.retry_btn || id == ViewIds2.refresh_layout) {
            //刷新
            showRefreshingList()
        } else if (id == ViewIds2.guest_login_help) {
            //游客登录的帮助信息
            val url = SessionStore.instance.getServerUrl() + "/views/terms/devicehelp/touristLogin.html"
            ARouter.getInstance().build("/main/common/web")
                    .withString("com.hikvision.hikconnect.EXTRA_URL", url)
                    .withBoolean("com.hikvision.hikconnect.EXTRA_WEBVIEW_GOBACK", true)
                    .navigation()
        } else if (id == ViewIds2.guest_login_btn) {
            //游客登录
            getPresenter().visitorLogin()
        } else if (id == ViewIds2.add_local_device_tv && activity != null) {
            //添加本地设备
            getPresenter().navigateToAddModule(activity!!)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // What onViewCreated registered while signed in, even if the account has signed out since.
        if (EventBus.getDefault().isRegistered(this)) {
            // All four registrations are made together in onViewCreated under one login check, so
            // the EventBus registration stands as the marker for the other three.
            mCameraListLoader.unregisterListener(this)
            ARouter.getInstance().navigation(IAgencyDeviceLoadApi::class.java)?.unregisterDeviceListener(this)
            ARouter.getInstance().navigation(IRouterDeviceBizApi::class.java)?.unregisterRouterListener(this)
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LoginEvent2) {
        // Only logs the event.
        Logger2.logWarn("BaseChannelListFragment", "BaseChannelListFragment 禁用客流：" + event.info)
    }

    override fun onFinish() {
        Logger2.logDebug("BaseChannelListFragment", "onDeviceFinish")
        // The host learns that loading finished before any follow-up request starts.
        mChannelListHost?.onListLoadFinished()
        Logger2.logWarn("BaseChannelListFragment", "getBannerInfo request size:" + 50)
        // Clears the stored banner before asking again, so a response without a type "6" item
        // leaves no banner. The request asks for 50 items, is delayed 300 ms and handled on the
        // main thread; the loop does not break, so the last type "6" item wins and each match
        // redraws.
        SaasOperationManager.operationData = null
        val bannerDisposable = CloudDeviceCache(50)
                .rxRemote()
                .delay(300L, TimeUnit.MILLISECONDS)
                .subscribeOn(AppSchedulers.io)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe({ optional ->
                    val data = ((optional as Optional<*>).get() as SaasOperationResp).data
                    Logger2.logWarn("BaseChannelListFragment", "getBannerInfo response size:" + data.size)
                    if (data.isEmpty()) {
                        return@subscribe
                    }
                    for (item in data) {
                        if (item.type == "6") {
                            SaasOperationManager.operationData = item
                            YsLog.log(AppBtnEvent(100038))
                            showRefreshingListData()
                        }
                    }
                }, { _: Throwable -> Logger2.logWarn("BaseChannelListFragment", "getOperations error") })
        addDisposable(bannerDisposable)

        // refreshChannelList reads showOfficialUserDialog before the next line clears it, so this
        // call can show that dialog once and later refreshes will not.
        refreshChannelList(false)
        AppPreferences.showOfficialUserDialog.set(false)
        notifyLoadFinished()
        val context = context
        if (context != null) {
            PushRegistrar.registerPush(context, false)
        }
        ARouter.getInstance().navigation(LivePlayService::class.java)?.onDeviceListLoaded()
        // Agency devices are loaded only when some device is a CLOUD_HOST and cleared otherwise.
        val devices = DeviceManager.getDevice()
        val cloudHostExists = devices.any { (it as DeviceInfoExt).deviceModel == DeviceModel.CLOUD_HOST }
        if (cloudHostExists) {
            ARouter.getInstance().navigation(IAgencyDeviceLoadApi::class.java)?.loadDevices()
        } else {
            ARouter.getInstance().navigation(IAgencyDeviceLoadApi::class.java)?.clearDevice()
        }
        // Requests the cloud device list with parameter "1" on the request's own executor; results
        // go to CloudDeviceListListener holding this fragment.
        val cloudDeviceListRequest = CloudDeviceListRequest("1")
        cloudDeviceListRequest.mExecutor.execute(
                unnamed.CloudAsyncGetRunnable(cloudDeviceListRequest, CloudDeviceListListener(this)))

        // Unread summaries for types "24" and "27" fill separate caches. A cache is replaced only
        // when its response has entries, so an empty response or an error keeps the previous
        // summaries, and errors are ignored.
        val unreadSummariesDisposable = RetrofitFactory.getRetrofit().create(ApiCallHelper::class.java)
                .getUnreadSummaries("24").toObservable()
                .subscribeOn(AppSchedulers.io)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe({ bean: CardUnreadMsgBean? ->
                    val summaries = bean?.summaries
                    if (!summaries.isNullOrEmpty()) {
                        if (CardUnreadMsgCache.summariesOfType24.isNotEmpty()) {
                            CardUnreadMsgCache.summariesOfType24.clear()
                        }
                        CardUnreadMsgCache.summariesOfType24.addAll(summaries)
                        showRefreshingListData()
                    }
                }, { _: Throwable -> })
        addDisposable(unreadSummariesDisposable)
        val otherUnreadSummariesDisposable = RetrofitFactory.getRetrofit().create(ApiCallHelper::class.java)
                .getUnreadSummaries("27").toObservable()
                .subscribeOn(AppSchedulers.io)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe({ bean: CardUnreadMsgBean? ->
                    val summaries = bean?.summaries
                    if (!summaries.isNullOrEmpty()) {
                        if (CardUnreadMsgCache.summariesOfType27.isNotEmpty()) {
                            CardUnreadMsgCache.summariesOfType27.clear()
                        }
                        CardUnreadMsgCache.summariesOfType27.addAll(summaries)
                        showRefreshingListData()
                    }
                }, { _: Throwable -> })
        addDisposable(otherUnreadSummariesDisposable)

        //获取交换机信息
        val switchList = ArrayList<DeviceInfoExt>()
        // Each CLOUD_NET_SWITCH device gets its switch info loaded; without a SwitchService the
        // loop skips every device.
        for (device in devices) {
            if ((device as DeviceInfoExt).deviceModel == DeviceModel.CLOUD_NET_SWITCH) {
                switchList.add(device)
            }
        }
        for (deviceInfoExt in switchList) {
            val service = ARouter.getInstance().navigation(SwitchService::class.java) ?: continue
            service.loadSwitchInfo(deviceInfoExt.deviceSerial, SwitchInfoCallback(deviceInfoExt, this))
        }

        // Convergence is refreshed only when the config flag is on and the fragment is still
        // attached.
        if (Config.LOAD_CONVERGENCE_INFO) {
            val activity = activity
            if (activity != null) {
                ARouter.getInstance().navigation(OldConvergencePageService::class.java).refreshConvergence()
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding runs onPause and onStop by hand and showing runs onResume, so a fragment shown
        // again goes through the onResume reload path before the extra redraw.
        if (hidden) {
            onPause()
            onStop()
        } else {
            onResume()
            showRefreshingListData()
        }
        Logger2.logDebug("BaseChannelListFragment", "onHiddenChanged hidden : $hidden")
    }

    override fun onLoadCamera(deviceSerial: String, cameraInfoExts: List<CameraInfoExt>) {
        mLoadCameraCount++
        notifyLoadFinished()
    }

    override fun onLoadCameraError(deviceSerial: String, exception: Exception) {
        // A camera-load failure still redraws and signals completion before showLoadError toasts
        // or starts its session action.
        Logger2.logDebug("BaseChannelListFragment", "onLoadCameraError")
        Logger2.logDebug("bugfind", "onLoadCameraError")
        showRefreshingListData()
        notifyLoadFinished()
        showLoadError(exception)
    }

    override fun onLoadCameraStart(deviceSerial: String) {
        mLoadCameraStartCount++
        notifyLoadFinished()
    }

    @SuppressLint("CheckResult")
    override fun onLoadDevice(deviceInfoExts: List<DeviceInfoExt>, finish: Boolean) {
        mLoadDeviceCount++
        Logger2.logWarn("BaseChannelListFragment", "onLoadDevice $mLoadDeviceCount . {${mCameraListLoader.hashCode()}}")
        Logger2.logWarn("bugfind", "onLoadDevice $mLoadDeviceCount")
        // Marks the presenter's second step done before anything else, so it is marked even when
        // the early return below is taken.
        getPresenter().markStepTwoDone(true)
        // Nothing to draw when this batch and the cached camera list are both empty; the refresh
        // layout is left as is and notifyLoadFinished is not called.
        if (deviceInfoExts.isEmpty() && CameraListUtils.getCameraList().isEmpty()) {
            return
        }
        for (deviceInfoExt in deviceInfoExts) {
            // Devices in the ISAPI entrance-door group get their entrance status refreshed.
            if (DeviceModelGroup.ISAPI_ENTRANCE_DOOR.isBelong(deviceInfoExt.deviceModel)) {
                ARouter.getInstance().navigation(IEntranceStatusService::class.java)
                        .updateEntranceStatus(deviceInfoExt.deviceInfoEx)
            }
        }
        // A pull refresh running in Mode.BOTH is completed and scrolling while refreshing allowed.
        if (getRefreshLayout() != null && getRefreshLayout()!!.isRefreshing()
                && getRefreshLayout()!!.mode == Mode.BOTH) {
            getRefreshLayout()!!.onRefreshComplete()
            getRefreshLayout()!!.setScrollingWhileRefreshingEnabled(true)
        }
        showRefreshingListData()
        // From here only the end-pull works until resetRefreshLayout restores Mode.BOTH.
        getRefreshLayout()?.setMode(Mode.PULL_FROM_END)
        notifyLoadFinished()
    }

    override fun onLoadDeviceError(exception: Exception) {
        Logger2.logDebug("BaseChannelListFragment", "onLoadDeviceError")
        // Marks step two with false, shows the error and ends the refresh before choosing a panel.
        getPresenter().markStepTwoDone(false)
        showLoadError(exception)
        resetRefreshLayout()
        // With no cached cameras the failure panel replaces the list; with cached cameras the list
        // stays, the login header goes and footer refresh is turned on.
        if (CameraListUtils.getCameraList().isEmpty()) {
            (view?.findViewById<View>(ViewIds2.no_device_login_layout) as LinearLayout?)?.visibility = View.GONE
            (view?.findViewById<View>(ViewIds2.get_device_fail_layout) as LinearLayout).visibility = View.VISIBLE
            (view?.findViewById<View>(ViewIds2.no_device_notlogin_layout) as LinearLayout).visibility = View.GONE
            mChannelListHost?.setDeviceListShowing(false)
            mDeviceListShowing = false
            getDeviceListView()!!.visibility = View.GONE
        } else if (getRefreshLayout() != null) {
            showRefreshingListData()
            showDeviceListView()
            removeHeaderView(mLoginBtnLayout)
            getRefreshLayout()?.setFooterRefreshEnabled(true)
        }
        notifyLoadFinished()
        // Push registration runs on failure too, as in onFinish.
        val context = context
        if (context != null) {
            PushRegistrar.registerPush(context, false)
        }
    }

    override fun onLoadDeviceStart() {
        Logger2.logDebug("BaseChannelListFragment", "onLoadDeviceStart")
        Logger2.logDebug("bugfind", "onLoadDeviceStart")
    }

    override fun onResume() {
        super.onResume()
        if (isLoggedIn()) {
            // The idle handler returns false, which removes it after its first run, so
            // markStepOneDone runs once per resume when the queue first goes idle.
            Looper.myQueue().addIdleHandler {
                getPresenter().markStepOneDone()
                false
            }
            // Unless co-branding is hidden by the constant, the co-branding view is created on
            // first need, shown and updated while convergence is enabled, and hidden otherwise; a
            // detached fragment leaves it null.
            if (!Constant.HIDE_CO_BRANDING) {
                val convergencePageService = ARouter.getInstance().navigation(OldConvergencePageService::class.java)
                if (convergencePageService != null) {
                    if (convergencePageService.isConvergenceEnabled()) {
                        if (mCoBrandingView == null) {
                            val activity = activity
                            mCoBrandingView = if (activity == null) {
                                null
                            } else {
                                HomeCoBrandingView(activity, null)
                            }
                        }
                        mCoBrandingView?.visibility = View.VISIBLE
                        mCoBrandingView?.update(convergencePageService.isConvergenceEnabled(),
                                convergencePageService.getSiteName(), convergencePageService.getUserAccount())
                    } else {
                        mCoBrandingView?.visibility = View.GONE
                    }
                }
            }
            // Visible fragments reload the camera list on the io scheduler and hand it to
            // ChannelListDeviceCallback on the main thread.
            if (!isHidden) {
                val callback = ChannelListDeviceCallback(this)
                Observable.fromCallable { CameraListUtils.loadCameraList() }
                        .subscribeOn(AppSchedulers.io)
                        .observeOn(MainThreadSchedulers.mainThread())
                        .subscribe({ data -> CameraListUtils.onCameraListLoaded(callback, data as List<*>) },
                                { throwable -> CameraListUtils.onCameraListLoadError(callback, throwable) })
            }
        }
        // The visitor link is shown only for the presenter's special version, and this runs
        // whether or not the user is signed in.
        val visitorTv = view?.findViewById<View>(ViewIds2.visitor_login_tv) as TextView?
        visitorTv?.visibility = if (getPresenter().isSpecialVersion()) View.VISIBLE else View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isLoggedIn()) {
            // Signed in only: timing starts, then EventBus, the loader, and the agency and router
            // APIs get this fragment as listener.
            TimeConsumingEzLogTools.startTime2(TimeConsumingEzLogTools.Category.MAIN.value)
            EventBus.getDefault().register(this)
            mCameraListLoader.registerListener(this)
            // The list's load may have ended before this list was made: it joins a running load or starts one.
            mCameraListLoader.start()
            ARouter.getInstance().navigation(IAgencyDeviceLoadApi::class.java)?.registerDeviceListener(this)
            ARouter.getInstance().navigation(IRouterDeviceBizApi::class.java)?.registerRouterListener(this)
        }
        livePlayService = ARouter.getInstance().navigation(LivePlayService::class.java)
        mCheckCameraList = ArrayList()
        mCheckDeviceList = ArrayList()
        mDefaultCheckCameraList = ArrayList()
        // Preselected cameras: local pairs are resolved through ChannelCacheManager by deviceDbId
        // and then matched on channelType and channelNo; other pairs carry their camera. Pairs
        // that resolve to nothing are dropped, and the default list is replaced as a whole.
        if (arguments != null) {
            val pairs = arguments?.getParcelableArrayList<SimpleDeviceCameraPair>(
                    "com.hikvision.hikconnectEXTRA_CHANNEL_SELECT_CHANNELLIST")
            if (pairs != null) {
                val defaultCheckCameraList = ArrayList<ChannelDevice>()
                for (pair in pairs) {
                    val cameraInfo: ChannelDevice? = if (pair.isLocal) {
                        val localDevice = (ChannelCacheManager.getInstance() as ChannelCacheManager)
                                .getDeviceById(pair.deviceDbId)
                        localDevice?.cameraListObj?.firstOrNull { it.channelType == pair.channelType && it.channelNo == pair.channelNo }
                    } else {
                        pair.iCameraInfo
                    }
                    if (cameraInfo != null) {
                        defaultCheckCameraList.add(cameraInfo)
                    }
                }
                getDefaultCheckCameraList().clear()
                getDefaultCheckCameraList().addAll(defaultCheckCameraList)
            }
            // The device list argument is appended without removing duplicates.
            val deviceList = arguments?.getStringArrayList("EXTRA_CHANNEL_SELECT_DEVICE_LIST")
            if (!deviceList.isNullOrEmpty()) {
                mCheckDeviceList.addAll(deviceList)
            }
        }
        // Outside check mode defaults become checked through replaceCheckedCamera, so two defaults
        // with the same four-field key leave one entry.
        if (!isCheckMode()) {
            for (camera in getDefaultCheckCameraList()) {
                replaceCheckedCamera(camera)
            }
        }
        // Reloads convergence data on every view creation, signed in or not.
        ARouter.getInstance().navigation(OldConvergencePageService::class.java).reloadConvergence()

        mSpaceView = TextView(context)
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; the height is then overwritten with 10 dp
        // converted to pixels.
        val params = AbsListView.LayoutParams(-1, -2)
        params.height = Utils.dp2px(activity!!, 10.0f)
        mSpaceView!!.setBackgroundColor(0)
        mSpaceView!!.layoutParams = params

        if (isLoggedIn()) {
            // Signed-in refresh setup: custom loading layouts, both pull directions with footer
            // refresh off, and refresh callbacks to ChannelListRefreshListener. The login header
            // gets 80 px of padding above and below.
            getRefreshLayout()?.setLoadingLayoutCreator(ChannelListLoadingLayoutCreator())
            getRefreshLayout()?.setMode(Mode.BOTH)
            getRefreshLayout()?.setFooterRefreshEnabled(false)
            getRefreshLayout()?.setOnRefreshListener(ChannelListRefreshListener(this))
            val loginBtnLayout = (activity as Activity).layoutInflater.inflate(R.layout.camera_list_login_btn, null)
            mLoginBtnLayout = loginBtnLayout
            val loginTv = loginBtnLayout?.findViewById<View>(ViewIds2.login_tv) as TextView?
            loginTv?.text = getString(R.string.login_button_txt) + "/" + getString(R.string.guide_register)
            loginTv?.setOnClickListener(this)
            mLoginBtnLayout?.visibility = View.VISIBLE
            mLoginBtnLayout?.setPadding(0, 80, 0, 80)
        }
        val shareLayout = LayoutInflater.from(context).inflate(R.layout.share_guide_layout, null)
        mToUserBtn = shareLayout.findViewById<View>(ViewIds2.to_user_btn) as Button?
        mToInstallerBtn = shareLayout.findViewById<View>(ViewIds2.to_installer_btn) as Button?
        val emptyLayout = shareLayout.findViewById<View>(ViewIds2.empty_layout)
        // Height -2 is WRAP_CONTENT; the popup takes focus and closes on outside touches, and a
        // tap on its empty area also closes it.
        mSharePopupWindow = PopupWindow(shareLayout, resources.displayMetrics.widthPixels, -2, true)
        mSharePopupWindow!!.animationStyle = R.style.PopupAnimation
        mSharePopupWindow?.isFocusable = true
        mSharePopupWindow?.isOutsideTouchable = true
        mSharePopupWindow?.setOnDismissListener { setWindowAlpha(1.0f) }
        mToUserBtn?.setOnClickListener { onToUserClick() }
        mToInstallerBtn?.setOnClickListener { onToInstallerClick() }
        emptyLayout.setOnClickListener { onCloseClick() }
        (this.view?.findViewById<View>(ViewIds2.visitor_login_tv) as TextView?)?.visibility =
                if (!getPresenter().isSpecialVersion()) View.GONE else View.VISIBLE
        (this.view?.findViewById<View>(ViewIds2.add_device_iv) as ImageView).setOnClickListener(this)
        (this.view?.findViewById<View>(ViewIds2.login_tv) as TextView).setOnClickListener(this)
        (this.view?.findViewById<View>(ViewIds2.visitor_login_tv) as TextView?)?.setOnClickListener(this)
        (this.view?.findViewById<View>(ViewIds2.retry_btn) as TextView).setOnClickListener(this)
        (this.view?.findViewById<View>(ViewIds2.refresh_layout) as LinearLayout).setOnClickListener(this)
        (this.view?.findViewById<View>(ViewIds2.guest_login_help) as ImageButton).setOnClickListener(this)
        (this.view?.findViewById<View>(ViewIds2.guest_login_btn) as TextView).setOnClickListener(this)
        (this.view?.findViewById<View>(ViewIds2.add_local_device_tv) as TextView).setOnClickListener(this)
        setupPresenter()
    }

    private fun onToUserClick() {
        // Opens the user share page for the device stored by showShareGuide, after closing the
        // popup.
        if (AppUtils.isNull(mShareDeviceInfo)) {
            return
        }
        YsLog.log(AppBtnEvent(160046))
        mSharePopupWindow?.dismiss()
        ARouter.getInstance().navigation(ShareReactService::class.java)
                .gotoShareDevice(activity!!, mShareDeviceInfo!!)
    }

    private fun onToInstallerClick() {
        // Locally stored site info decides the route: trustStatus 1 or groupPushStatus 1 only
        // toasts already trusted; groupPushStatus 3 opens the wait-for-trust settings page with
        // the site id; anything else, missing site info included, opens the installer share page.
        // For example trust 0 with push 3 takes the second route.
        if (AppUtils.isNull(mShareDeviceInfo)) {
            return
        }
        YsLog.log(AppBtnEvent(160047))
        mSharePopupWindow?.dismiss()
        val deviceSerial = mShareDeviceInfo!!.deviceSerial
        val deviceSiteInfo = DeviceSiteInfoQuery(deviceSerial).local() as DeviceSiteInfo?
        if (AppUtils.isNotNull(deviceSiteInfo)
                && (deviceSiteInfo!!.trustStatus == 1 || deviceSiteInfo.groupPushStatus == 1)) {
            showToast(R.string.device_already_trusted)
        } else if (AppUtils.isNotNull(deviceSiteInfo) && deviceSiteInfo!!.groupPushStatus == 3) {
            ARouter.getInstance().navigation(SaasReactService::class.java).toDeviceSettingWaitForTrust(activity!!,
                    mShareDeviceInfo!!.deviceSerial, deviceSiteInfo.siteId, mShareDeviceInfo!!.deviceName,
                    mShareDeviceInfo!!.enumModel)
        } else {
            ARouter.getInstance().navigation(ShareReactService::class.java).gotoInstaller(activity!!,
                    mShareDeviceInfo!!.deviceSerial, mShareDeviceInfo!!.enumModel)
        }
    }

    private fun onCloseClick() {
        mSharePopupWindow?.dismiss()
    }

    /** 展示分享引导弹窗，或直接进入分享页。 */
    private fun showShareGuide(iDeviceInfo: DeviceInfo2) {
        YsLog.log(AppBtnEvent(160045))
        // The installer button follows the online state.
        if (!iDeviceInfo.isOnline) {
            mToInstallerBtn?.isEnabled = false
            mToInstallerBtn?.setBackgroundResource(R.drawable.card_round_disable)
        } else {
            mToInstallerBtn?.isEnabled = true
            mToInstallerBtn?.setBackgroundResource(R.drawable.card_round_to_share_installer)
        }
        // Stored before the popup opens, because the popup buttons read it later.
        mShareDeviceInfo = iDeviceInfo
        // With Config.SHOW_SHARE_GUIDE off the popup is skipped and the share page opens directly.
        if (Config.SHOW_SHARE_GUIDE) {
            setWindowAlpha(0.8f)
            mSharePopupWindow?.showAtLocation(getDeviceListView(), Gravity.BOTTOM, 0, 0)
        } else {
            ARouter.getInstance().navigation(ShareReactService::class.java)
                    .gotoShareDevice(activity!!, mShareDeviceInfo!!)
        }
    }

    /** 需强制升级的设备先弹出升级提示，否则打开报警主机页面。 */
    private fun openAlarmHost(entryType: Int, iDeviceInfo: DeviceInfo2) {
        // Tenant-disabled devices stop with the dialog. Devices needing a forced upgrade get a
        // prompt instead of the page: shared and hosted devices see an information prompt, any
        // other one whose next button opens device settings.
        if (isAccountEnabledForDevice(iDeviceInfo)) {
            val forceUpgradeTipShown: Boolean
            if (!iDeviceInfo.isNeedForceUpgradeDevice) {
                forceUpgradeTipShown = false
            } else {
                if (iDeviceInfo.isShared) {
                    AlertDialog.Builder(context).setTitle(R.string.ax2_important_prompt)
                            .setMessage(R.string.ax2_operator_forceupgrade_tips)
                            .setPositiveButton(R.string.hc_public_ok, null).show()
                } else if (iDeviceInfo.isHosted) {
                    AlertDialog.Builder(context).setTitle(R.string.ax2_important_prompt)
                            .setMessage(R.string.ax2_installer_forceupgrade_tips)
                            .setPositiveButton(R.string.hc_public_ok, null).show()
                } else {
                    AlertDialog.Builder(context).setTitle(R.string.ax2_important_prompt)
                            .setMessage(R.string.ax2_add_forceupgrade_tips)
                            .setPositiveButton(R.string.ax2_forceupgrade_next) { _, _ ->
                                ARouter.getInstance().navigation(DeviceSettingService::class.java)
                                        .openDeviceSetting(context!!, iDeviceInfo.deviceID, true)
                            }
                            .setNegativeButton(R.string.hc_public_cancel, null).show()
                }
                forceUpgradeTipShown = true
            }
            if (!forceUpgradeTipShown) {
                // The cast means callers must pass a DeviceInfoEx; the light-weight-protocol flag
                // and version come from it.
                val deviceInfoEx = iDeviceInfo as DeviceInfoEx
                ARouter.getInstance().navigation(AlarmHostService::class.java)
                        .openAlarmHostSetting(childFragmentManager, iDeviceInfo.deviceID, entryType, iDeviceInfo.isShared,
                                iDeviceInfo.isOnline, deviceInfoEx.deviceSupport.supportLightWeightProtocol,
                                deviceInfoEx.version)
            }
        }
    }

    override fun updateScrollingWhileRefreshing() {
        // Loads every camera on io and, on the main thread, allows scrolling while refreshing only
        // when that list is not empty.
        if (getRefreshLayout() != null) {
            val callback: (List<*>) -> Unit = { list ->
                getRefreshLayout()?.setScrollingWhileRefreshingEnabled(!list.isEmpty())
            }
            Observable.fromCallable { CameraListUtils.loadAllCameraList() }
                    .subscribeOn(AppSchedulers.io)
                    .observeOn(MainThreadSchedulers.mainThread())
                    .subscribe({ data -> CameraListUtils.onAllCameraListLoaded(callback, data as List<*>) },
                            { throwable -> CameraListUtils.onAllCameraListLoadError(callback, throwable) })
        }
    }

    override fun onBannerClick(url: String) {
        Logger2.logDebug("BaseChannelListFragment", "onItemClick:$url")
        YsLog.log(AppBtnEvent(100039))
        // Blank URLs are logged and ignored; others open through ACTION_VIEW, which needs an app
        // that can handle the URL.
        if (url.isBlank()) {
            Logger2.logInfo("BaseChannelListFragment", "Banner onItemClick: url is empty")
            return
        }
        startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
    }

    override fun loadCameraOfDevice(deviceInfoEx: DeviceInfo2) {
        // Asks the loader for one device's channels by serial.
        mCameraListLoader.loadCamera(deviceInfoEx.deviceSerial)
    }

    override fun playMemoryChannels() {
        YsLog.log(AppBtnEvent(100069))
        // Works on a clone of all memory channels, filtered like favourites.
        val allChannels = (MemoryChannelManager.getInstance() as MemoryChannelManager).allChannelWithClone
        val channels = CameraListUtils.filterMemoryChannels(allChannels)
        val enabledChannels = ArrayList<MemoryChannel>()
        val disabledChannels = ArrayList<MemoryChannel>()
        var hasDisabledChannel = false
        // Differs from playFavorite for local channels: a type other than 1 and 2 counts as
        // enabled only while ChannelCacheManager still knows its device and is skipped otherwise.
        // Unknown type 1 or 2 devices are skipped too, without setting the flag.
        for (channel in channels) {
            if (channel.deviceType == 1) {
                var deviceInfo: DeviceInfoEx? = null
                if (UserManager.isLogin()) {
                    val deviceInfoExt = DeviceManager.getDevice(channel.deviceSerialNo).local()
                    deviceInfo = deviceInfoExt?.deviceInfoEx
                }
                if (!AppUtils.isNotNull(deviceInfo)) {
                    continue
                }
                if (deviceInfo != null && deviceInfo.isEnable) {
                    enabledChannels.add(channel)
                    continue
                }
                disabledChannels.add(channel)
            } else {
                if (channel.deviceType != 2) {
                    val localDevice = (ChannelCacheManager.getInstance() as ChannelCacheManager)
                            .getDeviceById(channel.deviceDbId)
                    if (AppUtils.isNotNull(localDevice)) {
                        enabledChannels.add(channel)
                    }
                    continue
                }
                val deviceInfo = ARouter.getInstance().navigation(IGatewayBoxCommonApi::class.java)
                        ?.getDeviceInfoEx(channel.deviceSerialNo)
                if (!AppUtils.isNotNull(deviceInfo)) {
                    continue
                }
                if (deviceInfo != null && deviceInfo.isEnable) {
                    enabledChannels.add(channel)
                    continue
                }
                disabledChannels.add(channel)
            }
            hasDisabledChannel = true
        }
        // There is no empty check first: no channels leaves the flag false and calls
        // playMemoryChannelList with an empty list. In the partial dialog the ignore button is the
        // negative one and plays the enabled channels, while cancel is the positive one.
        if (hasDisabledChannel) {
            if (enabledChannels.size == 0) {
                AlertDialog.Builder(context).setMessage(R.string.all_channels_disabled_tips)
                        .setPositiveButton(R.string.i_know) { _, _ -> }.show()
            } else {
                val disabledCameraNames = ArrayList<String>()
                for (channel in disabledChannels) {
                    var cameraInfo: CameraInfo? = null
                    if (UserManager.isLogin()) {
                        if (channel.deviceType == 1) {
                            val cameraInfoExt = DeviceManager.getCamera(channel.deviceSerialNo, channel.channelNo)
                                    .local() as CameraInfoExt?
                            cameraInfo = cameraInfoExt?.cameraInfoEx
                        } else if (channel.deviceType == 2) {
                            val camera = ARouter.getInstance().navigation(IGatewayBoxCommonApi::class.java)
                                    ?.getChannelDetail(channel.deviceSerialNo, channel.channelNo)
                            cameraInfo = camera as? CameraInfoEx
                        }
                    }
                    if (cameraInfo != null) {
                        val cameraName: CharSequence? = cameraInfo.cameraName
                        if (!cameraName.isNullOrEmpty()) {
                            disabledCameraNames.add(cameraInfo.cameraName)
                        }
                    }
                }
                AlertDialog.Builder(context)
                        .setMessage(getString(R.string.partial_channels_disabled_tips, disabledCameraNames.joinToString(",")))
                        .setNegativeButton(R.string.flow_c_ignore) { _, _ -> playMemoryChannelList(enabledChannels) }
                        .setPositiveButton(R.string.hc_public_cancel) { _, _ -> }
                        .show()
            }
        } else {
            playMemoryChannelList(enabledChannels)
        }
    }

    override fun toggleNoDisturb(deviceInfoEx: DeviceInfoEx) {
        checkRiskThen(deviceInfoEx) {
            showWaitingDialog()
            // Channel 0 is used when the device supports more than one channel and 1 otherwise, so
            // supportChannelNum 4 gives 0 and 1 gives 1.
            val supportChannelNum = deviceInfoEx.supportChannelNum
            var status = 0
            val channelNo = if (supportChannelNum > 1) 0 else 1
            // Devices with supportDisturbMode 1 toggle the global status: target 0 when it is 1
            // now, otherwise 1, including when statusInfo is null. Other devices flip the
            // alarm-remind switch, treating an unknown state as off, so it gets turned on.
            if (deviceInfoEx.deviceSupport.supportDisturbMode == 1) {
                if (deviceInfoEx.statusInfo == null || deviceInfoEx.statusInfo.globalStatus != 1) {
                    status = 1
                }
                val task = SetNoDisturbTask(deviceInfoEx.deviceID, channelNo, status)
                val listener = NoDisturbSwitchListener(this, deviceInfoEx, status)
                task.mExecutor.execute(SetNoDisturbTask.AsyncGetRunnable(task, listener))
            } else {
                val open = deviceInfoEx.getSwitchStatus(DeviceSwitchType.ALARM_REMIND_MODE) != true
                SwitchStatusInfoRepository.setSwitchStatus(deviceInfoEx.deviceSerial, DeviceSwitchType.ALARM_REMIND_MODE, open)
                        .asyncGet(AlarmRemindSwitchListener(deviceInfoEx, open, this))
            }
        }
    }

    override fun refreshChannelList(needRefreshDataCamera: Boolean) {
        // Redraws, ends any refresh and turns footer refresh off before choosing a panel.
        showRefreshingListData()
        resetRefreshLayout()
        getRefreshLayout()?.setFooterRefreshEnabled(false)
        // No cached cameras: the no-device panel when the session is signed in, the signed-out
        // panel otherwise.
        if (CameraListUtils.getCameraList().isEmpty()) {
            if (SessionStore.instance.isLogin()) {
                showNoDeviceLayout()
            } else {
                showNotLoginLayout()
            }
        } else {
            // With cameras, the official-user dialog shows once when the preference is set, the
            // session is signed in, some device exists and the stored login mode is 3; the
            // preference is then cleared. The host must be an AppCompatActivity for the cast.
            val showDialog = AppPreferences.showOfficialUserDialog.get()
            Logger2.logDebug("BaseChannelListFragment", "showOfficialUserDialog:$showDialog")
            if (showDialog && SessionStore.instance.isLogin()) {
                val deviceInfoList = ArrayList<DeviceInfoEx>()
                val devices = DeviceManager.getDevice()
                for (index in 0 until devices.size) {
                    deviceInfoList.add((devices[index] as DeviceInfoExt).deviceInfoEx)
                }
                if (deviceInfoList.isNotEmpty()) {
                    val loginMode = AppPreferences.loginMode.get()
                    if (loginMode != null && loginMode == 3) {
                        ARouter.getInstance().navigation(LocalMgtService::class.java)
                                .showOfficialUserDialog(context as AppCompatActivity, -1)
                        AppPreferences.showOfficialUserDialog.set(false)
                        return
                    }
                }
            }
        }
    }

    override fun onBannerCloseClick() {
        Logger2.logDebug("BaseChannelListFragment", "onBannerCloseClick")
        // The chosen type is not read; any choice stores the app's current versionCode as the
        // banner close version and redraws. A missing package only prints the stack trace, and the
        // redraw still runs.
        val listener = object : BannerTypeChooseFragmentDialog.OnTypeChosenListener {
            override fun onTypeChosen(type: Int) {
                try {
                    val packageInfo = SessionStore.instance.context.packageManager
                            .getPackageInfo(SessionStore.instance.getPackageName(), 0)
                    BannerPrefs.bannerCloseVersion.set(packageInfo.versionCode)
                    Logger2.logDebug("BaseChannelListFragment", "Banner 当前版本:" + packageInfo.versionCode)
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }
                showRefreshingListData()
            }
        }
        val dialog = BannerTypeChooseFragmentDialog()
        dialog.listener = listener
        dialog.show(childFragmentManager, "BannerTypeChooseFragmentDialog")
    }

    override fun openDeviceChannel(iDeviceInfo: DeviceInfo2) {
        // Only DeviceInfoEx devices open the entrance channel page after the risk check; others do
        // nothing.
        if (iDeviceInfo is DeviceInfoEx) {
            checkRiskThen(iDeviceInfo) {
                ARouter.getInstance().navigation(EntranceGuardService::class.java)
                        .openEntranceChannelPage(activity!!, iDeviceInfo)
            }
        }
    }

    override fun showNoDisturbSettingTip(iDeviceInfo: DeviceInfo2) {
        // The settings button leads to onDeviceSettings with the same device.
        AlertDialog.Builder(activity)
                .setMessage(R.string.device_nodistrub_notificaiton_disabled_tip)
                .setNegativeButton(R.string.hc_public_cancel) { _, _ -> }
                .setPositiveButton(R.string.setting) { _, _ -> onDeviceSettings(iDeviceInfo) }
                .create()
                .show()
    }

    override fun onDeviceSettings(iDeviceInfo: DeviceInfo2) {
        // Routes in order, first match wins: a detached fragment or tenant-disabled device stops;
        // the first model check opens that model's own settings page; a ROUTER opens its detail; a
        // LocalDevice switches the registration mode to IP_DOMAIN and opens the add page; a device
        // the router API supports opens router detail; anything else opens device settings. Only
        // that last route runs the risk check.
        val activity = activity
        if (activity != null) {
            if (!isAccountEnabledForDevice(iDeviceInfo)) {
                return
            }
            YsLog.log(AppBtnEvent(100020))
            if (iDeviceInfo.enumModel == DeviceModel.PYRONIX) {
                ARouter.getInstance().navigation(PyronixReactService::class.java)
                        ?.gotoPyronixSettingPage(activity, iDeviceInfo.deviceID)
                return
            }
            //路由器
            if (iDeviceInfo.enumModel == DeviceModel.ROUTER) {
                ARouter.getInstance().navigation(IRouterDeviceBizApi::class.java)?.jumpToRouterDetail(activity, iDeviceInfo)
                return
            }
            if (iDeviceInfo is LocalDevice) {
                RegModeManager.getInstance().setRegMode(DeviceConstant.REG_MODE_TYPE_ENUM.IP_DOMAIN.modeValue)
                val navigateService = ARouter.getInstance()
                        .navigation(AddModuleNavigateService::class.java) as AddModuleNavigateService
                navigateService.openShareDeviceAdd(activity, iDeviceInfo, false)
                return
            }
            val routerDeviceBizApi = ARouter.getInstance().navigation(IRouterDeviceBizApi::class.java)
            if (routerDeviceBizApi != null && routerDeviceBizApi.isSupportedDevice(iDeviceInfo)) {
                ARouter.getInstance().navigation(IRouterDeviceBizApi::class.java)?.jumpToRouterDetail(activity, iDeviceInfo)
                return
            }
            checkRiskThen(iDeviceInfo) {
                ARouter.getInstance().navigation(DeviceSettingService::class.java)
                        .openDeviceSetting(activity, iDeviceInfo.deviceID, true)
            }
        }
    }

    override fun openDeviceLiveChannels(iDeviceInfo: DeviceInfo2) {
        // No linked channels gives a toast; otherwise the device's full channel list plays live if
        // the throttle allows.
        if (iDeviceInfo.cameraListSize == 0) {
            Utils.showToast(context, R.string.channel_not_link)
            return
        }
        if (checkThrottle()) {
            livePlayService?.startLivePlayList(activity, iDeviceInfo.cameraListObj)
        }
    }

    override fun openDeviceOptions(iDeviceInfo: DeviceInfo2) {
        // Offline devices are ignored silently, disabled tenant devices get the dialog, and the
        // rest reach openDeviceOptionsAfterRisk after the risk check.
        if (!iDeviceInfo.isOnline) {
            return
        }
        if (!isAccountEnabledForDevice(iDeviceInfo)) {
            return
        }
        checkRiskThen(iDeviceInfo) { openDeviceOptionsAfterRisk(iDeviceInfo) }
    }

    /** 在风险检测通过后执行设备配置逻辑。 */
    protected open fun openDeviceOptionsAfterRisk(iDeviceInfo: DeviceInfo2) {}

    override fun openDoor(doorIndex: Int, deviceInfo: DeviceInfoEx, cameraInfo: CameraInfoEx) {
        // Asks for confirmation after the risk check. ISAPI devices get a 1-based door number and
        // the others the 0-based index, so doorIndex 0 sends door 1 over ISAPI and 0 to the
        // intercom request; both report unlocked or failed by toast.
        checkRiskThen(deviceInfo) {
            AlertDialog.Builder(context)
                    .setMessage(R.string.execute_open_door)
                    .setNegativeButton(R.string.hc_public_cancel) { dialog, _ -> dialog?.dismiss() }
                    .setPositiveButton(R.string.hc_public_ok) { dialog, _ ->
                        dialog?.dismiss()
                        showWaitingDialog()
                        if (deviceInfo.deviceSupport.supportIsapi == 1) {
                            val request = IsapiDoorUnlockRequest(deviceInfo.deviceID, doorIndex + 1,
                                    cameraInfo.channelNo, "open", 1)
                            val listener = object : AsyncListener<NormalIsapiRes, YSNetSDKException>() {
                                override fun onError(error: YSNetSDKException) {
                                    super.onError(error)
                                    dismissWaitingDialog()
                                    showToast(R.string.video_intercom_failed_in_unlock)
                                }

                                override fun onResult(result: NormalIsapiRes?, from: From) {
                                    dismissWaitingDialog()
                                    showToast(R.string.video_intercom_unlocked)
                                }
                            }
                            request.mExecutor.execute(IsapiDoorUnlockRequest.AsyncGetRunnable(request, listener))
                        } else {
                            val task = VideoIntercomUnlockRequest(1, deviceInfo.deviceSerial, cameraInfo.channelNo, doorIndex)
                            val listener = object : AsyncListener<Void, BaseException>() {
                                override fun onError(error: BaseException) {
                                    super.onError(error)
                                    dismissWaitingDialog()
                                    showToast(R.string.video_intercom_failed_in_unlock)
                                }

                                override fun onResult(result: Void?, from: From) {
                                    dismissWaitingDialog()
                                    showToast(R.string.video_intercom_unlocked)
                                }
                            }
                            task.mExecutor.execute(UnlockGetTask(task, listener))
                        }
                    }
                    .show()
        }
    }

    override fun resetRefreshLayout() {
        // Ends any refresh and restores both pull directions, undoing the PULL_FROM_END set by
        // onLoadDevice.
        getRefreshLayout()?.onRefreshComplete()
        getRefreshLayout()?.setMode(Mode.BOTH)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: BatchDeviceRequest) {
        // Reloads devices through the presenter and redraws.
        Logger2.logWarn("BaseChannelListFragment", "BaseChannelListFragment 禁用租赁设备：" + event.deviceSerials.size)
        getPresenter().loadDevices()
        showRefreshingListData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: UpdateCameraAdapterEvent) {
        val deviceSerial = event.deviceSerial
        // Devices are looked up only while signed in. optType 1 or 2 sets globalStatus 1 and any
        // other value 0, saved before the redraw; a missing device or status leaves storage
        // untouched but still redraws.
        val deviceInfoExt = if (UserManager.isLogin()) {
            DeviceManager.getDevice(deviceSerial).local()
        } else {
            null
        }
        val optType = event.optType
        if (optType != 1 && optType != 2) {
            deviceInfoExt?.statusInfo?.globalStatus = 0
        } else {
            deviceInfoExt?.statusInfo?.globalStatus = 1
        }
        deviceInfoExt?.statusInfo?.save()
        showRefreshingListData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RefreshListEvent) {
        // Resets and redraws first, then passes the flag to handleRefreshFlag.
        resetRefreshLayout()
        showRefreshingListData()
        handleRefreshFlag(event.flag)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RefreshChannelListViewEvent) {
        // Types 2 and 3 remove unchecked cameras, a list or a single one; type 4 only restarts the
        // refreshing view, and every other type, 2 and 3 included, reloads the camera list on io
        // and hands it to RefreshCameraListCallback.
        if (event.type == 2) {
            for (checkCamera in event.unCheckCameraInfoList) {
                removeCheckedCamera(checkCamera)
            }
        }
        if (event.type == 3) {
            val unCheckCameraInfo = event.unCheckCameraInfo
            if (unCheckCameraInfo != null) {
                removeCheckedCamera(unCheckCameraInfo)
            }
        }
        if (event.type == 4) {
            showRefreshingList()
        } else {
            val callback = RefreshCameraListCallback(this)
            Observable.fromCallable { CameraListUtils.loadCameraList() }
                    .subscribeOn(AppSchedulers.io)
                    .observeOn(MainThreadSchedulers.mainThread())
                    .subscribe({ data -> CameraListUtils.onCameraListLoaded(callback, data as List<*>) },
                            { throwable -> CameraListUtils.onCameraListLoadError(callback, throwable) })
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SetRefreshingChannelListViewEvent) {
        showRefreshingList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ChannelItem) {
        // Only items with id 5, 23, 31 or 99 cause a redraw; a null info is ignored.
        val info = event.info
        if (info != null) {
            val id = info.id
            if (id == 5 || id == 23 || id == 31 || id == 99) {
                showRefreshingListData()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ConvergenceRefreshEvent) {
        // Refreshes convergence data on request, whether or not the view is showing.
        ARouter.getInstance().navigation(OldConvergencePageService::class.java).refreshConvergence()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ListRefreshIntervalEvent) {
        // Interval refreshes reload devices and redraw, like BatchDeviceRequest.
        getPresenter().loadDevices()
        showRefreshingListData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: CheckRiskFinishEvent) {
        // A finished risk check redraws the list.
        showRefreshingListData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SiteTrustCancelEvent) {
        // Every stored site record with the cancelled siteId gets trustStatus 0. Their devices, if
        // still listed, lose health check and the temp service; hasOpenTempService is recomputed
        // over all devices only after that, so it reflects the change. The changed records are
        // saved, then listeners are told to refresh.
        val siteInfoList = LocalSiteInfoQuery().local() as List<DeviceSiteInfo>
        val changedList = ArrayList<DeviceSiteInfo>()
        for (info in siteInfoList) {
            if (info.siteId == event.siteId) {
                info.trustStatus = 0
                changedList.add(info)
            }
        }
        val devices = DeviceManager.getDevice()
        for (info in changedList) {
            val deviceInfoExt = devices.firstOrNull { info.deviceSerial == (it as DeviceInfoExt).deviceSerial } as DeviceInfoExt?
            deviceInfoExt?.deviceInfoEx?.setHealthCheckEnable(false)
            deviceInfoExt?.deviceInfoEx?.setOpenTempService(false)
        }
        AppPreferences.hasOpenTempService.set(devices.any { (it as DeviceInfoExt).deviceInfoEx.isOpenTempService })
        SaveSiteInfoTask(changedList).local()
        EventBus.getDefault().post(RefreshChannelListViewEvent())
        EventBus.getDefault().post(DeviceSettingInfoRefreshEvent())
        ARouter.getInstance().navigation(Axiom2ReactService::class.java).clearAxiom2Cache()
        EventBus.getDefault().post(ShowSaasServiceEvent())
    }

    /**
     * Long press and the more button do nothing here; subclasses can override them.
     */
    override fun onDeviceItemLongClick(iDeviceInfo: DeviceInfo2) {
    }

    override fun onDeviceMoreClick(iDeviceInfo: DeviceInfo2) {
    }

    companion object {
        @JvmStatic
        fun showChannelList(fragment: BaseChannelListFragment) = fragment.showDeviceListView()
    }
}
