/*
 * Shows one row per zone id, followed by a trailing add row. Each zone row takes its name and
 * image from DeviceManager2's zoneStatusMap, falling back to a numbered default name and a
 * detector-type image. It reports the tapped zone id through ZoneClickListener, and the add row
 * reports -1.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.axiom2.constant.ExtDeviceModelEnum
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType

class DeviceZoneAdapter(
    val context: Context,
    val zoneIds: List<Int>,
    val listener: ZoneClickListener,
) :
    RecyclerView.Adapter<DeviceZoneAdapter.ZoneViewHolder>() {
    val inflater: LayoutInflater = LayoutInflater.from(context)

    class ZoneViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val nameText: TextView = view.findViewById(R.id.tv_channel_name)
        val detectorImage: ImageView = view.findViewById(R.id.img_detector)
        val addLayout: RelativeLayout = view.findViewById(R.id.layout_add)
        val addImage: ImageView = view.findViewById(R.id.img_add)
    }

    override fun getItemCount(): Int {
        // The extra item is the add row, so an empty zoneIds list still shows the add row by
        // itself.
        return zoneIds.size + 1
    }

    /**
     * 设置防区类型对应的图片
     * 防区名称
     * 添加按钮事件
     * 防区点击事件
     */
    override fun onBindViewHolder(holder: ZoneViewHolder, position: Int) {
        // The position equal to zoneIds.size is the add row; with three zones, positions 0 to 2
        // are zones and position 3 is the add row.
        if (position == zoneIds.size) {
            holder.addLayout.visibility = View.VISIBLE
            // -1 tells the listener that the add row was tapped rather than a zone.
            holder.itemView.setOnClickListener { listener.onZoneSelected(-1) }

        } else {
            // The add layout is hidden here because a recycled holder may have shown the add row
            // before.
            holder.addLayout.visibility = View.GONE
            val zoneId = zoneIds[position]
            val zoneStatus = DeviceManager2.getInstance().zoneStatusMap[zoneId]
            val zoneName = if (zoneStatus == null) {
                // Zone ids start at 0, so zone 0 without a stored status gets the name format
                // filled with 1.
                context.getString(StringResourceIds.zone_name_format, zoneId + 1)
            } else {
                zoneStatus.name
            }
            holder.nameText.text = zoneName
            val detectorTypeEnum = DetectorType.getDetectorType(zoneStatus?.detectorType)
            // A known device model's large image wins; otherwise the image comes from the detector
            // type, which is also looked up when zoneStatus is null.
            holder.detectorImage.setImageResource(ExtDeviceModelEnum.getByModel(zoneStatus?.model)?.largeImg ?: detectorTypeEnum.imgId)
            holder.itemView.setOnClickListener { listener.onZoneSelected(zoneId) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ZoneViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return ZoneViewHolder(inflater.inflate(R.layout.item_linked_area_img_list_axiom2_component, parent, false))
    }

    interface ZoneClickListener {
        fun onZoneSelected(zoneId: Int)
    }
}
