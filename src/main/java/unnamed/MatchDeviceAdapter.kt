/*
 * Lists repeater-matching devices in a RecyclerView. Each row shows an image chosen from the
 * device's model, its name, an RX tag and a check mark, all taken from the data item at that
 * position. Taps on a row's content layout are reported by position to an optional listener. The
 * adapter only reads the device list and never changes it.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.axiom2.constant.ExtDeviceModelEnum
import com.hikvision.hikconnect.axiom2.extdev.model.RepeaterMatchDeviceInfo

internal class MatchDeviceAdapter(
    private val devices: List<RepeaterMatchDeviceInfo>,
    private val context: Context,
    private val listener: OnDeviceClickListener?
) :
    RecyclerView.Adapter<MatchDeviceAdapter.MatchDeviceViewHolder>() {
    private val inflater = LayoutInflater.from(context)

    override fun getItemCount(): Int {
        return  devices.size
    }

    override fun onBindViewHolder(holder: MatchDeviceViewHolder, position: Int) {
        val deviceInfo = devices[position]
        // With a null listener no click handler is attached, and taps on the content layout report
        // nothing.
        if (listener != null) {
            holder.contentLayout.setOnClickListener {
                listener.onDeviceSelected(position)
            }
        }
        // The tag shows only when deviceType is exactly "RX"; null or any other type hides it.
        if (deviceInfo.deviceType != null && deviceInfo.deviceType == "RX") {
            holder.tagText.visibility = View.VISIBLE
        } else {
            holder.tagText.visibility = View.GONE
        }

        // The image falls back to axiom2_default_device when the model is null or fromModel finds
        // no matching enum.
        if (deviceInfo.model != null) {
            val modelEnum = ExtDeviceModelEnum.fromModel(deviceInfo.model)
            if (modelEnum != null) {
                holder.deviceImage.setImageResource(modelEnum.smallImg)
            } else {
                // 默认图片
                holder.deviceImage.setImageResource(R.drawable.axiom2_default_device)
            }
        } else {
            // 默认图片
            holder.deviceImage.setImageResource(R.drawable.axiom2_default_device)
        }

        holder.nameText.text = deviceInfo.name

        // Non-checkable items hide the check mark entirely. Checkable ones show blue_check_sel
        // when checked and blue_check otherwise.
        if (deviceInfo.checkable) {
            holder.checkImage.visibility = View.VISIBLE
            if (deviceInfo.checked) {
                holder.checkImage.setImageResource(R.drawable.blue_check_sel)
            } else {
                holder.checkImage.setImageResource(R.drawable.blue_check)
            }
        } else {
            holder.checkImage.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            MatchDeviceViewHolder {
        val view = inflater.inflate(
            R.layout.item__match_device_layout_axiom2_component, parent, false
        )
        return MatchDeviceViewHolder(view)
    }

    class MatchDeviceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val contentLayout = itemView.findViewById<LinearLayout>(R.id.ly_content)
        val deviceImage = itemView.findViewById<ImageView>(R.id.iv_device)
        val nameText = itemView.findViewById<TextView>(R.id.tv_name)
        val checkImage = itemView.findViewById<ImageView>(R.id.iv_check)
        val typeText = itemView.findViewById<TextView>(R.id.tv_device_type)
        val tagText = itemView.findViewById<TextView>(R.id.Cam_X)
    }

    /**
     * Receives the adapter position of a tapped row, as captured when that row was bound.
     */
    interface OnDeviceClickListener {
        fun onDeviceSelected(position: Int)
    }
}
