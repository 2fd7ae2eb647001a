/*
 * Runs after each edit of a text field in AddWirelessDeviceActivity. It sets whether the submit
 * button is enabled and whether the clear icon is visible, based on the trimmed text and the
 * activity's device type and selection state. Each exit sets both views, so their state always
 * matches the latest text.
 */
package unnamed

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.ImageView
import com.hikvision.hikconnect.alarmhost.axiom.view.AddWirelessDeviceActivity

class SubmitEnableWatcher(private val activity : AddWirelessDeviceActivity) : TextWatcher {

    override fun beforeTextChanged(s : CharSequence, start : Int, count : Int, after : Int) {}

    override fun onTextChanged(s : CharSequence, start : Int, before : Int, count : Int) {}

    override fun afterTextChanged(s : Editable) {
        // Characters at or below a space are trimmed, so text made only of whitespace counts as
        // empty and hides the clear icon.
        val text = s.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(text)) {
            activity.findViewById<Button>(R.id.submit_btn).isEnabled = false
            activity.findViewById<ImageView>(R.id.clear_iv).visibility = View.INVISIBLE
            return
        }
        // With a device type of -1, submitting stays off, but the icon stays visible so the text
        // can still be cleared.
        if (activity.deviceType == -1) {
            activity.findViewById<Button>(R.id.submit_btn).isEnabled = false
            activity.findViewById<ImageView>(R.id.clear_iv).visibility = View.VISIBLE
            return
        }
        if(activity.needSelectItems){
            // Types 7 and 8 need a single selectedItem. Other types need a non-empty selectedItems
            // and, when needSelectIndex is set, an index other than -1. For example, type 3 with
            // one item and index -1 stays disabled.
            when (activity.deviceType) {
                7, 8 -> activity.findViewById<Button>(R.id.submit_btn).isEnabled = activity.selectedItem != null
                else -> if (activity.needSelectIndex) {
                    activity.findViewById<Button>(R.id.submit_btn).isEnabled =
                        !(activity.selectedItems.isEmpty() || activity.selectedIndex == -1)
                } else {
                    activity.findViewById<Button>(R.id.submit_btn).isEnabled = !activity.selectedItems.isEmpty()
                }
            }
        }else{
            if (activity.needSelectIndex) {
                activity.findViewById<Button>(R.id.submit_btn).isEnabled =  activity.selectedIndex != -1
            }else{
                activity.findViewById<Button>(R.id.submit_btn).isEnabled = true
            }
        }
        activity.findViewById<ImageView>(R.id.clear_iv).visibility = View.VISIBLE
    }

}
