/*
 * Builds the list of model choices for one external device type from host capabilities cached
 * under the AlarmHostCap class name, and reports whether that type has any models at all. The
 * capabilities and the frequency-band setting are read once, at construction, and reused for every
 * later call. loadModelList clears and refills the inherited itemInfoList, passing each model
 * string through createItemInfo. That step may drop a model by band suffix or map it to a display
 * name before the list reaches the view.
 */
package com.hikvision.hikconnect.axiom2.add.device

import android.content.Context
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.constant.ExtDeviceModelEnum
import com.hikvision.hikconnect.axiom2.constant.FrequencyBandEnum
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostCap
import com.hikvision.hikconnect.axiom2.widget.ActionSheetListDialog
import unnamed.AreaPictureCache
import unnamed.DeviceManager2

class ManualAddDevicePresenterV2(view: ManualAddDeviceContract.ManualAddDeviceView, context: Context) :ManualAddDevicePresenter(view, context) {


    private var frequencyBand : FrequencyBandEnum? = null
    /**
     * Null when the cache has no capability entry, in which case every type yields an empty list
     * and reports no models.
     */
    private var alarmHostCap : AlarmHostCap?
    private val useFrequencyBand : Boolean

    private val frequencyStatus : String

    init {
        alarmHostCap = AreaPictureCache.isapiDataCache[AlarmHostCap::class.java.name] as AlarmHostCap?
        useFrequencyBand = DeviceManager2.getInstance().isFrequencyBandEnabled
        frequencyStatus = DeviceManager2.getInstance().frequencyBandStatus
    }

    /**
     * Each known type clears the shared list before refilling it, so results from an earlier type
     * never mix in.
     */
    override fun loadModelList(type: String) {
        when (type) {
            ExtDevType.Detector.name -> {
                itemInfoList.clear()
                alarmHostCap?.securityCPCap?.detectorModel?.opt?.forEach { item ->
                    createItemInfo(item)?.let { itemInfoList.add(it)}
                }
            }
            ExtDevType.OutputModule.name -> {
                itemInfoList.clear()
                alarmHostCap?.securityCPCap?.outputModuleModel?.opt?.forEach { item ->
                    createItemInfo(item)?.let { itemInfoList.add(it)}
                }
            }
            ExtDevType.Repeater.name -> {
                itemInfoList.clear()
                alarmHostCap?.securityCPCap?.repeaterModel?.opt?.forEach{ item ->
                    createItemInfo(item)?.let { itemInfoList.add(it)}
                }
            }
            ExtDevType.Siren.name -> {
                itemInfoList.clear()
                alarmHostCap?.securityCPCap?.sirenModel?.opt?.forEach{ item ->
                    createItemInfo(item)?.let { itemInfoList.add(it)}
                }
            }
            ExtDevType.RemoteControl.name -> {
                itemInfoList.clear()
                alarmHostCap?.securityCPCap?.remoteCtrlModel?.opt?.forEach{ item ->
                    createItemInfo(item)?.let { itemInfoList.add(it)}
                }
            }
            ExtDevType.KeyPad.name -> {
                itemInfoList.clear()
                alarmHostCap?.securityCPCap?.keypadModel?.opt?.forEach { item ->
                    createItemInfo(item)?.let { itemInfoList.add(it)}
                }
            }
            ExtDevType.CardReader.name -> {
                itemInfoList.clear()
                alarmHostCap?.securityCPCap?.cardReaderModel?.opt?.forEach { item ->
                    createItemInfo(item)?.let { itemInfoList.add(it)}
                }
            }
            ExtDevType.Transmitter.name -> {
                itemInfoList.clear()
                alarmHostCap?.securityCPCap?.transmitterModel?.opt?.forEach { item ->
                    createItemInfo(item)?.let { itemInfoList.add(it)}
                }
            }
            else -> {}
        }

        // An unrecognised type skips every branch, so the view is shown whatever the list already
        // held.
        view.showDeviceTypes(itemInfoList)
    }

    /**
     * Returns null to leave a model out of the list. For example, with band filtering on and the
     * band resolved to MHZ868, "XXX-WE" is kept and "XXX-WB" is dropped.
     */
    private fun createItemInfo(item : String): ActionSheetListDialog.ItemInfo? {
        val enum = ExtDeviceModelEnum.getByModel(item)
        // The band is resolved lazily on first use and then cached. If no enum status matches, it
        // stays null and the lookup runs again for each item.
        if (frequencyBand == null) {
            frequencyBand = FrequencyBandEnum.values().firstOrNull {
                it.status == frequencyStatus
            }
        }

        // With filtering on, a model string unknown to ExtDeviceModelEnum is dropped, because the
        // suffix test sees a null model. With filtering off, or with any other band, that same
        // string still appears further down.
        if (useFrequencyBand) {
            when(frequencyBand){
            // 433频段只显示WB型号
                FrequencyBandEnum.MHZ433 -> {
                    if(enum?.model?.endsWith("WB") == true){
                        return ActionSheetListDialog.ItemInfo(enum.getDisplayModel(context),item)
                    }else{
                        return null
                    }
                }

            // 868频段只显示WE型号
                FrequencyBandEnum.MHZ868 -> {
                    if(enum?.model?.endsWith("WE") == true){
                        return ActionSheetListDialog.ItemInfo(enum.getDisplayModel(context),item)
                    }else{
                        return null
                    }
                }

                else -> {}
            }
        }

        // An unknown model falls back to its raw string, so it is still listed, just without a
        // friendly name.
        val displayModel = enum?.getDisplayModel(context) ?: item
        return ActionSheetListDialog.ItemInfo(displayModel,item)
    }

    /**
     * 利用接口判断
     */
    override fun checkModelsAvailable(type: String) {
        when(type) {
            ExtDevType.Detector.name -> {
                view.showSubdeviceChoose(
                    null,
                    !alarmHostCap?.securityCPCap?.detectorModel?.opt.isNullOrEmpty())
            }
            ExtDevType.OutputModule.name -> {
                view.showSubdeviceChoose(
                    null,
                    !alarmHostCap?.securityCPCap?.outputModuleModel?.opt.isNullOrEmpty())
            }
            ExtDevType.Repeater.name -> {
                view.showSubdeviceChoose(
                    null,
                    !alarmHostCap?.securityCPCap?.repeaterModel?.opt.isNullOrEmpty())
            }
            ExtDevType.Siren.name -> {
                view.showSubdeviceChoose(
                    null,
                    !alarmHostCap?.securityCPCap?.sirenModel?.opt.isNullOrEmpty())
            }
            ExtDevType.RemoteControl.name -> {
                view.showSubdeviceChoose(
                    null,
                    !alarmHostCap?.securityCPCap?.remoteCtrlModel?.opt.isNullOrEmpty())
            }
            ExtDevType.KeyPad.name -> {
                view.showSubdeviceChoose(
                    null,
                    !alarmHostCap?.securityCPCap?.keypadModel?.opt.isNullOrEmpty())
            }
            ExtDevType.CardReader.name -> {
                view.showSubdeviceChoose(
                    null,
                    !alarmHostCap?.securityCPCap?.cardReaderModel?.opt.isNullOrEmpty())
            }
            ExtDevType.Transmitter.name -> {
                view.showSubdeviceChoose(
                    null,
                    !alarmHostCap?.securityCPCap?.transmitterModel?.opt.isNullOrEmpty())
            }
            else -> {}
        }
    }
}
