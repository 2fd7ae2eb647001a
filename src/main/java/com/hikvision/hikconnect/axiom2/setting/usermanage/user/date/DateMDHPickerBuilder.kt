package com.hikvision.hikconnect.axiom2.setting.usermanage.user.date

import unnamed.PickerConfig

/**
 * The month, day and hour wheels of the validity page's picker: the months, each month's days, and
 * each day's hours, with the picker's set-up.
 */
class DateMDHPickerBuilder {
    var pickerConfig: PickerConfig? = null
    var monthItems: ArrayList<String> = ArrayList()
    var dayItems: ArrayList<ArrayList<String>> = ArrayList()
    var hourItems: ArrayList<ArrayList<ArrayList<String>>> = ArrayList()
}
