/*
 * Builds the row data for the channel list page, drives refreshing and device loading, and caps
 * how many cameras can be checked. refreshAll runs a RefreshTask on the shared thread pool. That
 * task either asks the view for a throttled refresh when signed in, or refreshes the channel list
 * directly when not; the device loader is restarted only when signed in. buildDataList appends
 * rows in a fixed order: banner, memory channels, favorites, then my devices. Abstract flags
 * decide which of these a subclass page shows. The two step-timing methods share two flags, so the
 * overall timing record stops only after both have run, in either order.
 */
package com.hikvision.hikconnect.cameralist.base.page

import android.app.Activity
import android.os.AsyncTask
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.axiom2.widget.ActionSheetListDialog
import com.hikvision.hikconnect.cameralist.R
import com.hikvision.hikconnect.gateway.box.api.arouter.api.IGatewayBoxCommonApi
import com.hikvision.hikconnect.hikrouter.api.arouter.IRouterDeviceBizApi
import com.hikvision.hikconnect.log.dclog.event.timeconsuming.TimeConsumingEzLogTools
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.others.CameraListUtils
import com.hikvision.hikconnect.sdk.app.BasePresenter
import com.hikvision.hikconnect.sdk.arouter.OldConvergencePageService
import com.hikvision.hikconnect.sdk.arouter.deviceadd.AddModuleNavigateService
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.pre.http.bean.user.LoginRespV3
import com.hikvision.hikconnect.sdk.pre.model.camera.CameraInfoExt
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.elvoro.iVMS.entity.LocalDevice
import com.elvoro.iVMS.entity.LocalDeviceCameraPair
import com.ys.devicemgr.DeviceManager
import com.ys.devicemgr.loader.DeviceListLoader
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From
import unnamed.AppContext
import unnamed.AppLogger
import unnamed.AsyncLoginTask
import unnamed.BannerConfig
import unnamed.BannerItem
import unnamed.CameraListItemClickListener
import unnamed.ChannelCacheManager
import unnamed.ChannelDevice
import unnamed.ChannelSelectManager
import unnamed.CloudDomainProvider
import unnamed.CommonHelpers
import unnamed.IDeviceInfo
import unnamed.MemoryChannelList
import unnamed.PreferenceKeys
import unnamed.RefreshTask
import unnamed.SaasOperationManager
import unnamed.SectionHeader

abstract class BaseChannelListPresenter(val baseChannelListView: BaseChannelListContract.View) : BasePresenter(
    baseChannelListView
), BaseChannelListContract.Presenter {

    /**
     * Set by markStepOneDone and never reset here, so a later call of either step method finds the
     * other flag still true.
     */
    var timeStep1Done = false
    var timeStep2Done = false
    var actionSheetDialog: ActionSheetListDialog<ActionSheetListDialog.ItemInfo>? = null
    /**
     * Taken once at construction; refreshAll restarts it and loadDevices starts it, both only when
     * signed in.
     */
    val deviceListLoader: DeviceListLoader<DeviceInfoExt, CameraInfoExt> = DeviceManager.getListLoader()
    val actionItems = ArrayList<ActionSheetListDialog.ItemInfo>()
    /**
     * Signed-out users get the login prompt and the refreshing indicator at once, while the
     * background task still refreshes the local channel list.
     */
    override fun refreshAll() {
        baseChannelListView.showRefreshingList()
        if (!AppContext.getInstance().isLoggedIn) {
            baseChannelListView.showDeviceListAfterLogin()
        }

        RefreshTask {
            if (AppContext.getInstance().isLoggedIn) {
                baseChannelListView.requestRefresh()
            } else {
                baseChannelListView.refreshChannelList(true)
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)

        // The router environment is set up only when the router service is registered; otherwise
        // navigation yields null and the call is skipped.
        ARouter.getInstance().navigation(IRouterDeviceBizApi::class.java)
            .takeIf { it != null }?.initRouterEnv()


        // The cloud device loader is restarted only for a signed-in account, after the refresh
        // task has been queued.
        if (!AppContext.getInstance().isLoggedIn) return
        deviceListLoader.restart()

    }

    /**
     * When signed out there is nothing for the loader to fetch, so the refresh layout is reset and
     * a list rebuild is requested instead.
     */
    override fun loadDevices() {
        if (AppContext.getInstance().isLoggedIn) {
            deviceListLoader.start()
        } else {
            baseChannelListView.resetRefreshLayout()
            baseChannelListView.requestRefresh()
        }
    }
    override fun getDataList(): MutableList<Any> {
        return buildDataList()
    }
    /**
     * Matches local and cloud device rows by device ID and returns the first hit. When nothing
     * matches it returns 0, so callers scroll to the top.
     */
    override fun findDevicePosition(addDeviceId: String, dataLists: List<Any>): Int {
        for (i in dataLists.indices) {
            val item = dataLists[i]
            if (item is LocalDevice) {
                if (addDeviceId == item.deviceID) return i
            } else if (item is DeviceInfoEx) {
                if (addDeviceId == item.deviceID) return i
            }
        }
        return 0
    }


    /**
     * Whichever step finishes second also stops the overall MAIN timing record.
     */
    override fun markStepOneDone() {
        timeStep1Done = true
        TimeConsumingEzLogTools.stopTime1(TimeConsumingEzLogTools.Category.MAIN.value)
        if (timeStep1Done && timeStep2Done) {
            TimeConsumingEzLogTools.stopRecordTime(TimeConsumingEzLogTools.Category.MAIN.value)
        }
    }

    override fun markStepTwoDone(success: Boolean) {
        timeStep2Done = true
        // The custom info tag depends on two things: bannerMode 1 picks one success/failure pair,
        // and any other mode picks the other pair.
        val value = when (BannerConfig.bannerMode.get()) {
            1 -> if (success) "ls" else "lf"
            else -> if (success) "cs" else "cf"
        }
        TimeConsumingEzLogTools.setCustomInfo(TimeConsumingEzLogTools.Category.MAIN.value, value)
        TimeConsumingEzLogTools.stopTime2(TimeConsumingEzLogTools.Category.MAIN.value)
        if (timeStep1Done && timeStep2Done) {
            TimeConsumingEzLogTools.stopRecordTime(TimeConsumingEzLogTools.Category.MAIN.value)
        }
    }


    /**
     * Shows a waiting dialog and runs the login runnable on the task's own executor. Both
     * callbacks dismiss the dialog before acting.
     */
    override fun visitorLogin() {
        baseChannelListView.showWaitingDialog()

        val asyncLoginTask =
            AsyncLoginTask()
        val asyncListener = object : AsyncListener<LoginRespV3, YSNetSDKException>() {
            override fun onError(t: YSNetSDKException) {
                baseChannelListView.dismissWaitingDialog()
                when (t.errorCode) {
                    // This one error code opens the user-transferring dialog; every other code
                    // goes to showLoginError.
                    89978 -> baseChannelListView.showUserTransferringDialog()
                    else -> baseChannelListView.showLoginError(t.errorCode)
                }
            }

            override fun onResult(result: LoginRespV3, from: From) {
                baseChannelListView.dismissWaitingDialog()
                baseChannelListView.openActivityUtils()
            }

        }
        asyncLoginTask.mExecutor.execute(AsyncLoginTask.LoginTaskRunnable(asyncLoginTask, asyncListener))
    }

    override fun openOldConvergencePage() {
        val navigation = ARouter.getInstance().navigation(OldConvergencePageService::class.java)
        navigation.resetConvergence()
        val service = ARouter.getInstance().navigation(OldConvergencePageService::class.java)
        val disposable = service.requestSiteList(null)
        if (disposable != null) {
            addDisposable(disposable)
        }
    }

    override fun navigateToAddModule(activity: Activity) {
        val navigation = ARouter.getInstance().navigation(AddModuleNavigateService::class.java)
        navigation?.refreshAddDeviceList()
        ARouter.getInstance().navigation(AddModuleNavigateService::class.java)
            .openAddDeviceSuccess(activity)
    }

    /**
     * The order of rows here is the order shown on screen, and subclasses can reshape each section
     * through the open add* hooks.
     */
    open fun buildDataList(): MutableList<Any> {
        val dataList = mutableListOf<Any>()
        val currentDeviceList = CameraListUtils.instance.currentDeviceList
        val inShareDevices = DeviceManager.getDevice()

        // 1. 添加 Banner
        if (isBannerEnabled() && isBannerAllowed()) {
            // The banner needs operation data of type "6", an app version newer than the one at
            // which the banner was closed, and enough devices. Mode 1 needs at least one device
            // and mode 2 needs more than five, so mode 2 with 6 devices passes while 5 fails.
            SaasOperationManager.operationData.takeIf { data ->
                data?.type == "6" && isAppUpdated() &&
                    (BannerConfig.bannerMode.get() == 1 && inShareDevices.isNotEmpty() ||
                        BannerConfig.bannerMode.get() == 2 && inShareDevices.isNotEmpty() && inShareDevices.size > 5)
            }?.let {
                addBannerItem(
                    dataList,
                    BannerItem(
                        it.entry.title,
                        it.entry.content,
                        it.entry.imgUrl,
                        it.entry.url
                    )
                )
            }

        }
        isBannerEnabled()

        // 2. 添加内存通道
        if (hasMemoryChannels()) {
            val memoryChannels = CameraListUtils.instance.filterMemoryChannels(
                (ChannelCacheManager.getInstance() as ChannelCacheManager).allChannelWithClone)
                // All memory channels go into a single MemoryChannelList row. If every channel is
                // dropped below, that row still appears with an empty pair list.
                if (memoryChannels.isNotEmpty()) {
                    val devicePairs = ArrayList<SimpleDeviceCameraPair>()

                    for (channel in memoryChannels) {
                        // Type 0 builds a local pair from the database id, 1 a pair from the
                        // serial number, and 2 asks the gateway box service. Missing services,
                        // null results and other types are skipped.
                        val pair: SimpleDeviceCameraPair? = when (channel.deviceType) {
                            0 -> LocalDeviceCameraPair(channel.deviceDbId, channel.channelNo, channel.channelType)
                            1 -> SimpleDeviceCameraPair(channel.deviceSerialNo, channel.channelNo)
                            2 -> ARouter.getInstance().navigation(IGatewayBoxCommonApi::class.java)?.getCameraPair(channel.deviceSerialNo, channel.channelNo)
                            else -> null
                        }

                        pair?.let { devicePairs.add(it) }
                    }
                    dataList.add(MemoryChannelList(devicePairs))
                }
        }

        // 3. 添加收藏夹
        if (isFavoriteVisible()) {
            addFavoriteSection(dataList, currentDeviceList)
        }

        // 4. 添加我的设备
        if (isMyDeviceVisible()) {
            addMyDeviceSection(dataList, currentDeviceList)
        }

        return dataList
    }
    /**
     * 是否显示“收藏夹”
     */
    abstract fun isFavoriteVisible(): Boolean

    /**
     * 是否显示“我的设备”
     */
    abstract fun isMyDeviceVisible(): Boolean

    /**
     * 是否筛选有视频通道的设备
     */
    abstract fun isFilterByCamera(): Boolean

    /**
     * 是否存在内存通道
     */
    abstract fun hasMemoryChannels(): Boolean

    /**
     * 是否启用横幅
     */
    abstract fun isBannerEnabled(): Boolean

    /**
     * 最大通道数量
     */
    abstract fun getMaxChannelCount(): Int

    /**
     * Subclasses can override this to veto the banner even when isBannerEnabled is true.
     */
    open fun isBannerAllowed(): Boolean {
        return true
    }

    open fun addBannerItem(dataList: MutableList<Any>, bannerInfo: BannerItem) {
        dataList.add(bannerInfo)
    }

    // Helper function to add "收藏夹" section

    open fun addFavoriteSection(
        dataList: MutableList<Any>,
        currentDeviceList: List<IDeviceInfo>,
    ) {
        // The favorites section is added only when there are current devices, at least one
        // favorite and a live context for the header string.
        val mutableList =
            ChannelSelectManager.getInstance().favoriteDevices
        if (currentDeviceList.isNotEmpty() && mutableList.size > 0 && baseChannelListView.getContext() != null) {
            addSectionHeader(dataList, baseChannelListView.getContext()!!.getString(R.string.decice_manage_collection))
            dataList.addAll(mutableList)
        }
    }

    // Helper function to add "我的设备" section
    open fun addMyDeviceSection(
        dataList: MutableList<Any>,
        currentDeviceList: List<IDeviceInfo>,
    ) {
        // When filtering by camera, devices with an empty camera list are left out of "my
        // devices".
        var devicesToShow = currentDeviceList
        if(isFilterByCamera()) devicesToShow = filterDevicesWithCameras(devicesToShow)

        if (devicesToShow.isNotEmpty() && baseChannelListView.getContext() != null) {
            addSectionHeader(dataList, baseChannelListView.getContext()!!.getString(R.string.my_device))
            dataList.addAll(devicesToShow)
        }
    }

    open fun addSectionHeader(dataList: MutableList<Any>, name: String) {
        val sectionHeader = SectionHeader(name)
        dataList.add(sectionHeader)
    }


    override fun isBannerDisabled() = false;

    override fun isSpecialVersion(): Boolean {
        return CloudDomainProvider.getDomainType() == 211
    }

    /**
     * An unset close version counts as 0, so any installed versionCode above 0 allows the banner.
     * For example, if the banner was closed at 120 and the app is now 121, this returns true.
     */
    fun isAppUpdated(): Boolean {
        val lastClose = PreferenceKeys.bannerCloseVersion.get() ?: 0
        val info = AppContext.getInstance().context.packageManager.getPackageInfo(
            AppContext.getInstance().packageName, 0
        )
        return lastClose < info.versionCode
    }

    /**
     * Keeps input order and copies only devices whose camera list is not empty.
     */
    fun filterDevicesWithCameras(
        deviceInfoList: List<IDeviceInfo>,
    ): List<IDeviceInfo> {
        val newDeviceList =
            CommonHelpers.newEmptyListParam<IDeviceInfo>(deviceInfoList, "deviceInfoList")
        val iterator: Iterator<*> = deviceInfoList.iterator()
        while (iterator.hasNext()) {
            val deviceInfo = iterator.next() as IDeviceInfo
            if (deviceInfo.cameraListObj.size > 0) newDeviceList.add(deviceInfo)
        }
        return newDeviceList
    }
    /**
     * 单个设备的“多/单选中状态”判定
     */
    override fun hasSelectedCamera(iDeviceInfo: IDeviceInfo): Boolean {
        var have = false
        val iterator = iDeviceInfo.cameraListObj.iterator()
        while (iterator.hasNext()) {
            val camera = iterator.next() as ChannelDevice
            val cameraListener: CameraListItemClickListener = baseChannelListView
            if (cameraListener.isCameraChecked(camera)) {
                have = true
                break
            }
        }
        return have
    }


    /**
     * 最大通道数限制
     */
    open fun interceptAddChannel(iDeviceInfo: IDeviceInfo): Boolean {
        AppLogger.logDebug(
            "HomeLineChannelListPresenter",
            "interceptAddChannel isHaveChannelSelect : " + hasSelectedCamera(
                iDeviceInfo
            ) + " checkCameraListSize : " + baseChannelListView.getCheckCameraList().size + " cameraListSize : " + iDeviceInfo.cameraListSize
        )
        var count = 0
        if (!hasSelectedCamera(iDeviceInfo) && baseChannelListView.getCheckCameraList().size + iDeviceInfo.cameraListSize > getMaxChannelCount()) {
            val maxChannelCount = getMaxChannelCount()
            val iterator = iDeviceInfo.cameraListObj.iterator()
            val tempCameraList = ArrayList<ChannelDevice>()
            var i = 0
            // j is the remaining room. When it is 0, no camera is added, but the view is still
            // notified and true is returned.
            val j = maxChannelCount - baseChannelListView.getCheckCameraList().size
            while (iterator.hasNext() && j != i) {
                val camera = iterator.next() as ChannelDevice
                if (!baseChannelListView.isCameraChecked(camera)) {
                    tempCameraList.add(camera)
                    baseChannelListView.replaceCheckedCamera(camera)
                    ++i
                }
            }
            ++count
            baseChannelListView.notifyCameraListChanged()
        }
        return count != 0
    }


}
