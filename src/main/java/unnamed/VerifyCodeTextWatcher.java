/*
 * Acts only once an edit is done: afterTextChanged reads the field's length and sets the page's
 * buttons, while the two earlier callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.hikvision.hikconnect.login.BaseVerifyActivity;

/** With a code typed, the clear and next buttons take taps; with none, next is off and clear hidden. */
public class VerifyCodeTextWatcher implements TextWatcher {
    private final BaseVerifyActivity activity;

    public VerifyCodeTextWatcher(BaseVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean typed = s.length() > 0;
        activity.delButton.setVisibility(typed ? View.VISIBLE : View.INVISIBLE);
        // The clear button keeps its listener either way; hidden with INVISIBLE, it still holds
        // its place in the layout.
        activity.delButton.setOnClickListener(activity);
        // Dropping the listener and turning off clickable together stop taps on next; one typed
        // character sets both back.
        activity.nextButton.setOnClickListener(typed ? activity : null);
        activity.nextButton.setClickable(typed);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
