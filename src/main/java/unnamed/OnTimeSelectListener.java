package unnamed;

import android.view.View;

/**
 * Told which entries of a ListPickerDialog's one to three linked columns were chosen (a time
 * picker's minute and second, a date picker's month, day and hour).
 */
public interface OnTimeSelectListener {
    void onTimeSelect(int options1, int options2, int options3, View v);
}
