package unnamed

import android.content.Context

/**
 * How a ListPickerDialog looks and whom it tells: type 1 is a list of options.
 */
class PickerConfig(val type: Int) {
    var context: Context? = null
    var title: String? = null
    var okText: String? = null
    var cancelText: String? = null
    var listener: OnOptionsSelectListener? = null
}
