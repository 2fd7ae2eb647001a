/*
 * Shows detector types as a single-choice RecyclerView list. Each row shows its type name, a check
 * icon when its entry is checked, and a divider except after the last row. Tapping a row clears
 * the checked flag on every entry, sets it on the tapped one and redraws the whole list, so the
 * selection is held in the DetectorTypeInfo list passed in.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.alarmhost.axiom.model.DetectorTypeInfo

class DetectorTypeAdapter(private val detectorTypeInfos: List<DetectorTypeInfo>,
                          private val context: Context) : RecyclerView.Adapter<DetectorTypeAdapter.DetectorTypeViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetectorTypeViewHolder {
        return DetectorTypeViewHolder(inflater.inflate(R.layout.item_detector_type, parent, false))
    }

    override fun onBindViewHolder(holder: DetectorTypeViewHolder, position: Int) {
        val detectorTypeInfo = detectorTypeInfos[position]
        // Each entry must have a detectorType; a null one throws here.
        val iDetectorType = detectorTypeInfo.detectorType!!
        holder.typeText.setText(iDetectorType.resId)
        holder.checkedIcon.visibility = if (detectorTypeInfo.checked)
            View.VISIBLE
        else
            View.INVISIBLE

        // Only the last row hides its divider; with 3 items, that is position 2.
        holder.divider.visibility = if (position == itemCount - 1)
            View.GONE
        else
            View.VISIBLE

        holder.itemView.setOnClickListener { v ->
            for (info in detectorTypeInfos) {
                info.checked = false
            }
            // Uses the position captured when this row was bound, so exactly one entry is left
            // checked.
            detectorTypeInfos[position].checked = true
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return detectorTypeInfos.size
    }

    class DetectorTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val typeText: TextView = itemView.findViewById(R.id.tv_type)
        val checkedIcon: ImageView = itemView.findViewById(R.id.iv_checked)
        val introIcon: ImageView = itemView.findViewById(R.id.iv_introduce)
        val divider: View = itemView.findViewById(R.id.view_divider)

    }
}
