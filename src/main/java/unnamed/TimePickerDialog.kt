package unnamed

import android.app.Dialog
import android.content.Context

/**
 * The hour and minute picker of the channel picker. [Builder.create] makes the dialog at the given
 * time; the picked hour and minute go to the params' listener as {hour, minute}.
 */
class TimePickerDialog private constructor() {

    fun interface OnTimeSelectListener {
        fun onTimeSelect(time: IntArray)
    }

    class Params {
        var onTimeSelectListener: OnTimeSelectListener? = null
    }

    class Builder(private val context: Context?) {
        val params = Params()

        fun create(hour: Int, minute: Int, title: String): Dialog =
            android.app.TimePickerDialog(requireNotNull(context), { _, h, m ->
                params.onTimeSelectListener?.onTimeSelect(intArrayOf(h, m))
            }, hour, minute, true).apply { setTitle(title) }
    }
}
