/*
 * Feeds a list view with heartbeat time rows, each showing a time text, a check mark when the item
 * is checked, and a divider. Rows are inflated once and reused through the holder kept in the view
 * tag, and every call reads the list passed to the constructor.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class HeartBeatTimeAdapter extends BaseAdapter {
    public List<HeartBeatTimeItem> items;
    public LayoutInflater inflater;

    public HeartBeatTimeAdapter(Context context, List<HeartBeatTimeItem> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable if items are reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HeartBeatTimeItem item = items.get(position);
        ViewHolder holder;
        // A new row is inflated and its views looked up once; a recycled row reuses the holder
        // from its tag, avoiding repeated findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_heart_beat_time, parent, false);
            holder = new ViewHolder();
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
            holder.checkedIcon = (ImageView) convertView.findViewById(R.id.iv_checked);
            holder.divider = convertView.findViewById(R.id.view_divider);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.timeText.setText(item.time);
        holder.checkedIcon.setVisibility(item.checked ? View.VISIBLE : View.GONE);
        // The divider is hidden only on the final row; with 3 items, rows 0 and 1 show it and row
        // 2 does not.
        holder.divider.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
        return convertView;
    }

    public class ViewHolder {
        public TextView timeText;
        public ImageView checkedIcon;
        public View divider;
    }
}
