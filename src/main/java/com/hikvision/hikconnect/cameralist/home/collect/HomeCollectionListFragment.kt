/*
 * Shows the user's favorite channel groups as a two-column grid, together with an optional
 * promotional banner, a co-branding strip and a not-logged-in prompt. refreshView reads the
 * favorites from the shared favorite manager, reorders them by a cached index map and hands them
 * to the adapter; it also decides banner and login-prompt visibility, and it runs on every resume
 * and on each pull-to-refresh. The adapter calls back into openFavoriteSetting to edit a group and
 * into handleFavoriteItem to play one: that splits the group's items into enabled and disabled
 * ones, may ask the user to confirm, and then startLivePlay turns the enabled items into
 * device/camera pairs for the live-play service. coBrandingVisible is set once in onViewCreated
 * and then gates both the scroll listener and updateCoBrandingVisibility. The view lookups and the
 * adapter are set up in onViewCreated, which runs before onResume triggers the first refreshView.
 */
package com.hikvision.hikconnect.cameralist.home.collect

import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.cameralist.R
import com.hikvision.hikconnect.cameralist.base.page.BannerTypeChooseFragmentDialog
import com.hikvision.hikconnect.favorite.FavoriteSettingActivity
import com.hikvision.hikconnect.gateway.box.api.arouter.api.IGatewayBoxCommonApi
import com.hikvision.hikconnect.library.view.pulltorefresh.IPullToRefresh
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshBase
import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.others.CameraListUtils
import com.hikvision.hikconnect.routertemp.api.arouter.HikConnectSDKService
import com.hikvision.hikconnect.sdk.app.BaseFragment
import com.hikvision.hikconnect.sdk.arouter.ActivityUtilsService
import com.hikvision.hikconnect.sdk.arouter.LivePlayService
import com.hikvision.hikconnect.sdk.arouter.OldConvergencePageService
import com.hikvision.hikconnect.sdk.camera.CameraInfo
import com.hikvision.hikconnect.sdk.camera.CameraInfoEx
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.pre.http.bean.user.LoginRespV3
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import com.hikvision.hikconnect.utils.Utils
import com.elvoro.iVMS.entity.LocalDeviceCameraPair
import com.ys.devicemgr.DeviceManager
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From
import com.ys.yslog.YsLog

import kotlinx.android.synthetic.main.fragment_hc_home_collection.*

import unnamed.AppContext as AppGlobals
import unnamed.AsyncLoginTask
import unnamed.PreferenceKeys as CacheKeys
import unnamed.CollectionAdapter2 as CollectionAdapter
import unnamed.AppUtils as CommonUtils
import unnamed.UserManager
import unnamed.FavoriteInfo
import unnamed.FavoriteItem
import unnamed.ChannelSelectManager as FavoriteManager
import unnamed.PreferenceKeys as GlobalPrefs
import unnamed.StaggeredSpacingDecoration
import unnamed.LoadingLayoutCreator
import unnamed.LogUtil
import unnamed.SaasOperationManager

class HomeCollectionListFragment : BaseFragment() {
    private var collectionAdapter: CollectionAdapter? = null
    /**
     * The banner child views are null until onViewCreated finds them inside the included banner
     * layout; refreshView fills their text and click listeners.
     */
    private var bannerImage: ImageView? = null
    private var bannerButton: Button? = null
    private var bannerTitle: TextView? = null
    private var bannerCloseButton: ImageView? = null
    private var bannerLayout: View? = null
    /**
     * True only when the convergence service exists and reports convergence enabled; if the
     * service is missing it keeps its default false.
     */
    private var coBrandingVisible = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_hc_home_collection, container, false)
    }

    override fun onResume() {
        super.onResume()
        // A null favorite list counts as zero, so the event carries "0" rather than failing; three
        // favorites log "3".
        var size = 0
        val favoriteList = FavoriteManager.getInstance().favoriteList
        if (null != favoriteList) {
            size = favoriteList.size
        }
        YsLog.log(AppBtnEvent(100065, size.toString() + ""))

        refreshView()
        // Posted 300 ms later rather than run at once, so the mask's visibility is measured after
        // the view tree has had time to lay out the refreshed content.
        pull_sv_hc_collection?.postDelayed({
            updateCoBrandingVisibility()
        }, 300)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bannerImage = view_hc_home_collection_banner.findViewById(R.id.customer_drainage_banner)
        bannerButton = view_hc_home_collection_banner.findViewById(R.id.goto_banner_info)
        bannerTitle = view_hc_home_collection_banner.findViewById(R.id.customer_drainage_banner_info)
        bannerCloseButton = view_hc_home_collection_banner.findViewById(R.id.close_button)
        bannerLayout = view_hc_home_collection_banner.findViewById(R.id.customer_drainage_banner_layout)

        // The first callback opens a group's settings and the second plays the group's channels;
        // both receive the tapped FavoriteInfo.
        collectionAdapter = CollectionAdapter(view.context, childFragmentManager, { set ->
            openFavoriteSetting(set)
        }, { item ->
            handleFavoriteItem(item)
        })

        val context = context
        // Two columns; the decoration below adds 6 dp start and 12 dp end spacing, converted to
        // pixels for this context.
        val gridManager = GridLayoutManager(context, 2)

        rv_hc_home_collection.layoutManager = gridManager
        rv_hc_home_collection.adapter = collectionAdapter
        rv_hc_home_collection.addItemDecoration(StaggeredSpacingDecoration(view.context).apply { startMargin = Utils.dp2px(getContext(), 6f); endMargin = Utils.dp2px(getContext(), 12f) })

        view_hc_home_collection_unlogin.findViewById<TextView>(R.id.login_visitor_login_tv)
            ?.setOnClickListener {
                // The waiting dialog is shown before the task starts and is dismissed in both the
                // error and the result callback.
                showWaitingDialog()
                val asyncLoginTask = AsyncLoginTask()
                // The login runnable runs on the task's own executor and reports back through the
                // listener below.
                asyncLoginTask.mExecutor.execute(AsyncLoginTask.LoginTaskRunnable(asyncLoginTask, object : AsyncListener<LoginRespV3, YSNetSDKException>() {
                    override fun onError(error: YSNetSDKException) {
                        dismissWaitingDialog()
                        // Two specific error codes get dedicated messages; any other code is
                        // appended to the generic failure text, so code 1234 shows the login_fail
                        // string followed by "1234".
                        when (error.errorCode) {
                            99991 -> showToast(R.string.login_fail_network_exception)
                            99999 -> showToast(R.string.server_exception)
                            else -> showToast("${getString(R.string.login_fail)}${error.errorCode}")
                        }
                    }

                    // The result body is not examined; any successful completion leads straight to
                    // the account page, and only while the fragment is still attached to an
                    // activity.
                    override fun onResult(result: LoginRespV3?, from: From) {
                        dismissWaitingDialog()
                        activity?.let {
                            ARouter.getInstance().navigation(ActivityUtilsService::class.java)
                                    .openAccountPage(it, true)
                        }
                    }
                  }))
            }
        view_hc_home_collection_unlogin.findViewById<TextView>(R.id.login_tv)
            .setOnClickListener {
                // Opens the user info page only while an activity is attached.
                activity?.let {
                    ARouter.getInstance().navigation(ActivityUtilsService::class.java)
                        .openUserInfoPage(it, true)
                }
            }

        // When the service cannot be resolved neither branch runs, so the strip keeps its layout
        // visibility and coBrandingVisible stays false.
        val convergenceService = ARouter.getInstance().navigation(OldConvergencePageService::class.java)
        if (convergenceService != null) {
            if(convergenceService.isConvergenceEnabled()){
                coBrandingVisible = true
                collection_co_branding_view?.visibility = View.VISIBLE
                collection_co_branding_view?.showCoBranding(convergenceService.isConvergenceEnabled(), convergenceService.getSiteName(), convergenceService.getUserAccount())

                // The mask shows the same enabled flag, site name and account;
                // updateCoBrandingVisibility uses whether this mask is on screen to decide whether
                // the strip is shown.
                collection_co_branding_view_mask.visibility = View.VISIBLE
                collection_co_branding_view_mask?.showCoBrandingMask(convergenceService.isConvergenceEnabled(), convergenceService.getSiteName(), convergenceService.getUserAccount())

            } else {
                coBrandingVisible = false
                collection_co_branding_view?.visibility = View.GONE
            }
        }

        pull_sv_hc_collection?.let {
            with(it) {
                // Refresh is synchronous, so onRefreshComplete is called right after refreshView;
                // Mode.BOTH enables pulling from either end.
                setLoadingLayoutCreator(LoadingLayoutCreator())
                setOnRefreshListener(object : PullToRefreshBase.OnRefreshListener<NestedScrollView>{
                    override fun onRefresh(refreshBase: PullToRefreshBase<NestedScrollView>?) {
                        refreshView()
                        pull_sv_hc_collection?.onRefreshComplete()
                    }
                })
                mode = IPullToRefresh.Mode.BOTH
            }
        }

        val refreshableView = pull_sv_hc_collection?.refreshableView
        refreshableView?.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (coBrandingVisible) {
                // bottomY is the largest scroll offset, content height minus viewport height; with
                // 1800 px of content in a 1200 px viewport it is 600, and only at scrollY 600 is
                // the strip shown directly.
                val bottomY = view.getChildAt(0).measuredHeight - view.measuredHeight
                if (scrollY == bottomY) {
                    collection_co_branding_view?.visibility = View.VISIBLE
                } else {
                    // Anywhere above the bottom the strip is hidden and then re-checked against
                    // the mask, which may put it back.
                    collection_co_branding_view?.visibility = View.GONE
                    updateCoBrandingVisibility()
                }
            }
        })
    }

    /**
     * getHitRect fills the rect with the scroll view's bounds, then getLocalVisibleRect writes the
     * mask's visible area into the same rect and returns whether any part of the mask is on
     * screen. The strip is visible only when the mask is on screen and co-branding is enabled; in
     * every other case it is hidden.
     */
    private fun updateCoBrandingVisibility() {
        val hitRect = Rect()
        val refreshableView = pull_sv_hc_collection?.refreshableView
        refreshableView?.getHitRect(hitRect)

        if (collection_co_branding_view_mask?.getLocalVisibleRect(hitRect) == true) {
            if (coBrandingVisible) {
                collection_co_branding_view?.visibility = View.VISIBLE
            } else {
                collection_co_branding_view?.visibility = View.GONE
            }
        } else {
            collection_co_branding_view?.visibility = View.GONE
        }
    }

    /**
     * Does nothing while detached, since context is null then; the group is identified to the
     * settings screen by its id under the "favorite_id" extra.
     */
    private fun openFavoriteSetting(favoriteInfo: FavoriteInfo) {
        YsLog.log(AppBtnEvent(100017))
        val context = context
        if (context != null) {
            val intent = Intent(context, FavoriteSettingActivity::class.java)
            intent.putExtra("favorite_id", favoriteInfo.favoriteId)
            startActivity(intent)
        }
    }

    /**
     * Items of type 1 are looked up locally, and only when logged in; type 2 items go through the
     * gateway API; any other type counts as enabled without a lookup. Items whose device cannot be
     * found are skipped and end up in neither list, so they are neither played nor named in the
     * warning.
     */
    private fun handleFavoriteItem(favoriteInfo: FavoriteInfo) {
        val favoriteItemList = favoriteInfo.favoriteItemList
        // An empty filtered list skips all checks and opens the group's settings instead of
        // playing.
        val list = CameraListUtils.filterFavoriteItems(favoriteItemList)

        val enabledFavoriteItem = mutableListOf<FavoriteItem>()
        val disabledFavoriteItem = mutableListOf<FavoriteItem>()

        if (list.isNotEmpty()) {
            var hasDisabled = false
            for (item in list) {
                if (item.deviceType == 1) {
                    // Without login there is no lookup, so every type 1 item is skipped.
                    val deviceInfoEx: DeviceInfoEx? = if (UserManager.isLoggedIn()) {
                        DeviceManager.getDevice(item.deviceSerial).local()?.deviceInfoEx
                    } else {
                        null
                    }
                    // 找不到设备的收藏项直接跳过
                    if (deviceInfoEx == null) {
                        continue
                    }
                    if (deviceInfoEx.isEnable()) {
                        enabledFavoriteItem.add(item)
                        continue
                    }
                    disabledFavoriteItem.add(item)
                } else if (item.deviceType == 2) {
                    val gatewayDevice = ARouter.getInstance().navigation(IGatewayBoxCommonApi::class.java)
                            ?.getDeviceInfoEx(item.deviceSerial)
                    // A missing gateway API or an unknown device skips the item, like a missing
                    // type 1 device.
                    if (!CommonUtils.isNotNull(gatewayDevice)) {
                        continue
                    }
                    if (gatewayDevice != null && gatewayDevice.isEnable()) {
                        enabledFavoriteItem.add(item)
                        continue
                    }
                    disabledFavoriteItem.add(item)
                } else {
                    // Type 0 and unknown types are always treated as enabled; startLivePlay builds
                    // local pairs for type 0 and drops the rest.
                    enabledFavoriteItem.add(item)
                    continue
                }
                // Reached only after an item was added to the disabled list, because every enabled
                // or skipped branch continues first.
                hasDisabled = true
            }

            // If every item was skipped, hasDisabled stays false and the else branch starts live
            // play with an empty list.
            if (hasDisabled) {
                //部分或者全部禁用
                if (enabledFavoriteItem.size == 0) {
                    //全部禁用
                    AlertDialog.Builder(getContext()).setMessage(R.string.all_channels_disabled_tips)
                            .setPositiveButton(R.string.i_know) { dialog, which -> }
                            .show()
                } else {
                    //部分禁用
                    val disabledCameraName = ArrayList<String>()
                    // Names are collected only for disabled items whose camera lookup succeeds
                    // with a non-empty name; two such cameras named Door and Yard give "Door,Yard"
                    // in the message.
                    for (item in disabledFavoriteItem) {
                        val cameraInfo: CameraInfo? = if (UserManager.isLoggedIn()) {
                            when (item.deviceType) {
                                1 -> DeviceManager.getCamera(item.deviceSerial, item.channelNo).local()?.cameraInfoEx
                                2 -> ARouter.getInstance().navigation(IGatewayBoxCommonApi::class.java)
                                        ?.getChannelDetail(item.deviceSerial, item.channelNo) as? CameraInfoEx
                                else -> null
                            }
                        } else {
                            null
                        }
                        if (CommonUtils.isNotNull(cameraInfo) && !cameraInfo?.cameraName.isNullOrEmpty()) {
                            disabledCameraName.add(cameraInfo!!.cameraName)
                        }
                    }

                    AlertDialog.Builder(getContext())
                            .setMessage(getString(R.string.partial_channels_disabled_tips, disabledCameraName.joinToString(",")))
                            .setNegativeButton(R.string.hc_public_cancel) { dialog, which -> }
                            .setPositiveButton(R.string.flow_c_ignore) {dialog, which ->
                                YsLog.log(AppBtnEvent(100070))

                                // Choosing ignore plays only the enabled items; cancel does
                                // nothing.
                                startLivePlay(enabledFavoriteItem)
                            }
                            .show()
                }
            } else {
                //没有禁用
                YsLog.log(AppBtnEvent(100070))
                startLivePlay(enabledFavoriteItem)
            }
        } else {
            openFavoriteSetting(favoriteInfo)
        }
    }

    /**
     * Type 0 builds a local pair from the local device id, channel number and channel type, type 1
     * a serial/channel pair, and type 2 asks the gateway API. Unknown types and null results are
     * dropped, and nothing starts if the live-play service cannot be resolved.
     */
    private fun startLivePlay(favoriteItemList: List<FavoriteItem>){
        val infos = ArrayList<SimpleDeviceCameraPair>()
        for (favoriteItem in favoriteItemList) {
            val pair: SimpleDeviceCameraPair? = when (favoriteItem.deviceType) {
                0 -> LocalDeviceCameraPair(favoriteItem.localDeviceId, favoriteItem.channelNo, favoriteItem.channelType)
                1 -> SimpleDeviceCameraPair(favoriteItem.deviceSerial, favoriteItem.channelNo)
                2 -> ARouter.getInstance().navigation(IGatewayBoxCommonApi::class.java)
                        ?.getCameraPair(favoriteItem.deviceSerial, favoriteItem.channelNo)
                else -> null
            }
            if (pair != null) {
                infos.add(pair)
            }
        }
        val livePlayService = ARouter.getInstance().navigation(LivePlayService::class.java)
        if (livePlayService != null) {
            livePlayService.startLivePlayByPairs(activity, infos, false)
        }
    }

    private fun refreshView() {
        val favoriteList = FavoriteManager.getInstance().favoriteList
        val deviceList = CameraListUtils.getDeviceList()
        val device = DeviceManager.getDevice()
        var isNotShowBanner = true
        // The adapter is updated only when there are devices and at least one favorite; otherwise
        // it keeps whatever it showed before.
        if (!deviceList.isEmpty() && favoriteList != null && favoriteList.size > 0) {
            collectionAdapter?.let {
                with(it) {
                    favorites = favoriteList
                    val homeCardCollectionIndexCache = CacheKeys.homeCardCollectionIndexCache.get()
                    if (homeCardCollectionIndexCache != null && !homeCardCollectionIndexCache.isEmpty()) {
                        // Sorts by each favorite's cached position keyed by its id as a string.
                        // Ids missing from the cache compare as null and sort first, and the sort
                        // is stable: with cache {"7":0,"3":1}, favorites 3, 9, 7 become 9, 7, 3.
                        favorites.sortWith(compareBy { favorite -> homeCardCollectionIndexCache[favorite.favoriteId.toString()] })
                    }
                    notifyDataSetChanged()
                }
            }
        }
        //显示Banner
        val saasData = SaasOperationManager.operationData
        // Only operation data of type "6" can show the banner; any other data leaves
        // isNotShowBanner true.
        if (saasData != null && saasData.type == "6") {
            //获取关闭banner时候存储的app版本
            val preVersion = CacheKeys.bannerCloseVersion.get()?:0
            val packageInfo = AppGlobals.instance.context.packageManager
                    .getPackageInfo(AppGlobals.instance.packageName, 0)
            val appVersion = packageInfo.versionCode

            val grayType = GlobalPrefs.bannerGrayType.get()
            var targetGray = 0
            // Gray type 1 needs at least one device; gray type 2 needs more than five, so six
            // devices qualify and five do not; any other or missing type keeps targetGray at 0.
            if (grayType != null && grayType == 1 && !device.isEmpty()) {
                //有设备时显示banner
                targetGray = 1
            } else if (grayType != null && grayType == 2 && !device.isEmpty() && device.size > 5) {
                //超过5个设备显示banner
                targetGray = 1
            }

            //banner 灰度逻辑：没有设备的时候不显示
            isNotShowBanner = (targetGray == 0 || preVersion >= appVersion)

            // Shown only if allowed by the gray rules and not closed in this or a later version:
            // closed at version 120 and running 120 stays hidden, while running 121 shows it
            // again.
            if(!isNotShowBanner){
                //当已关闭banner的app版本，小于当前版本的时候banner打开
                view_hc_home_collection_banner?.visibility = View.VISIBLE
                bannerTitle?.text = saasData.entry.title
                bannerButton?.text = saasData.entry.content

                // Both the image and the button open the entry URL with ACTION_VIEW; a blank URL
                // makes the tap do nothing.
                bannerImage?.setOnClickListener { view ->
                    if (saasData.entry.url.isNotBlank()) {
                        val uri = Uri.parse(saasData.entry.url)
                        startActivity(Intent(Intent.ACTION_VIEW, uri))
                    }
                }

                bannerButton?.setOnClickListener { view ->
                    if (saasData.entry.url.isNotBlank()) {
                        val uri = Uri.parse(saasData.entry.url)
                        startActivity(Intent(Intent.ACTION_VIEW, uri))
                    }
                }
                // Closing goes through a chooser dialog; the chosen type is not used, and any
                // choice records the current version code and hides the banner until the version
                // increases.
                bannerCloseButton?.setOnClickListener { view ->
                    val dialog = BannerTypeChooseFragmentDialog()
                    dialog.listener = object : BannerTypeChooseFragmentDialog.OnTypeChosenListener {
                        override fun onTypeChosen(type: Int) {
                            //查看关闭前的app版本号，并存储
                            try {
                                val  packageInfo = AppGlobals.instance.context.packageManager
                                        .getPackageInfo(AppGlobals.instance.packageName, 0)
                                CacheKeys.bannerCloseVersion.set(packageInfo.versionCode)
                                LogUtil.logDebug("BaseChannelListFragment", "Banner 当前版本:${packageInfo.versionCode}")
                            } catch (e: PackageManager.NameNotFoundException) {
                                e.printStackTrace()
                            }

                            view_hc_home_collection_banner.visibility = View.GONE
                        }
                    }
                    dialog.show(childFragmentManager, "BannerTypeChooseFragmentDialog")
                }
            }

        }
        // Covers every case that does not show it: no data, a wrong type, the gray rules or an
        // earlier close.
        if(isNotShowBanner){
            view_hc_home_collection_banner?.visibility = View.GONE
        }
        //未登录的时候显示未登录视图
        view_hc_home_collection_unlogin.visibility = if (ARouter.getInstance().navigation(HikConnectSDKService::class.java)?.isLogin()== true) View.GONE else View.VISIBLE
        // The prompt is hidden only when the login service resolves and reports logged in;
        // whenever it is shown, the visitor login link inside it is hidden.
        if (view_hc_home_collection_unlogin.visibility == View.VISIBLE) {
            view_hc_home_collection_unlogin.findViewById<TextView>(R.id.login_visitor_login_tv)?.visibility = View.GONE
        }
    }
}
