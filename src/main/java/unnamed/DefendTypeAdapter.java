/*
 * Binds DefendTypeInfo rows to a list view, showing each type's text and a check mark, and opens
 * an explanation dialog when a row's intro icon is tapped. getView recycles rows through a
 * ViewHolder kept as the view tag and stores the row position on the intro icon, which onClick
 * reads back to pick the item. The click path reaches the hosting SelectZoneTypeActivity through
 * the listener and keeps one dialog on it, reused for later taps.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hikvision.hikconnect.alarmhost.axiom.model.DefendTypeInfo;
import com.hikvision.hikconnect.alarmhost.axiom.view.SelectZoneTypeActivity;

import java.util.List;

public class DefendTypeAdapter extends BaseAdapter implements View.OnClickListener{
    public LayoutInflater inflater;
    public List<DefendTypeInfo> defendTypes;
    public OnTypeClickListener listener;
    
    public DefendTypeAdapter(List<DefendTypeInfo> list,Context context,OnTypeClickListener listener){
        this.defendTypes = list;
        inflater  =LayoutInflater.from(context);
        this.listener =listener;
    }
    
	@Override
	public int getCount() {
		return defendTypes.size();
	}

	@Override
	public Object getItem(int position) {
		return defendTypes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView==null){
			convertView = inflater.inflate(R.layout.item_defend_type_list, parent, false);
			holder = new ViewHolder();
			holder.typeText = (TextView) convertView.findViewById(ViewIds.tv_type);
			holder.checkedIcon = (ImageView) convertView.findViewById(ViewIds.iv_checked);
			holder.introIcon = (ImageView) convertView.findViewById(ViewIds.iv_introduce);
			holder.divider = convertView.findViewById(ViewIds.view_divider);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		DefendTypeInfo info = defendTypes.get(position);
		holder.typeText.setText(info.defendType.getResId());
		// INVISIBLE rather than GONE keeps the icon's space, so checked and unchecked rows line
		// up.
		holder.checkedIcon.setVisibility(info.checked ? View.VISIBLE : View.INVISIBLE);
        // The tag is reset on every bind because a recycled row may have shown another position.
        holder.introIcon.setTag(position);
        holder.introIcon.setOnClickListener(this);
		return convertView;
	}

	public class ViewHolder{
		public TextView typeText ;
		public ImageView checkedIcon;
		public ImageView introIcon;
		public View divider;
	}
	
	public interface OnTypeClickListener{
	    
	}

    @Override
    public void onClick(View v) {
        if(v.getId() == ViewIds.iv_introduce){
            int position = (int) v.getTag();
            if(listener!=null){
                DefendTypeInfo info = defendTypes.get(position);
                // The listener must be a SelectZoneTypeActivity, since it is cast here; any other
                // implementation throws ClassCastException.
                SelectZoneTypeActivity activity = (SelectZoneTypeActivity) listener;
                DefendTypeDialog dialog = activity.defendTypeDialog;
                // The first tap creates the dialog and stores it on the activity; later taps only
                // change its defendType before show().
                if(dialog == null){
                    activity.defendTypeDialog = new DefendTypeDialog(activity, info.defendType);
                }else{
                    dialog.defendType = info.defendType;
                }
                activity.defendTypeDialog.show();
            }
        }
    }
}
