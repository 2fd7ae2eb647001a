/*
 * setData or setPicker fill three columns held as nested lists, one per position of the columns
 * before them, and setSelection stores the start positions. show builds one NumberPicker per
 * column present and refills the later wheels whenever an earlier one turns. OK writes the wheels'
 * positions back into the selection and hands them to both listeners. show does nothing without a
 * context or first-column entries, and new data resets the selection to 0.
 */
package unnamed

import android.app.AlertDialog
import android.widget.LinearLayout
import android.widget.NumberPicker

/**
 * A dialog with up to three linked wheels of choices: the second column's entries depend on the
 * first column's choice, the third's on the first two. OK reports the chosen positions to the
 * config's listeners.
 */
class ListPickerDialog<T>(private val config: PickerConfig) {

    private var items: List<T> = emptyList()
    private var items2: List<List<T>>? = null
    private var items3: List<List<List<T>>>? = null
    private val selection = IntArray(3)

    fun setData(options1: List<T>?, options2: List<T>?, options3: List<T>?) {
        items = options1 ?: emptyList()
        // The same second list is repeated once per first entry, e.g. three first entries and [a,
        // b] give [[a, b], [a, b], [a, b]].
        items2 = options2?.let { second -> items.map { second } }
        // Each first entry gets max(second size, 1) copies of the third list, so a missing second
        // column still has one inner list at position 0.
        items3 = options3?.let { third -> items.map { List(maxOf(options2?.size ?: 0, 1)) { third } } }
        selection.fill(0)
    }

    /** The columns are independent: options2 and options3 stay the same whatever is chosen before them. */
    fun setItems(options1: List<T>?, options2: List<T>?, options3: List<T>?) = setData(options1, options2, options3)

    fun setPicker(options1: List<T>?, options2: List<List<T>>?, options3: List<List<List<T>>>?) {
        items = options1 ?: emptyList()
        items2 = options2
        items3 = options3
        selection.fill(0)
    }

    fun setSelection(position: Int) {
        selection[0] = position
    }

    fun setSelection(option1: Int, option2: Int) {
        selection[0] = option1
        selection[1] = option2
    }

    fun setSelection(option1: Int, option2: Int, option3: Int) {
        setSelection(option1, option2)
        selection[2] = option3
    }

    fun setSelectOptions(option1: Int) = setSelection(option1)

    fun setSelectOptions(option1: Int, option2: Int) = setSelection(option1, option2)

    fun setSelectOptions(option1: Int, option2: Int, option3: Int) = setSelection(option1, option2, option3)

    private fun wheel(picker: NumberPicker, entries: List<T>?, position: Int, wrap: Boolean) {
        val list = entries.orEmpty()
        // Cleared first so the old labels are not left over the new range while the bounds change.
        picker.displayedValues = null
        picker.minValue = 0
        picker.maxValue = maxOf(list.size - 1, 0)
        // An empty column gets one blank entry, keeping the range 0..0 valid.
        picker.displayedValues = if (list.isEmpty()) arrayOf("") else list.map { it.toString() }.toTypedArray()
        // A stored position past the end lands on the last entry, e.g. 5 with three entries
        // becomes 2.
        picker.value = position.coerceIn(0, picker.maxValue)
        picker.wrapSelectorWheel = wrap
    }

    fun show() {
        val context = config.context ?: return
        if (items.isEmpty()) {
            return
        }
        val first = NumberPicker(context)
        val second = NumberPicker(context)
        val third = NumberPicker(context)
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            addView(first, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            if (items2 != null) addView(second, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            if (items3 != null) addView(third, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
        // The refills keep each wheel's current position, clamped to its new list.
        val fillThird = { wheel(third, items3?.getOrNull(first.value)?.getOrNull(second.value), third.value, config.cyclic3) }
        val fillSecond = {
            wheel(second, items2?.getOrNull(first.value), second.value, config.cyclic2)
            fillThird()
        }
        wheel(first, items, selection[0], config.cyclic1)
        second.value = 0
        // The third wheel's initial lookup reads the second wheel's value just set here.
        wheel(second, items2?.getOrNull(first.value), selection[1], config.cyclic2)
        wheel(third, items3?.getOrNull(first.value)?.getOrNull(second.value), selection[2], config.cyclic3)
        // Turning the first wheel refills the second and then the third; turning the second
        // refills only the third.
        first.setOnValueChangedListener { _, _, _ -> fillSecond() }
        second.setOnValueChangedListener { _, _, _ -> fillThird() }
        AlertDialog.Builder(context)
            .setTitle(config.title)
            .setView(row)
            .setNegativeButton(config.cancelText, null)
            .setPositiveButton(config.okText) { _, _ ->
                selection[0] = first.value
                // A column that was never added reports 0.
                selection[1] = if (items2 != null) second.value else 0
                selection[2] = if (items3 != null) third.value else 0
                // Both listeners get the same positions and the row of wheels.
                config.listener?.onOptionsSelect(selection[0], selection[1], selection[2], row)
                config.selectListener?.onTimeSelect(selection[0], selection[1], selection[2], row)
            }
            .show()
    }
}
