/*
 * Ties the confirm button and clear icon to the account field: blank text disables the button and
 * hides the icon, and any other text enables and shows them and puts the cursor at the end.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import com.hikvision.hikconnect.devicesetting.transfer.TransferExcuteFragment

class AccountInputWatcher(private val fragment: TransferExcuteFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * Views are looked up through the fragment's view on every change rather than stored in the
     * watcher.
     */
    override fun afterTextChanged(s: Editable?) {
        // Whitespace-only text counts as blank, so spaces alone keep the button disabled and the
        // icon hidden.
        if (s.isNullOrBlank()) {
            fragment.view?.findViewById<Button>(R.id.ensure_btn)!!.isEnabled = false
            fragment.view?.findViewById<ImageView>(R.id.edit_account_clear_img)!!.visibility = View.GONE
        } else {
            fragment.view?.findViewById<Button>(R.id.ensure_btn)!!.isEnabled = true
            fragment.view?.findViewById<ImageView>(R.id.edit_account_clear_img)!!.visibility = View.VISIBLE
        }
        if (!s.isNullOrBlank()) {
            fragment.view?.findViewById<EditText>(R.id.edit_input_account)?.setSelection(s.length)
        }
    }
}
