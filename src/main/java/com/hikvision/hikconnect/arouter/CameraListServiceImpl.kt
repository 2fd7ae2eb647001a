/*
 * Provides the camera-list service behind an ARouter route: it builds the channel list fragments,
 * answers device-type, title and home-mode queries, and runs the favorite flow. The favorite flow
 * starts in showCameraPicker. Its OK button runs saveFavoriteAfterNameCheck, which validates the
 * name and creates a new favorite. Its "add to existing" button closes the dialog and opens
 * FavoriteSelectDialog, whose pick runs addCamerasToFavorite. A rejected name shows a prompt whose
 * OK reopens showCameraPicker with the same selection and callback. All favorite state lives in
 * the ChannelSelectManager singleton, and the callback is called with true only after one of the
 * two paths has stored channels.
 */
package com.hikvision.hikconnect.arouter

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.cameralist.home.HomeChannelListFragment
import com.hikvision.hikconnect.cameralist.live.line.page.LiveLineChannelListFragment
import com.hikvision.hikconnect.cameralist.liveone.line.page.LiveOneLineChannelListFragment
import com.hikvision.hikconnect.cameralist.msgFilter.EventMessageFilterActivity
import com.hikvision.hikconnect.cameralist.play.PlayLineChannelListFragment
import com.hikvision.hikconnect.cameralist.playback.line.page.PlaybackLineChannelListFragment
import com.hikvision.hikconnect.gateway.box.api.arouter.api.IGatewayBoxCommonApi
import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.hikvision.hikconnect.msg.api.filter.HcFilterChannelBean
import com.hikvision.hikconnect.msg.api.filter.HcFilterDateBean
import com.hikvision.hikconnect.others.CameraListUtils
import com.hikvision.hikconnect.routertemp.api.arouter.cameralist.DeviceListService
import com.hikvision.hikconnect.sdk.arouter.CameraListService
import com.hikvision.hikconnect.sdk.arouter.IHcCommonService
import com.hikvision.hikconnect.sdk.cameralist.HomeMode
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.sdk.pre.model.qrcode.QRRequestDeviceShare
import com.hikvision.hikconnect.utils.JsonUtils
import com.hikvision.hikconnect.utils.Utils
import com.elvoro.iVMS.entity.LocalDevice
import com.ys.devicemgr.DeviceManager
import com.ys.yslog.YsLog

import java.util.ArrayList
import java.util.Calendar

import org.greenrobot.eventbus.EventBus

import unnamed.AlertDialog2
import unnamed.AlertDialogBuilder
import unnamed.BannerConfig
import unnamed.ChannelItem
import unnamed.ChannelDevice
import unnamed.ChannelNumberCache
import unnamed.ChannelSelectManager
import unnamed.CommonHelpers
import unnamed.DeviceInfo2
import unnamed.DeviceUpgradeWarningHelper
import unnamed.ErrorCodeHelper
import unnamed.FavoriteItem
import unnamed.FavoriteSelectDialog
import unnamed.LocalDeviceManager
import unnamed.PreferenceKeys
import unnamed.QuestionnaireHolder
import unnamed.R
import unnamed.UserManager
import unnamed.ViewIds2

/**
 * Registered under this ARouter path and implementing both CameraListService and
 * DeviceListService. The class holds no fields, so every call works on shared singletons and
 * caches.
 */
@Route(path = "/cameralist/service")
class CameraListServiceImpl : CameraListService, DeviceListService {

    /**
     * 显示添加收藏夹弹框，包括收藏夹名称以及命名区域，以及添加到已有的收藏夹的区域
     * 如果当前收藏夹列表数据为空的时候，则隐藏底部的添加到已有的收藏夹按钮，反之则显示
     * @param context Context
     * @param built 已选通道
     * @param callback 保存成功的回调
     */
    override fun showCameraPicker(
        context: Context,
        built: List<ChannelDevice>,
        callback: (Boolean) -> Unit
    ) {
        val favoriteNameForm = LayoutInflater.from(context).inflate(R.layout.channel_favorite_live, null)
        val favoriteName = favoriteNameForm
            .findViewById<View>(ViewIds2.channel_favorite_nameedit) as EditText
        val addFavoriteBtn = favoriteNameForm
            .findViewById<View>(ViewIds2.add_favorite_tv) as TextView
        // The "add to existing favorite" button is shown only when getFavorites() is non-empty; a
        // size of 0 gives GONE.
        addFavoriteBtn.visibility =
            if (ChannelSelectManager.getInstance().getFavorites().size == 0)
                View.GONE
            else View.VISIBLE
        val builder = AlertDialogBuilder.Builder(context)
        builder.setTitle(R.string.kFavoriteName)
        builder.contentView = favoriteNameForm
        // On a rejected name, saveFavoriteAfterNameCheck shows a prompt whose OK inflates a
        // brand-new picker, so the text typed here is not carried over.
        builder.setPositiveButton(R.string.hc_public_ok) { dialog, which ->
            this.saveFavoriteAfterNameCheck(
                favoriteName, context, built,
                this, callback, dialog, which
            )
        }
        // Cancel only empties the name field and never calls the callback, so the caller gets no
        // result for a cancelled dialog.
        builder.setNegativeButton(R.string.hc_public_cancel) { dialog, which -> clearFavoriteName(favoriteName, dialog, which) }
        // The dialog must exist before the button listener is set, because that listener dismisses
        // this exact instance.
        val alertDialog = builder.create()
        addFavoriteBtn.setOnClickListener {
            showFavoriteSelectDialog(
                alertDialog,
                context,
                this,
                built,
                callback,
                it
            )
        }
        addFavoriteBtn.setTextColor(
            context.resources.getColor(
                R.color
                    .common_dialog_btn_selector
            )
        )
        alertDialog.show()
    }

    /**
     * 方法描述：保存收藏夹
     * 逻辑：若未设置收藏夹名称则提示设置收藏夹名称，
     * 名称可用时将已选通道保存为新的收藏夹，保存成功后回调callback
     *
     * @param favoriteName 收藏夹名称
     * @param context      上下文
     * @param built        已选Camera的列表
     * @param callback 保存成功的回调
     */
    private fun saveFavoriteAfterNameCheck(
        favoriteName: EditText,
        context: Context,
        built: List<ChannelDevice>,
        service: CameraListServiceImpl,
        callback: (Boolean) -> Unit, dialog:
        DialogInterface?,
        which: Int
    ) {
        // Logs the OK button press as an app button event before any validation runs.
        YsLog.log(AppBtnEvent(110024))
        //判断,如果未设置收藏夹名称，提示设置收藏夹名称
        if (TextUtils.isEmpty(favoriteName.text.toString())) {
            AlertDialog2.ShareDialogBuilder(context)
                .setTitle(R.string.kPrompt)
                .setMessage(R.string.kErrorFavoriteNameNull)
                .setPositiveButton(R.string.hc_btn_ensure) { positiveDialog: DialogInterface, positiveWhich: Int ->
                    //注意：确定时再次弹出收藏夹命名框
                    service.showAddFavoriteDialogOnEmptyName(service, context, built, callback, positiveDialog, positiveWhich)
                }
                .show()
        } else {
            //判断,如果设置收藏夹名称错误提示，-->提示设置收藏夹名称
            val newFavoriteName = favoriteName.text.toString()
            val manager = ChannelSelectManager.getInstance()
            // 校验名称：非空、收藏夹数量少于32个且名称不重复
            val isNameValid: Boolean
            // The name is rejected in three cases: it is empty, 32 favorites already exist, or the
            // name is already taken. Each case records its own error code in ErrorCodeHelper
            // before the prompt below.
            if (TextUtils.isEmpty(newFavoriteName)) {
                ErrorCodeHelper.getInstance().setLastErrorCode(5116)
                isNameValid = false
            } else if (manager.favoriteList.size < 32) {
                var nameExists = false
                // A duplicate is an exact equals match against every stored favorite name; the
                // scan stops at the first hit.
                for (favorite in manager.favoriteList) {
                    if (favorite.name.equals(newFavoriteName)) {
                        nameExists = true
                        break
                    }
                }
                if (nameExists) {
                    ErrorCodeHelper.getInstance().setLastErrorCode(5107)
                    isNameValid = false
                } else {
                    isNameValid = true
                }
            } else {
                ErrorCodeHelper.getInstance().setLastErrorCode(5106)
                isNameValid = false
            }
            // Every rejection shows the same name-exists message, whichever error code was set,
            // and returns without saving or calling the callback.
            if (!isNameValid) {
                AlertDialog2.ShareDialogBuilder(context)
                    .setTitle(R.string.kPrompt)
                    .setMessage(R.string.kErrorFavoriteNameExist)
                    .setPositiveButton(R.string.hc_btn_ensure) { positiveDialog: DialogInterface, positiveWhich: Int ->
                        //注意：确定时再次弹出收藏夹命名框
                        service.showAddFavoriteDialogOnDuplicateName(service, context, built, callback, positiveDialog, positiveWhich)
                    }
                    .show()
                return
            }
            val fragmentChildList = built
            // A selection of more than 128 channels is refused with a toast and nothing is saved;
            // exactly 128 passes.
            val max = 128
            if (fragmentChildList.size > max) {
                Utils.showToastMessage(
                    context, context.getString(
                        R.string.channel_select_max,
                        max
                    )
                )
                return
            }

            val name = favoriteName.text.toString()
            // The new favorite is created with id -1 and filled with items before it is handed to
            // addFavorite.
            val newFavorite = ChannelItem(name, -1)
            for (child in fragmentChildList) {
                // Each selected channel becomes a FavoriteItem chosen by deviceAddType: 0 for a
                // local device, 2 for a gateway and 1 for a cloud channel. The item is built only
                // if the backing device can be found.
                val favoriteItem =
                    if (child.deviceAddType == 0) {
                        // 本地设备
                        val localDevice: LocalDevice? =
                            LocalDeviceManager.getInstance().getDeviceById(child.deviceId.toInt().toLong())
                        if (localDevice != null) {
                            FavoriteItem(
                                -1, child.deviceId,
                                child.deviceAddType,
                                child.deviceId.toInt().toLong(), child.channelType,
                                child.channelNo
                            )
                        } else {
                            null
                        }
                    } else if (child.deviceAddType == 2) {
                        // 网关设备
                        val api = ARouter.getInstance().navigation(IGatewayBoxCommonApi::class.java)
                        val gatewayInfo = api?.getGatewayInfo(child.deviceId)
                        if (gatewayInfo != null) {
                            FavoriteItem(
                                1,
                                child.deviceId,
                                child.deviceAddType,
                                -1,
                                child.channelType,
                                child.channelNo
                            )
                        } else {
                            null
                        }
                    } else {
                        if (child.deviceAddType == 1) {
                            //指定云通道，而不是当前用户下全部云通道
                            val deviceInfoEx = if (UserManager.isLoggedIn()) {
                                DeviceManager.getDevice(child.deviceId).local()?.getDeviceInfoEx()
                            } else {
                                null
                            }
                            if (deviceInfoEx != null) {
                                FavoriteItem(
                                    1,
                                    child.deviceId,
                                    child.deviceAddType,
                                    -1,
                                    child.channelType,
                                    child.channelNo
                                )
                            } else {
                                null
                            }
                        } else null
                    }
                // favoriteItem is null when the device cannot be found, when the user is not logged
                // in for cloud channels, or when deviceAddType is not 0, 1 or 2. That null is
                // passed on as is.
                newFavorite.addFavoriteItem(favoriteItem)
            }

            // The favorite is stored before the toast and the callback, so the callback code
            // already sees the saved favorite.
            ChannelSelectManager.getInstance().addFavorite(newFavorite)
            Utils.showToast(context, R.string.add_device_adding_succeed)

            callback.invoke(true)//回调是否真的保存成功了
        }
    }

    /**
     * Reopens a fresh name dialog with the same selection and callback after the empty-name prompt
     * is confirmed.
     */
    private fun showAddFavoriteDialogOnEmptyName(
        service: CameraListServiceImpl,
        context: Context,
        built: List<ChannelDevice>,
        callback: (Boolean) -> Unit,
        dialog: DialogInterface?,
        which: Int
    ) {
        service.showCameraPicker(context, built, callback)
    }

    /**
     * Same as above, but reached from the prompt shown for a rejected name.
     */
    private fun showAddFavoriteDialogOnDuplicateName(
        service: CameraListServiceImpl,
        context: Context,
        built: List<ChannelDevice>,
        callback: (Boolean) -> Unit,
        dialog: DialogInterface?,
        which: Int
    ) {
        service.showCameraPicker(context, built, callback)
    }

    /**
     * 方法描述：收藏夹名称清楚点击事件
     * 逻辑：收藏夹名称清除点击事件 设置收藏夹名称为空
     *
     * @param favoriteName 收藏夹名称
     */
    private fun clearFavoriteName(favoriteName: EditText, dialog: DialogInterface?, which: Int) {
        favoriteName.setText("")
    }

    /**
     * 点击“添加到已有收藏夹”：先关闭当前对话框，再弹出收藏夹选择框
     *
     * @param alertDialog
     * @param context
     * @param built
     */
    private fun showFavoriteSelectDialog(
        alertDialog: AlertDialogBuilder,
        context: Context,
        service: CameraListServiceImpl,
        built: List<ChannelDevice>,
        callback: (Boolean) -> Unit, view:
        View
    ) {
        YsLog.log(AppBtnEvent(110025))
        // The name dialog is closed first. The chosen ChannelItem from the selection dialog is
        // then passed to addCamerasToFavorite together with the original selection and callback.
        alertDialog.dismiss()

        FavoriteSelectDialog(context) { item -> service.addCamerasToFavorite(service, context, built, callback, item) }
    }

    /**
     * 方法描述：保存收藏夹方法
     * 逻辑：点击收藏列表中的收藏夹的时候，收藏方法，for循环，设置重复收藏的过滤，
     * 去除掉重复收藏的，需要保存的收藏加入list并保存
     *
     * @param built 收藏的list
     * @param item 选中的收藏夹
     */
    private fun addCamerasToFavorite(
        service: CameraListServiceImpl,
        context: Context,
        built: List<ChannelDevice>,
        callback: (Boolean) -> Unit,
        item: ChannelItem
    ) {
        val manager = ChannelSelectManager.getInstance()
        val itemId = item.id
        // The favorite is read again from the manager by id, so the stored favorite is used in
        // place of the object the dialog passed in.
        val item = manager.getFavoriteById(itemId)
        val newFilterDataList =
            ArrayList<ChannelDevice>()
        var i = 0
        val size =
            built.size
        // For each selected channel, every stored item of the favorite is turned back into a
        // ChannelDevice: deviceType 1 through DeviceManager, 2 through the gateway API, and
        // anything else through LocalDeviceManager. The channel is dropped when a resolved object
        // is the same instance (===) as the selected one. Example: with A and B selected, if
        // resolving the stored items returns that same A object, only B remains.
        while (i < size) {
            val child = built[i]
            newFilterDataList.add(child)
            run {
                var j = 0
                val n = item.getFavoriteItems().size
                while (j < n) {
                    val fav = item.getFavoriteItems()[j]
                    var channelDevice: ChannelDevice? = null
                    if (fav.deviceType == 1) {
                        channelDevice =
                            DeviceManager.getCamera(fav.deviceSerial, fav.channelNo).local()
                                ?.getCameraInfoEx()
                    } else if (fav.deviceType == 2) {
                        val api =
                            ARouter.getInstance().navigation(IGatewayBoxCommonApi::class.java)
                        channelDevice = api?.getChannelDetail(fav.deviceSerial, fav.channelNo)
                    } else {
                        val localDevice: LocalDevice? =
                            LocalDeviceManager.getInstance().getDeviceById(fav.localDeviceId)
                        if (localDevice != null) {
                            channelDevice =
                                localDevice.getChannel(fav.channelType, fav.channelNo)
                        } else {
                            channelDevice = null
                        }
                    }
                    if (channelDevice === child) {
                        newFilterDataList.remove(child)
                        break
                    }
                    j++
                }
            }
            i++
        }
        // When every selected channel is already in the favorite, a toast is shown and the method
        // returns without calling the callback.
        if (newFilterDataList.size == 0) {
            Utils.showToast(context, R.string.favorite_exsit)
            return
        } else if (newFilterDataList.size + item.getChannels().size > 128) {
            Utils.showToastMessage(
                context, context.getString(
                    R.string.channel_select_max,
                    128
                )
            )
            return
        }

        // One FavoriteItem is created per remaining channel under the chosen favorite's id, and
        // all of them are added in a single addFavoriteItems call.
        val itemList = ArrayList<FavoriteItem>()
        for (child in newFilterDataList) {
            ChannelSelectManager.getInstance()
                .createFavoriteItem(itemId, child)
                .let { itemList.add(it) }
        }
        ChannelSelectManager.getInstance().addFavoriteItems(itemList)
        Utils.showToast(context, R.string.add_device_adding_succeed)
        callback.invoke(true)
    }

    /**
     * 这是设备列表的入口Fragment
     * @return
     */
    override fun getCameraFragment(): Fragment {
        return HomeChannelListFragment()
    }

    /**
     * 通道多选列表页面
     */
    override fun createCameraListFragment(defaultCheckedCameraList: ArrayList<SimpleDeviceCameraPair>, autoClose: Boolean, onMultiSelectCompleteListener: CameraListService.SelectCallback, onBackPressFragmentListener: CameraListService.CompleteCallback): Fragment? {
        return LiveLineChannelListFragment.newInstance(defaultCheckedCameraList, autoClose, onMultiSelectCompleteListener, onBackPressFragmentListener)
    }

    /**
     * 通道单选列表页面
     */
    override fun createCameraSelectFragment(defaultCheckedCameraList: ArrayList<SimpleDeviceCameraPair>, autoClose: Boolean, onSingleSelectCompleteListener: CameraListService.CameraCallback, onBackPressFragmentListener: CameraListService.CompleteCallback): Fragment? {
        return LiveOneLineChannelListFragment.newInstance(defaultCheckedCameraList, autoClose, onSingleSelectCompleteListener, onBackPressFragmentListener)
    }

    /**
     * 多选、单选
     */
    override fun createCameraTimeFragment(defaultCheckedCameraList: ArrayList<SimpleDeviceCameraPair>?, playBackData: Calendar?, cameraListCallback: CameraListService.TimeCallback?, isMultiSelect: Boolean, playbackMode: Boolean, showTitleBar: Boolean): Fragment {
        // The callback and flags are set as fragment properties, while the date and preselected
        // list go into the arguments bundle. The bundle keys must match what
        // PlayLineChannelListFragment reads, and a null date or list is stored as null.
        val fragment = PlayLineChannelListFragment()
        fragment.cameraListCallback = cameraListCallback
        fragment.isMultiSelect = isMultiSelect
        fragment.playbackMode = playbackMode
        fragment.showTitleBar = showTitleBar
        val args = Bundle()
        args.putSerializable("com.hikvision.hikconnect.EXTRA_PLAYBACK_DATE", playBackData)
        args.putParcelableArrayList("com.hikvision.hikconnectEXTRA_CHANNEL_SELECT_CHANNELLIST", defaultCheckedCameraList)
        fragment.setArguments(args)
        return fragment
    }

    /**
     * 回放
     */
    override fun createCameraPlaybackFragment(playBackData: Calendar, defaultCheckedCameraList: ArrayList<SimpleDeviceCameraPair>, autoClose: Boolean, onPlaybackSelectCompleteListener: CameraListService.PlaybackCallback): Fragment? {
        // Passes null in the fourth slot of newInstance, so this playback list gets nothing in
        // that slot.
        return PlaybackLineChannelListFragment.newInstance(playBackData, defaultCheckedCameraList, autoClose, null, onPlaybackSelectCompleteListener)
    }

    override fun setCameraGroup(content: String) {
        // Everything after the first 16 characters is parsed as JSON. Content shorter than 16
        // characters makes substring throw.
        val urlCode = content.substring(16)
        val shareWrapper: QRRequestDeviceShare? = JsonUtils.fromJson(urlCode, QRRequestDeviceShare::class.java)
        // If parsing yields null, nothing is opened; otherwise the share request is passed as a
        // parcelable to the share device list screen.
        if (shareWrapper != null) {
            ARouter.getInstance().build("/share/RequestShareDeviceListActivity")
                .withParcelable("com.hikvision.hikconnectEXTRA_REQUEST_SHARE", shareWrapper)
                .navigation()
        }
    }

    override fun saveDeviceChannelNumbers(deviceSerial: String, defaultChannelNo: Int, totalDeviceTypeChannelNums: Int) {
        // An empty serial is ignored. A repeated serial overwrites both cached numbers with the
        // latest values.
        if (deviceSerial.isNotEmpty()) {
            ChannelNumberCache.defaultChannelNoMap.put(deviceSerial, defaultChannelNo)
            ChannelNumberCache.totalChannelNumMap.put(deviceSerial, totalDeviceTypeChannelNums)
        }
    }

    /**
     * 根据deviceSerial查询设备类型
     * @param deviceSerial 设备serial
     * @return [Int]设备类型值
     */
    override fun getDeviceIconRes(deviceSerial: String): Int? {
        // Finds the local device whose deviceSerial matches. It returns null when there is no such
        // device or it has no deviceInfoEx; otherwise it returns the type computed by
        // CameraListUtils.getDeviceType.
        val deviceInfo = CommonHelpers.getLocalDeviceById(deviceSerial, "deviceSerial", deviceSerial) as DeviceInfoExt?
        if (deviceInfo != null) {
            val sourceData = deviceInfo.deviceInfoEx
            if (sourceData != null) {
                return CameraListUtils.getDeviceType(sourceData)
            }
        }
        return null
    }

    override fun getCameraTitle(): String {
        // Returns the questionnaire title held by QuestionnaireHolder, or an empty string when
        // there is none.
        val title = QuestionnaireHolder.getTitle()
        return title ?: ""
    }

    override fun getCameraStatusCode(iDeviceInfo: DeviceInfo2): Int {
        return CameraListUtils.getDeviceType(iDeviceInfo)
    }

    override fun getHomeMode(): HomeMode {
        // The stored CAMELIST_MODE value is cast to Number, so any other type throws. A tag that
        // getModeByTag does not match falls back to HomeMode.CARD.
        return HomeMode.getModeByTag((BannerConfig.CAMELIST_MODE.get() as Number).toInt()) ?: HomeMode.CARD
    }

    override fun startEventMessageFilter(
        context: Context,
        fragment: Fragment,
        date: Any?,
        alarmTypes: ArrayList<String?>?,
        channel: Any?,
        requestCode: Int
    ) {
        // Safe casts turn arguments of any other type into null, so the filter activity gets a
        // null extra instead of a wrong type. The result returns to the given fragment under
        // requestCode.
        var date = date
        var channel = channel
        date = date as? HcFilterDateBean
        channel = channel as? HcFilterChannelBean
        val intent = Intent(context, EventMessageFilterActivity::class.java)
        intent.putExtra("EXTRA_SELECTED_DATE", date)
        intent.putStringArrayListExtra("EXTRA_SELECTED_ALARM_TYPE", alarmTypes)
        intent.putExtra("EXTRA_SELECTED_CHANNEL", channel)
        fragment.startActivityForResult(intent, requestCode)
    }


    override fun isCameraSupported(ext: DeviceInfoExt?): Boolean {
        // Returns the result of DeviceUpgradeWarningHelper.isVulnerableDevice for the given device
        // unchanged.
        return DeviceUpgradeWarningHelper.isVulnerableDevice(ext)
    }

    override fun getGroupName(): String {
        // Returns the questionnaire URL, or an empty string when there is no questionnaire or URL.
        val url = QuestionnaireHolder.questionnaire?.url
        return url ?: ""
    }

    override fun unregisterEventBus() {
        // Posts a channel list refresh through CommonHelpers on the default EventBus.
        CommonHelpers.postRefreshChannelList(EventBus.getDefault())
    }

    override fun openCameraList(activity: Activity) {
        // The questionnaire page opens only when a URL exists. Its version, when present, is saved
        // to the surveyQuestionV422 preference first, and then the user name and a fixed c
        // parameter are appended to the URL.
        val userName = UserManager.getUserInfo().username
        val url = QuestionnaireHolder.questionnaire?.url
        if(url != null){

            val version = QuestionnaireHolder.questionnaire?.version
            if(version != null){
                PreferenceKeys.surveyQuestionV422.set(version)
            }
            val surveyUrl = "$url?n=$userName&c=3117"
            ARouter.getInstance().navigation(IHcCommonService::class.java).requestViewWeb(activity, surveyUrl,
                false, null,null)
        }
    }

    /**
     * No setup is needed here, because every method reads shared singletons when it is called.
     */
    override fun init(context: Context?) {
    }
}
