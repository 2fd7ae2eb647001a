/*
 * Shared base for camera-list card managers that binds items through bindData and sets up the
 * acusence and no-disturb icons on a card. Each icon binder checks that the device is a
 * DeviceInfoEx and online, then either hides the ImageView or shows it with a click handler that
 * calls back into the CameraListItemClickListener. The two no-disturb binders differ only in their
 * drawables and in an extra click log for NVR-group devices. isNvrLikeDevice gives subclasses a
 * model check.
 */
package com.hikvision.hikconnect.cameralist.base.adapter.manager

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hikvision.hikconnect.cameralist.base.multiadapter.recycler.holder.ViewHolderManager
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModelGroup
import com.ys.devicemgr.model.filter.DeviceSwitchType
import unnamed.CameraListItemClickListener
import unnamed.CommonHelpers
import unnamed.DeviceInfo2
import unnamed.R

abstract class BaseViewHolderManager<DATA : Any, VH : BaseViewHolder>
    : ViewHolderManager<DATA, VH>() {

    /** Shows an item in its holder, under the name most cards give it. */
    open fun bindData(o: Any, viewHolder: BaseViewHolder) {}

    /** Shows an item in its holder, as the channel cards' base does before its own views. */
    open fun updateViewHolder(data: DATA, viewHolder: VH) {}

    /**
     * Holder binding from the base manager is routed to bindData, so subclasses override bindData
     * to show content; updateViewHolder is not called here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun bindViewHolder(data: DATA, holder: VH) = bindData(data, holder)

    /**
     * These three return the same view from inflateItemView.
     */
    fun createItemView(parent: ViewGroup): View = inflateItemView(parent)

    fun inflate(parent: ViewGroup): View = inflateItemView(parent)

    fun inflateView(parent: ViewGroup): View = inflateItemView(parent)

    /**
     * 绑定智能场景图标
     */
    fun bindAcuSenceIcon(
        iCameraListItemClickListener: CameraListItemClickListener, acuSenceIv: ImageView,
        iDeviceInfo: DeviceInfo2
    ) {
        // Hidden for any device that is not an online DeviceInfoEx of model ACUSENCE.
        if (iDeviceInfo is DeviceInfoEx && iDeviceInfo.isOnline && iDeviceInfo.enumModel == DeviceModel
                .ACUSENCE) {
            // A shared device keeps the icon only if some camera's share info grants NVR alarm
            // permission; a null anywhere in that chain counts as no permission.
            if (iDeviceInfo.isShared &&
                iDeviceInfo.cameraInfos.none { it.cameraInfoExt?.cameraInfo?.cameraShareInfo?.haveNvrAlarmPermission() == true }) {
                acuSenceIv.visibility = View.GONE
            } else {
                acuSenceIv.visibility = View.VISIBLE
                acuSenceIv.setOnClickListener {
                    iCameraListItemClickListener.openAcuSence(iDeviceInfo)
                }
            }
        } else {
            acuSenceIv.visibility = View.GONE
        }
    }

    /**
     * 绑定免打扰图标
     */
    fun bindUnDisturbIcon(
            iCameraListItemClickListener: CameraListItemClickListener, unDisturbeIv: ImageView,
            iDeviceInfo: DeviceInfo2
    ) {
        // Needs an online DeviceInfoEx that reports 1 for either the old or the new disturb mode.
        if (iDeviceInfo is DeviceInfoEx && (iDeviceInfo.deviceSupport.supportDisturbMode == 1
                    || iDeviceInfo.deviceSupport.supportDisturbNewMode == 1) && iDeviceInfo.isOnline) {
            unDisturbeIv.visibility = View.VISIBLE
            unDisturbeIv.setOnClickListener { iCameraListItemClickListener.toggleNoDisturb(iDeviceInfo) }
            when {
                // The old mode wins when both are 1: globalStatus 1 picks the disturb card, and
                // anything else, including a null statusInfo, picks the not-disturb card.
                iDeviceInfo.deviceSupport.supportDisturbMode == 1 -> unDisturbeIv.setImageResource(if (iDeviceInfo.statusInfo != null && iDeviceInfo.statusInfo?.globalStatus == 1) R.drawable.home_disturb_card else R.drawable.home_not_disturb_card)
                // The new mode applies only to unshared devices with a known alarm-remind switch,
                // and true maps to the not-disturb card; otherwise the icon is hidden after its
                // listener was already set.
                iDeviceInfo.getSwitchStatus(DeviceSwitchType.ALARM_REMIND_MODE) != null && !iDeviceInfo.isShared -> {
                    val isDisturb = iDeviceInfo.getSwitchStatus(DeviceSwitchType.ALARM_REMIND_MODE)!!
                    unDisturbeIv.setImageResource(if (isDisturb) R.drawable.home_not_disturb_card else R.drawable.home_disturb_card)
                }

                else -> unDisturbeIv.visibility = View.GONE
            }
        } else {
            unDisturbeIv.visibility = View.GONE
        }
    }

    /**
     * 绑定免打扰图标(消息)
     */
    fun bindMessageDisturbIcon(
            iCameraListItemClickListener: CameraListItemClickListener, unDisturbeIv: ImageView,
            iDeviceInfo: DeviceInfo2
    ) {
        if (iDeviceInfo is DeviceInfoEx && (iDeviceInfo.deviceSupport.supportDisturbMode == 1
                    || iDeviceInfo.deviceSupport.supportDisturbNewMode == 1) && iDeviceInfo.isOnline) {
            unDisturbeIv.visibility = View.VISIBLE
            unDisturbeIv.setOnClickListener {
                if (DeviceModelGroup.NVR.isBelong(iDeviceInfo.enumModel)) {
                    // NVR-group devices log a fixed button event before the toggle.
                    CommonHelpers.logAppBtnEvent(100079)
                }
                iCameraListItemClickListener.toggleNoDisturb(iDeviceInfo)
            }
            when {
                // Same choice as bindUnDisturbIcon with message icons: globalStatus 1 gives the
                // close-disturb icon, and a true alarm-remind switch gives the open-disturb icon.
                iDeviceInfo.deviceSupport.supportDisturbMode == 1 -> unDisturbeIv.setImageResource(if (iDeviceInfo.statusInfo != null && iDeviceInfo.statusInfo?.globalStatus == 1) R.drawable.ic_common_message_close_disturb else R.drawable.ic_common_message_open_disturb)
                iDeviceInfo.getSwitchStatus(DeviceSwitchType.ALARM_REMIND_MODE) != null && !iDeviceInfo.isShared -> {
                    val isDisturb = iDeviceInfo.getSwitchStatus(DeviceSwitchType.ALARM_REMIND_MODE)!!
                    unDisturbeIv.setImageResource(if (isDisturb) R.drawable.ic_common_message_open_disturb else R.drawable.ic_common_message_close_disturb)
                }

                else -> unDisturbeIv.visibility = View.GONE
            }
        } else {
            unDisturbeIv.visibility = View.GONE
        }
    }

    /**
     * True only for the ALARM_BOX, NVR and DVR models, compared on enumModel.
     */
    fun isNvrLikeDevice(iDeviceInfo: DeviceInfo2): Boolean {
        return when {
            iDeviceInfo.enumModel == DeviceModel.ALARM_BOX -> true
            iDeviceInfo.enumModel == DeviceModel.NVR -> true
            iDeviceInfo.enumModel == DeviceModel.DVR -> true
            else -> false
        }
    }
}
