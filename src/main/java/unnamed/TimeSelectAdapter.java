/*
 * Binds TimeSelectInfo entries to list rows that show a formatted time, a check mark for the
 * selected entry and a divider between rows. A preset entry shows its time in the main text, while
 * a custom entry shows a fixed custom label and moves the time to the count text, shown only while
 * that entry is checked. Rows are recycled through a ViewHolder kept in the view tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hikvision.hikconnect.alarmhost.axiom.model.TimeSelectInfo;
import com.hikvision.hikconnect.alarmhost.utils.StringUtils;

import java.util.List;

public class TimeSelectAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public List<TimeSelectInfo> timeList;

    public TimeSelectAdapter(Context context, List<TimeSelectInfo> timeList) {
        this.timeList = timeList;
        inflater  =LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return timeList.size();
    }

    @Override
    public Object getItem(int position) {
        return timeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are looked up once per inflated row; a recycled row reuses the holder from its
        // tag, so every field must be set again below.
        if(convertView==null){
            convertView = inflater.inflate(R.layout.item_alarm_time_list, parent, false);
            holder = new ViewHolder();
            holder.timeText = (TextView) convertView.findViewById(ViewIds.tv_time);
            holder.countText = (TextView) convertView.findViewById(ViewIds.tv_count);
            holder.checkedIcon = (ImageView) convertView.findViewById(ViewIds.iv_checked);
            holder.divider = convertView.findViewById(ViewIds.view_divider);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        TimeSelectInfo info = timeList.get(position);
        if(!info.custom){
            holder.timeText.setText(StringUtils.formatTime(info.time));
            // INVISIBLE keeps the count text's space, so preset and custom rows keep the same
            // layout.
            holder.countText.setVisibility(View.INVISIBLE);
        }else{
            holder.timeText.setText(R.string.host_custom);
            holder.countText.setText(StringUtils.formatTime(info.time));
            holder.countText.setVisibility(info.checked ? View.VISIBLE : View.INVISIBLE);
        }
        holder.checkedIcon.setVisibility(info.checked ? View.VISIBLE : View.INVISIBLE);
        // The last row hides its divider with GONE; with three entries only position 2 (size 3
        // minus 1) has none.
        holder.divider.setVisibility(position == timeList.size()-1 ? View.GONE : View.VISIBLE);
        return convertView;
    }

    public class ViewHolder{
        public TextView timeText ;
        public TextView countText;
        public ImageView checkedIcon;
        public View divider;
    }

}
