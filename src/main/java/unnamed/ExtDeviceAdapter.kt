package unnamed

import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo

/** The devices mounted on an access module, one row each: the kind's picture, the name and the state. */
class ExtDeviceAdapter(private val devices: List<DeviceInfo>) : RecyclerView.Adapter<ExtDeviceAdapter.Row>() {

    class Row(val root: LinearLayout) : RecyclerView.ViewHolder(root) {
        val icon = ImageView(root.context)
        val name = TextView(root.context)
        val status = TextView(root.context)

        init {
            root.addView(icon)
            root.addView(name, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            root.addView(status)
        }
    }

    override fun getItemCount() = devices.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row {
        val pad = (12 * parent.resources.displayMetrics.density).toInt()
        return Row(LinearLayout(parent.context).apply {
            gravity = Gravity.CENTER_VERTICAL
            setPadding(pad, pad, pad, pad)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })
    }

    override fun onBindViewHolder(holder: Row, position: Int) {
        val device = devices[position]
        holder.icon.setImageResource(device.typeEnum.smallImgResId)
        holder.name.text = device.name ?: holder.root.context.getString(device.typeEnum.nameResId) + " " + device.id
        holder.status.text = device.status ?: ""
    }
}
