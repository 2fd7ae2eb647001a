/*
 * Bottom-anchored dialog that lists consumption modes through an ItemAdapter. Picking an item
 * closes the dialog and then reports the mode through onModeSelected, if one is set.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.devicesetting.widget.ConsumptionModeEnum
import com.hikvision.hikconnect.devicesetting.widget.ItemAdapter

class ConsumptionModeDialog(context: Context) : Dialog(context, R.style.BottomDialog) {

    @JvmField
    var onModeSelected: ((ConsumptionModeEnum) -> Unit)? = null

    @JvmField
    var adapter = ItemAdapter()

    init {
        window?.setGravity(Gravity.BOTTOM)
        val contentView = LayoutInflater.from(context).inflate(R.layout.layout_base_bottom_dialog, null)
        // Width is set to the full screen width in pixels, and height wraps the content.
        setContentView(contentView, ViewGroup.LayoutParams(
                getContext().getResources().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT
        ))
        findViewById<TextView>(R.id.base_menu_title_textview).setText(context.getString(R.string.device_setting_consumption_mode))
        val dialogRecyclerview = findViewById<RecyclerView>(R.id.base_menu_dialog_recyclerview)
        dialogRecyclerview.setAdapter(adapter)
        // This replaces any onItemSelected set on the adapter earlier. dismiss() runs before the
        // callback, so the dialog is already closing when the caller hears of the choice.
        adapter.onItemSelected = { mode: ConsumptionModeEnum ->
            dismiss()
            if (onModeSelected != null) {
                onModeSelected!!.invoke(mode)
            }
        }
    }
}
