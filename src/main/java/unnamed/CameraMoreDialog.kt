/*
 * Builds a bubble pop-up for one device card offering share, settings and favorites entries, each
 * shown, dimmed or hidden according to the device's capabilities. Everything is wired in init: the
 * bubble shape and content view are set first, then each entry's listener. Share and settings
 * clicks dismiss the dialog and, when the device needs an upgrade warning, pass the card
 * listener's call to the upgrade dialog as its callback instead of making it directly. A favorites
 * click opens a camera picker over the device's channels.
 */
package unnamed

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.bubble.BubbleDialog
import com.hikvision.hikconnect.bubble.BubbleLayout
import com.hikvision.hikconnect.sdk.arouter.CameraListService
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModelGroup
import com.hikvision.hikconnect.utils.SPManager
import com.hikvision.hikconnect.utils.Utils
import java.util.Locale

/**
 * 卡片设备的更多按钮底弹窗
 */
class CameraMoreDialog(context: Context, data: DeviceInfo, iCameraListItemClickListener: CameraListItemClickListener) : BubbleDialog(context) {
    init {
        val positions = arrayOf(Position.BOTTOM, Position.TOP)
        setPreferredPositions(*positions)

        setTransparentBackground()
        // All four arrow corner radii are set to 0, whichever side of the anchor the bubble opens
        // on.
        val bubbleLayout = BubbleLayout(context, null)
        bubbleLayout.setLookWidth(AppUtils.dpToPxInt2(context, 12f))
        bubbleLayout.setArrowTopLeftRadius(0)
        bubbleLayout.setArrowTopRightRadius(0)
        bubbleLayout.setArrowDownLeftRadius(0)
        bubbleLayout.setArrowDownRightRadius(0)
        bubble = bubbleLayout
        val contentView = LayoutInflater.from(context).inflate(R.layout.hc_card_more_pop_window, null)
        content = contentView
        // Share has three states: hidden with no listener when the device cannot share, dimmed to
        // 0.3 alpha with an inert listener when it can share but lacks ARC share permission, and
        // fully opaque and active otherwise.
        if (data.supportShare()) {
            if (data.supportArcSharePermission()) {
                contentView.findViewById<View>(ViewIds2.ll_card_more_pop_window_share).alpha = 1f
                contentView.findViewById<View>(ViewIds2.tv_card_more_pop_window_share)
                        .setOnClickListener {
                            this@CameraMoreDialog.dismiss()
                            if (DeviceUpgradeWarningHelper.needsUpgradeWarning(data)) {
                                DeviceUpgradeWarningHelper.showUpgradeDialog(context, data.deviceSerial) { iCameraListItemClickListener.onShareClick(data) }
                            } else {
                                iCameraListItemClickListener.onShareClick(data)
                            }
                        }
            } else {
                contentView.findViewById<View>(ViewIds2.ll_card_more_pop_window_share).alpha = 0.3f
                contentView.findViewById<View>(ViewIds2.tv_card_more_pop_window_share)
                        .setOnClickListener {
                            // do nothing
                        }
            }
        } else {
            contentView.findViewById<View>(ViewIds2.ll_card_more_pop_window_share)
                    .visibility = View.GONE
            contentView.findViewById<View>(ViewIds2.tv_card_more_pop_window_share)
                    .setOnClickListener(null)
        }

        // getLayoutDirectionFromLocale returns 1 (View.LAYOUT_DIRECTION_RTL) for right-to-left
        // locales; the settings icon then goes in the right-hand drawable slot instead of the left
        // one.
        val isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == 1
        val settingView = contentView.findViewById<View>(ViewIds2.tv_card_more_pop_window_setting) as TextView


        // 设备设置入口添加小红点
        val isAnyDialogShow = data.enumModel == DeviceModel.IPC
                && data.isOnline
                && !data.isLocal
                && !data.isShared
                && !SPManager().also { it.init(AppContextHolder.application) }.isMessageTipReaded()

        // The red-dot icon appears only for an online, non-local, non-shared IPC whose message tip
        // has not been read; SPManager is initialised with the application context before that
        // flag is read.
        if (isAnyDialogShow) {
            if (isRtl) {
                settingView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_red_setting, 0)
            } else {
                settingView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_red_setting, 0, 0, 0)
            }
        } else {
            if (isRtl) {
                settingView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.common_site_n, 0)
            } else {
                settingView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_site_n, 0, 0, 0)
            }
        }

        // Same gating as share: if an upgrade warning is needed, onSettingClick becomes the
        // upgrade dialog's callback.
        settingView.setOnClickListener {
            this@CameraMoreDialog.dismiss()
            if (DeviceUpgradeWarningHelper.needsUpgradeWarning(data)) {
                DeviceUpgradeWarningHelper.showUpgradeDialog(context, data.deviceSerial) { iCameraListItemClickListener.onSettingClick(data) }
            } else {
                iCameraListItemClickListener.onSettingClick(data)
            }
        }
        val channels = data.cameraListObj
        // Favorites show only when the model is not in NOT_SUPPORT_COLLECTION and the device has
        // at least one channel; otherwise the row is hidden and its listener cleared.
        if (!DeviceModelGroup.NOT_SUPPORT_COLLECTION.isBelong(data.enumModel) && channels != null && !channels.isEmpty()) {
            contentView.findViewById<View>(ViewIds2.ll_card_more_pop_window_collection)
                    .visibility = View.VISIBLE
            contentView.findViewById<View>(ViewIds2.tv_card_more_pop_window_collection)
                    .setOnClickListener {
                        this@CameraMoreDialog.dismiss()
                        // Caps favorites at 32: with 32 or more already saved, the click shows a
                        // full-list toast and returns before the picker opens.
                        if (FavoriteManager.getInstance().getFavorites().size >= 32) {
                            Utils.showToast(context, R.string.kErrorFavoriteNumFull)
                            return@setOnClickListener
                        }
                        val cameraListService = ARouter.getInstance().navigation(CameraListService::class.java)
                        // onCollectionChanged fires only when the picker's callback reports true.
                        cameraListService.showCameraPicker(context, channels) { if (it) iCameraListItemClickListener.onCollectionChanged() }
                    }
        } else {
            contentView.findViewById<View>(ViewIds2.ll_card_more_pop_window_collection)
                    .visibility = View.GONE
            contentView.findViewById<View>(ViewIds2.tv_card_more_pop_window_collection)
                    .setOnClickListener(null)
        }


    }

}
