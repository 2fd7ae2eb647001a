/*
 * Keeps a CommonEditDialog's positive button enabled only while its text has non-whitespace
 * content, and checks again on every text change.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

public final class ButtonEnableWatcher implements TextWatcher {

    public final CommonEditDialog dialog;

    public ButtonEnableWatcher(CommonEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        CharSequence trim = s == null ? null : kotlin.text.StringsKt.trim(s);
        // enable is true for null or blank text, so the button gets its negation; e.g. "  " trims
        // to empty and disables it, while "ab " enables it.
        boolean enable = trim == null || trim.length() == 0;
        Button button = this.dialog.findViewById(ViewIds.btn_positive);
        button.setEnabled(!enable);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
