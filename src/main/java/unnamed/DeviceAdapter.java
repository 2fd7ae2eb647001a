package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvoro.iVMS.entity.LocalDevice;
import com.elvoro.iVMS.entity.LocalDeviceQRCodeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the local device list: each device's name, and, while devices are picked for a QR
 * code ({@link #selectListener} set), a check box that picks it.
 */
public class DeviceAdapter extends BaseAdapter {
    public final Context context;
    public final List<LocalDevice> devices;
    /** One entry a device, in the list's order, while devices are picked. */
    public final List<LocalDeviceQRCodeInfo> qrCodeInfos = new ArrayList<>();
    public final List<LocalDeviceQRCodeInfo> selected = new ArrayList<>();
    public DeviceSelectListener selectListener;

    public DeviceAdapter(Context context, List<LocalDevice> devices) {
        this.context = context;
        this.devices = devices;
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public LocalDevice getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return devices.get(position).getLocalId();
    }

    /** Picks or drops the device at this position and tells the listener. */
    public void toggle(int position) {
        LocalDeviceQRCodeInfo info = qrCodeInfos.get(position);
        if (!selected.remove(info)) {
            selected.add(info);
        }
        notifyDataSetChanged();
        if (selectListener != null) {
            selectListener.onSelectionChanged(selected);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            CheckBox checkBox = new CheckBox(context);
            // the row takes the touch, so a tap anywhere on it picks the device
            checkBox.setClickable(false);
            checkBox.setFocusable(false);
            row.addView(checkBox);
            row.addView(new TextView(context));
        }
        CheckBox checkBox = (CheckBox) row.getChildAt(0);
        boolean picking = selectListener != null && position < qrCodeInfos.size();
        checkBox.setVisibility(picking ? View.VISIBLE : View.GONE);
        checkBox.setChecked(picking && selected.contains(qrCodeInfos.get(position)));
        ((TextView) row.getChildAt(1)).setText(devices.get(position).getDeviceName());
        return row;
    }
}
