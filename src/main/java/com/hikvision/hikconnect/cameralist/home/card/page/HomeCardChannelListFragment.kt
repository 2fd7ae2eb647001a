/*
 * Shows the home device list as cards in a RecyclerView, mapping each card model class to the
 * holder manager that draws it and leaving list building to HomeCardChannelListPresenter. The base
 * fragment asks this class for its layout manager, presenter and mode flags. The
 * CameraListLinearLayoutManager it keeps is later used to tell whether a device row is on screen.
 * Camera load callbacks run the base handling first and then refresh the list only when that
 * device's row is visible. Opening a device starts playback or live view, while
 * onDeviceSelectIgnored flips the device's entry in the presenter's expandedState and redraws the
 * list.
 */
package com.hikvision.hikconnect.cameralist.home.card.page

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListContract
import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListRecyclerViewFragment
import com.hikvision.hikconnect.cameralist.home.card.adapter.holder.CardLineViewManager
import com.hikvision.hikconnect.cameralist.home.card.adapter.manager.CardDeviceDividerHolderManager
import com.hikvision.hikconnect.cameralist.home.card.adapter.model.CardDeviceDividerModel
import com.hikvision.hikconnect.cameralist.home.card2.widget.CameraListLinearLayoutManager
import com.hikvision.hikconnect.sdk.arouter.PlaybackService
import com.hikvision.hikconnect.sdk.pre.model.camera.CameraInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import com.hikvision.hikconnect.utils.Utils
import com.hikvision.hikconnect.utils.times.DateTimeUtil

import java.util.Calendar

import unnamed.CardAlarmBoxModel
import unnamed.CardAlarmHostHolderManager
import unnamed.CardAlarmHostModel
import unnamed.CardAxiomHolderManager
import unnamed.CardAxiomModel
import unnamed.CardChannelGroupModel
import unnamed.CardChannelPairModel
import unnamed.CardChimeHolderManager
import unnamed.CardChimeModel
import unnamed.CardCloudHostModel
import unnamed.CardDoorbellModel
import unnamed.CardEntranceDoorHolderManager
import unnamed.CardEntranceDoorModel
import unnamed.CardExpandModel
import unnamed.CardFavoriteHolderManager
import unnamed.CardFavoriteModel
import unnamed.CardFooterHolderManager
import unnamed.CardFooterModel
import unnamed.CardGatewayChannelGroupModel
import unnamed.CardGatewayChannelPairModel
import unnamed.CardGatewayDoorHolderManager
import unnamed.CardGatewayDoorModel
import unnamed.CardGatewayExpandModel
import unnamed.CardGatewayRecorderModel
import unnamed.CardHeaderHolderManager
import unnamed.CardHeaderModel
import unnamed.CardIpcModel
import unnamed.CardLineModel
import unnamed.CardNetSwitchHolderManager
import unnamed.CardNetSwitchModel
import unnamed.CardNoticeHolderManager
import unnamed.CardNoticeModel
import unnamed.CardPyronixModel
import unnamed.CardRecorderModel
import unnamed.CardRouterHolderManager
import unnamed.CardRouterModel
import unnamed.CardVisModel
import unnamed.DeviceInfo2
import unnamed.R
import unnamed.TwoChannelItemViewHolderManager
import unnamed.PyronixCardAdapter
import unnamed.MultiDeviceCardAdapterItem
import unnamed.MultiDeviceCardAdapter
import unnamed.MoreItemViewManager
import unnamed.FourChannelItemViewHolderManager
import unnamed.FourChannelAdapterManager
import unnamed.DeviceUpgradeWarningHelper

/**
 * @Description: 通道列表片段
 *
 */
class HomeCardChannelListFragment : BaseChannelListRecyclerViewFragment(), HomeCardChannelListContract.View {

    /**
     * Created on first access and bound to this fragment as its view; the same instance is
     * returned by getPresenter and is read directly by onDeviceSelectIgnored.
     */
    private val presenter: HomeCardChannelListPresenter by lazy { HomeCardChannelListPresenter(this) }
    /**
     * Kept so refreshIfVisible can query the visible range; it stays null until the base class
     * calls createLayoutManager.
     */
    private var layoutManager: CameraListLinearLayoutManager? = null
    /**
     * Returned through isAccountEnabled, so setting it to false changes what that check reports to
     * the base fragment.
     */
    var loadEnabled: Boolean = true
    
    /**
     * Stores the new manager in the field before returning it, so later visibility checks use the
     * instance actually attached to the list.
     */
    override fun createLayoutManager(): RecyclerView.LayoutManager {
        layoutManager = CameraListLinearLayoutManager(context)
        return layoutManager as CameraListLinearLayoutManager
    }

    override fun isAccountEnabled(): Boolean {
        return loadEnabled
    }

    override fun getPresenter(): BaseChannelListContract.Presenter = presenter

    override fun isCheckMode(): Boolean = false

    /**
     * Cloud boxes of the first generation go to the playback list at the current time, and other
     * devices go to live view only when online. Offline devices and calls rejected by
     * checkThrottle do nothing.
     */
    override fun openDeviceLiveChannels(iDeviceInfo: DeviceInfo2) {
        // A device with no linked channels only gets a toast, before the throttle is consulted.
        if (iDeviceInfo.cameraListSize <= 0) {
            Utils.showToast(context, R.string.channel_not_link)
            return
        }
        if (checkThrottle()) {
            if (DeviceModel.isFirstGenerationCloudBox(iDeviceInfo)) {
                activity?.let {
                    val service: PlaybackService = ARouter.getInstance().navigation(PlaybackService::class.java)
                    // Current time as milliseconds after passing through DateTimeUtil.toCalendar;
                    // used as the playback start point.
                    val timeInMillis = DateTimeUtil.toCalendar(Calendar.getInstance().time).timeInMillis
                    service.openPlaybackList(it, timeInMillis, iDeviceInfo.cameraListObj)
                }
            } else {
                if (iDeviceInfo.isOnline) {
                    // When a warning is needed, live view starts only from the dialog's callback,
                    // not right away.
                    if (DeviceUpgradeWarningHelper.needsUpgradeWarning(iDeviceInfo)) {
                        DeviceUpgradeWarningHelper.showUpgradeDialog(context, iDeviceInfo.deviceSerial) {
                            livePlayService?.startLivePlayList(activity,
                                    iDeviceInfo.cameraListObj)
                        }
                    } else {
                        livePlayService?.startLivePlayList(activity,
                                iDeviceInfo.cameraListObj)
                    }
                }
            }
        }
    }

    /**
     * Refreshes only when the device's row lies within the visible range, so loads for off-screen
     * devices cause no redraw. Nothing happens while the layout manager has not been created,
     * because first and last are then null.
     */
    fun refreshIfVisible(deviceSerial: String) {
        val first = layoutManager?.findFirstVisibleItemPosition()
        val last = layoutManager?.findLastVisibleItemPosition()

        val index = adapter.findPosition(deviceSerial)
        if (first != null && last != null && first <= index && index <= last) {
            requestRefresh()
        }
    }

    /**
     * This callback and the two that follow run the base handling first, so the refresh sees the
     * updated camera data.
     */
    override fun onLoadCameraStart(deviceSerial: String) {
        super.onLoadCameraStart(deviceSerial)
        refreshIfVisible(deviceSerial)
    }

    override fun onLoadCamera(deviceSerial: String, cameraInfoExts: List<CameraInfoExt>) {
        super.onLoadCamera(deviceSerial, cameraInfoExts)
        refreshIfVisible(deviceSerial)
    }

    override fun onLoadCameraError(deviceSerial: String, exception: Exception) {
        super.onLoadCameraError(deviceSerial, exception)
        refreshIfVisible(deviceSerial)
    }

    override fun onLoadDevice(deviceInfoExts: List<DeviceInfoExt>, finish: Boolean) {
        super.onLoadDevice(deviceInfoExts, finish)
    }

    /**
     * Nothing is registered when the fragment has no context. Several model classes share a holder
     * manager type, but each registration creates its own instance. The gateway four-channel
     * groups use FourChannelAdapterManager, while the plain ones use
     * FourChannelItemViewHolderManager.
     */
    override fun registerViewManagers() {
        context?.let {
            adapter.register(CardLineModel::class.java,
                    CardLineViewManager())
            adapter.register(CardHeaderModel::class.java, CardHeaderHolderManager(this,
                    it))
            adapter.register(CardFooterModel::class.java, CardFooterHolderManager(this,
                    it))
            adapter.register(CardFavoriteModel::class.java, CardFavoriteHolderManager(it,
                    this))
            adapter.register(CardDeviceDividerModel::class.java,
                    CardDeviceDividerHolderManager())
            adapter.register(CardNoticeModel::class.java,
                    CardNoticeHolderManager(this, it))
            adapter.register(CardEntranceDoorModel::class.java, CardEntranceDoorHolderManager(this,
                    it))
            adapter.register(CardDoorbellModel::class.java, MultiDeviceCardAdapter(this, it))
            adapter.register(CardAxiomModel::class.java,
                    CardAxiomHolderManager(this, it))
            adapter.register(CardAlarmHostModel::class.java,
                    CardAlarmHostHolderManager(this, it))
            adapter.register(CardPyronixModel::class.java, PyronixCardAdapter(this, it))
            adapter.register(CardVisModel::class.java, MultiDeviceCardAdapter(this, it))
            adapter.register(CardAlarmBoxModel::class.java, MultiDeviceCardAdapterItem(this, it))
            adapter.register(CardCloudHostModel::class.java, MultiDeviceCardAdapter(this, it))
            adapter.register(CardRouterModel::class.java, CardRouterHolderManager(this,
                    it))
            adapter.register(CardNetSwitchModel::class.java,
                    CardNetSwitchHolderManager(this, it))
            adapter.register(CardChimeModel::class.java,
                    CardChimeHolderManager(this, it))
            adapter.register(CardIpcModel::class.java, MultiDeviceCardAdapter(this, it))
            adapter.register(CardRecorderModel::class.java, MultiDeviceCardAdapter(this, it))
            adapter.register(CardChannelPairModel::class.java, TwoChannelItemViewHolderManager(this, it))
            adapter.register(CardChannelGroupModel::class.java, FourChannelItemViewHolderManager(this, it))
            adapter.register(CardExpandModel::class.java, MoreItemViewManager(this, it))
            adapter.register(CardGatewayDoorModel::class.java,
                    CardGatewayDoorHolderManager(this, it))
            adapter.register(CardGatewayRecorderModel::class.java, MultiDeviceCardAdapter(this, it))
            adapter.register(CardGatewayChannelPairModel::class.java, TwoChannelItemViewHolderManager(this, it))
            adapter.register(CardGatewayChannelGroupModel::class.java, FourChannelAdapterManager(this, it))
            adapter.register(CardGatewayExpandModel::class.java, MoreItemViewManager(this, it))
        }
    }

    /**
     * The presenter calls this after changing expandedState so the rebuilt card list is shown.
     */
    override fun refreshList() = refreshListView()

    /**
     * The toggle runs only inside the block passed to checkRiskThen.
     */
    override fun onDeviceSelectIgnored(iDeviceInfo: DeviceInfo2) {
        checkRiskThen(iDeviceInfo) {
            // 切换设备的展开状态
            val expanded = !(presenter.expandedState[presenter.getDeviceKey(iDeviceInfo)] ?: true)
            presenter.expandedState[presenter.getDeviceKey(iDeviceInfo)] = expanded
            presenter.view.refreshList()
        }
    }
}
