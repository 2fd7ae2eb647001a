/*
 * Feeds a list view with language rows, each showing a name, a check mark when the item is
 * checked, and a divider between rows. Rows are inflated once and reused through the holder kept
 * in the view tag; the adapter keeps the list passed in, so its contents at draw time decide what
 * shows.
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

/**
 * 语言适配器
 */
public class LanguageAdapter extends BaseAdapter {

    public List<LanguageItem> items;
    public LayoutInflater inflater;

    public LanguageAdapter(List<LanguageItem> items, Context context) {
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
        // Ids are positions, so they change if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflating with attachToRoot false lets the list view attach the row itself; recycled
        // rows skip inflation and view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_language_list, parent, false);

            holder = new ViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_language);
            holder.checkedIcon = (ImageView) convertView.findViewById(R.id.iv_checked);
            holder.divider = convertView.findViewById(R.id.view_divider);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        LanguageItem item = items.get(position);
        holder.nameText.setText(item.name);
        holder.checkedIcon.setVisibility(item.checked ? View.VISIBLE : View.GONE);
        // Only the last row hides its divider; with 2 items, row 0 shows it and row 1 does not.
        holder.divider.setVisibility(position == items.size()-1? View.GONE : View.VISIBLE);
        return convertView;
    }

    public class ViewHolder {
        public TextView nameText;
        public ImageView checkedIcon;
        public View divider;
    }
}
