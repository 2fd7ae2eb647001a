/*
 * Binds each alarm-output row as the parent adapter does, then makes the row's name text white and
 * hides its action view.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.view.View
import com.hikvision.hikconnect.liveplay.base.component.alarm.page.AlarmOutputAdapter

class AlarmOutputTextColorAdapter(context: Context) : AlarmOutputAdapter(context) {
    /**
     * 绑定数据
     * @param holder
     * @param i
     */
    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        // The parent binds first, so the white color and the hidden action view are set after
        // anything it applies.
        super.onBindViewHolder(holder, i)
        holder.alarmOutputNameTv.setTextColor(Color.WHITE)
        holder.getActionView().setVisibility(View.GONE)
    }
}
