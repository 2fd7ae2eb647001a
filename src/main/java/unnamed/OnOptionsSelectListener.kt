package unnamed

import android.view.View

/**
 * Told which entries of a ListPickerDialog's one to three columns were chosen.
 */
fun interface OnOptionsSelectListener {
    fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?)
}
