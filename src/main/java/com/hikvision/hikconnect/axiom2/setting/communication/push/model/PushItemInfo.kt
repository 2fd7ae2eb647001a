package com.hikvision.hikconnect.axiom2.setting.communication.push.model

/**
 * temp and tempOption start equal to the checked and optionValue given at construction.
 */
data class PushItemInfo(
    var pushType: PushItemTypeEnum? = null,
    var checked: Boolean = false,
    var temp: Boolean = checked,
    var isImportant: Boolean = false,
    var isShow: Boolean = true,
    var important: MutableList<PushItemInfo>? = null,
    var isShowEmptyView: Boolean = false,
    var optionDesc: Int? = null,
    var optionValue: Int? = null,
    var tempOption: Int? = optionValue,
    /** A row of the important events page, which the whole row switches. */
    var isInternalAlarm: Boolean = false) {

}
