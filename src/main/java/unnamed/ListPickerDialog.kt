package unnamed

import android.app.AlertDialog
import android.widget.NumberPicker

/**
 * A dialog with a wheel of choices. OK reports the chosen position to the config's listener;
 * only the first column is shown.
 */
class ListPickerDialog<T>(private val config: PickerConfig) {

    private var items: List<T> = emptyList()
    private var selection = 0

    fun setData(options1: List<T>?, options2: List<T>?, options3: List<T>?) {
        items = options1 ?: emptyList()
        selection = 0
    }

    fun setSelection(position: Int) {
        selection = position
    }

    fun show() {
        val context = config.context ?: return
        if (items.isEmpty()) {
            return
        }
        val picker = NumberPicker(context).apply {
            displayedValues = null
            minValue = 0
            maxValue = items.size - 1
            displayedValues = items.map { it.toString() }.toTypedArray()
            value = selection.coerceIn(0, items.size - 1)
            wrapSelectorWheel = false
        }
        AlertDialog.Builder(context)
            .setTitle(config.title)
            .setView(picker)
            .setNegativeButton(config.cancelText, null)
            .setPositiveButton(config.okText) { _, _ ->
                selection = picker.value
                config.listener?.onOptionsSelect(picker.value, 0, 0, picker)
            }
            .show()
    }
}
