package unnamed

import android.content.Context

/**
 * How a ListPickerDialog looks and whom it tells: type 1 is a list of options. Callers name the
 * same setting in several ways (cancelText and lCancelTxt, okText, submitText, mSubmitTxt and
 * confirmText, title, label and titleText); each pair reads and writes one value.
 */
class PickerConfig(val type: Int) {
    var context: Context? = null
    var title: String? = null
    var okText: String? = null
    var cancelText: String? = null
    var listener: OnOptionsSelectListener? = null
    var selectListener: OnTimeSelectListener? = null
    /** Whether each column wraps round from its last entry to its first. */
    var cyclic1 = false
    var cyclic2 = false
    var cyclic3 = false

    var optionsSelectListener: OnTimeSelectListener?
        get() = selectListener
        set(value) { selectListener = value }
    var lCancelTxt: String?
        get() = cancelText
        set(value) { cancelText = value }
    var submitText: String?
        get() = okText
        set(value) { okText = value }
    var mSubmitTxt: String?
        get() = okText
        set(value) { okText = value }
    var confirmText: String?
        get() = okText
        set(value) { okText = value }
    var label: String?
        get() = title
        set(value) { title = value }
    var titleText: String?
        get() = title
        set(value) { title = value }
}
