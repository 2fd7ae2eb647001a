package com.hikvision.hikconnect.axiom2.add.device

import android.content.Context
import com.hikvision.hikconnect.axiom2.constant.ExtDeviceModelEnum
import com.hikvision.hikconnect.axiom2.http.bean.AsyncAddModeCap
import com.hikvision.hikconnect.axiom2.widget.ActionSheetListDialog

/**
 * Offers the models the app knows for a kind of device, for panels that do not report their own
 * model lists (those get [ManualAddDevicePresenterV2]).
 */
open class ManualAddDevicePresenter(val view: ManualAddDeviceContract.ManualAddDeviceView, val context: Context) {

    /** The models last shown, in the order of the dialog's rows. */
    val itemInfoList = ArrayList<ActionSheetListDialog.ItemInfo>()

    val deviceTypes: List<ActionSheetListDialog.ItemInfo>
        get() = itemInfoList

    val contractView: ManualAddDeviceContract.ManualAddDeviceView
        get() = view

    /** The panel's enrolment capabilities, as its subscribers keep them. */
    var addModeCap: AsyncAddModeCap? = null
    var keypadCap: AsyncAddModeCap? = null
    var zoneModeCap: AsyncAddModeCap? = null

    private fun modelsOf(type: String) = ExtDeviceModelEnum.values().filter { it.type.name == type }

    open fun loadModelList(type: String) {
        itemInfoList.clear()
        modelsOf(type).forEach { itemInfoList.add(ActionSheetListDialog.ItemInfo(it.getDisplayModel(context), it.model)) }
        view.showDeviceTypes(itemInfoList)
    }

    open fun checkModelsAvailable(type: String) {
        view.showSubdeviceChoose(null, modelsOf(type).isNotEmpty())
    }
}

/** A row's text and the model it stands for, under the names the add pages read. */
val ActionSheetListDialog.ItemInfo.label: String?
    get() = name

val ActionSheetListDialog.ItemInfo.key: String?
    get() = value
