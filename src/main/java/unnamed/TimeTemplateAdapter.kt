/*
 * Shows relay time templates as rows with an enable switch, an open/close operation icon and start
 * and end times. Every clickable view in a row shares this adapter as its listener and carries its
 * row position as a tag. onClick reads that tag and the view id to call the matching
 * OnTimeTemplateClickListener method. Disabled rows hide their operation and time controls.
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
import com.hikvision.hikconnect.alarmhost.utils.StringUtils
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.constant.OutputCtrl
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.relay.RelayModuleInfo

class TimeTemplateAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>,
    View.OnClickListener {

    /**
     * The adapter keeps the list it was given and reads it by position on each bind.
     */
    private val timeTemplates: List<RelayModuleInfo.TimeTemplate>
    private val context: Context
    private val inflater: LayoutInflater
    private val listener: OnTimeTemplateClickListener

    interface OnTimeTemplateClickListener {
        fun onOperateClick(position: Int)

        fun onEnableClick(position: Int)

        fun onEndTimeClick(position: Int)

        fun onStartTimeClick(position: Int)
    }

    override fun onClick(view: View?) {
        // A null view or a view without a tag is ignored.
        val position = view?.tag as Int? ?: return
        val viewId = view.getId()
        // Clicks from views with any other id call nothing.
        if (viewId == ViewIds5.iv_enable) {
            listener.onEnableClick(position)
        } else if (viewId == ViewIds5.iv_operate) {
            listener.onOperateClick(position)
        } else if (viewId == ViewIds5.ly_start_time) {
            listener.onStartTimeClick(position)
        } else if (viewId == ViewIds5.ly_end_time) {
            listener.onEndTimeClick(position)
        }
    }

    constructor(
        timeTemplates: List<RelayModuleInfo.TimeTemplate>,
        context: Context,
        listener: OnTimeTemplateClickListener
    ) {
        this.context = context
        this.timeTemplates = timeTemplates
        this.inflater = LayoutInflater.from(context)
        this.listener = listener
    }

    /**
     * The row count follows the list size, so an empty list shows no rows.
     */
    override fun getItemCount(): Int = timeTemplates.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // One layout serves every row, so viewType is not used.
        val view = inflater.inflate(R.layout.relay_time_plan_item_layout, parent, false)
        return TimeTemplateViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only builds TimeTemplateViewHolder.
        val viewHolder = holder as TimeTemplateViewHolder
        val timeTemplate = timeTemplates[position]

        // A null enabled flag counts as off.
        if (timeTemplate.enabled == true) {
            viewHolder.enableIcon.setImageResource(R.drawable.autologin_on)
        } else {
            viewHolder.enableIcon.setImageResource(R.drawable.autologin_off)
        }
        viewHolder.nameText.text = context.getString(
            R.string.ax2_time_segment,
            timeTemplate.timeTemplateID?.toString()
        )
        // Only an operation mapped to OPEN shows the on icon, and every other result shows off.
        if (OutputCtrl.getOutputCtrl(timeTemplate.relayOperation) === OutputCtrl.OPEN) {
            viewHolder.operateIcon.setImageResource(R.drawable.autologin_on)
        } else {
            viewHolder.operateIcon.setImageResource(R.drawable.autologin_off)
        }
        viewHolder.startTimeText.text = timeTemplate.startTime
        // An end time not after the start time falls on the next day
        if (StringUtils.parseTime(timeTemplate.startTime) >= StringUtils.parseTime(timeTemplate.endTime)) {
            // Equal start and end times also take this branch, since the test is >=.
            viewHolder.endTimeText.text =
                context.getString(R.string.ax2_push_time_setting_next_day) + " " + timeTemplate.endTime
        } else {
            viewHolder.endTimeText.text = timeTemplate.endTime
        }

        viewHolder.enableIcon.setOnClickListener(this)
        // Tags are rewritten on each bind because recycled holders keep the position of the row
        // they last showed.
        viewHolder.enableIcon.tag = position
        viewHolder.operateIcon.setOnClickListener(this)
        viewHolder.operateIcon.tag = position
        viewHolder.startTimeLayout.setOnClickListener(this)
        viewHolder.startTimeLayout.tag = position
        viewHolder.endTimeLayout.setOnClickListener(this)
        viewHolder.endTimeLayout.tag = position

        // Disabled templates show no operation or time controls; their listeners stay set, but
        // hidden views get no taps.
        if (timeTemplate.enabled == true) {
            viewHolder.operateLayout.visibility = View.VISIBLE
            viewHolder.startTimeLayout.visibility = View.VISIBLE
            viewHolder.endTimeLayout.visibility = View.VISIBLE
        } else {
            viewHolder.operateLayout.visibility = View.GONE
            viewHolder.startTimeLayout.visibility = View.GONE
            viewHolder.endTimeLayout.visibility = View.GONE
        }
    }

    /**
     * Looks up each row view once, when the holder is created.
     */
    class TimeTemplateViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val enableIcon = view.findViewById<ImageView>(ViewIds5.iv_enable)
        val operateLayout = view.findViewById<LinearLayout>(ViewIds5.ly_operate)
        val operateIcon = view.findViewById<ImageView>(ViewIds5.iv_operate)
        val startTimeLayout = view.findViewById<LinearLayout>(ViewIds5.ly_start_time)
        val startTimeText = view.findViewById<TextView>(ViewIds5.tv_start_time)
        val endTimeLayout = view.findViewById<LinearLayout>(ViewIds5.ly_end_time)
        val endTimeText = view.findViewById<TextView>(ViewIds5.tv_end_time)
        val nameText = view.findViewById<TextView>(ViewIds5.tv_name)
    }
}
