/*
 * Backs a list of storage rows for one device, each showing a name, a status line and either a
 * format button or a progress bar. getView picks the row state from Storage.status and reuses
 * inflated rows through ViewHolder. The shared formatClickListener checks the device, asks for
 * confirmation, marks the row as formatting and starts StorageFormatRunnable on a new thread for
 * StorageActivity. The constructor leaves the public storages and listener fields unset, and
 * getCount and getItem treat a null list as empty.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hikvision.hikconnect.devicesetting.storage.StorageActivity;
import com.hikvision.hikconnect.sdk.devicemgt.storage.Storage;
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt;
import com.hikvision.hikconnect.utils.Utils;

import java.util.List;
import java.util.Map;

public class StorageAdapter extends BaseAdapter {
    public List<Storage> storages;
    /**
     * Must be the StorageActivity by the time a format is confirmed, because the confirm handler
     * casts it to that class.
     */
    public StorageListener listener;
    /**
     * Used for inflation, strings and colours, and cast to Activity by the dialog buttons, so it
     * must be an Activity.
     */
    public Context context;
    public DeviceInfoExt deviceInfo = null;
    /**
     * Keyed by storage id; an entry for a row with status 0 makes getView show 100% once and then
     * drop it.
     */
    public Map<String, Storage> storageMap = null;

    public StorageAdapter(Context context, DeviceInfoExt deviceInfo, Map<String, Storage> storageMap) {
        this.context = context;
        this.deviceInfo = deviceInfo;
        this.storageMap = storageMap;
    }

    @Override
    public int getCount() {
        if (storages != null) {
            return storages.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        if (storages != null) {
            return storages.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when rows are added or removed.
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 复用view对象
        ViewHolder holder;
        // A new row finds its child views once and stores the holder as its tag; recycled rows
        // read that holder back.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.storage_item, parent, false);
            holder.nameText = (TextView) convertView.findViewById(R.id.storage_name);
            holder.infoText = (TextView) convertView.findViewById(R.id.sub_info);
            holder.formatButton = (Button) convertView.findViewById(R.id.format);
            holder.formatLayout = convertView.findViewById(R.id.format_layout);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressbar);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Storage storage = storages.get(position);
        // store name
        holder.nameText.setText(storage.name);
        // A recycled view that showed another row starts its bar from 0.
        if (!Integer.valueOf(position).equals(holder.nameText.getTag())) {
            holder.progressBar.setProgress(0);
        }
        // The position tag drives the reset check above and is read back by the format dialog to
        // pick the storage. E.g. a view that showed row 2 and is now bound to row 5 resets its
        // bar, while rebinding row 5 keeps the bar so updateProgress can keep moving forward.
        holder.nameText.setTag(position);
        // store status
        int status = storage.status;
        // Statuses other than 0, 1, 2, 3 and 9 match no case, so a recycled row keeps whatever its
        // previous binding set.
        switch (status) {
            case 0:
                // E.g. status 0 with a map entry for this id shows the bar at 100% and removes the
                // entry, so the next bind of the row shows the normal text and format button.
                if (storageMap != null && storageMap.get(storage.id) != null) {
                    updateProgress(holder, 100);
                    storageMap.remove(storage.id);
                } else {
                    holder.infoText.setVisibility(View.VISIBLE);
                    holder.infoText.setText(context.getString(R.string.storage_normal));
                    holder.infoText.setTextColor(context.getResources().getColor(R.color.black_text));
                    holder.progressBar.setVisibility(View.GONE);
                    holder.formatLayout.setVisibility(View.VISIBLE);
                    holder.formatButton.setText(context.getString(R.string.storage_format));
                    holder.formatButton.setBackgroundResource(R.drawable.graybtn_secetor);
                    holder.formatButton.setOnClickListener(formatClickListener);
                    // The holder rides on the button's tag so the shared click listener can find
                    // the row the button belongs to.
                    holder.formatButton.setTag(holder);
                }
                break;
            case 2:
                holder.infoText.setVisibility(View.VISIBLE);
                holder.infoText.setText(context.getString(R.string.storage_unformatted));
                holder.infoText.setTextColor(context.getResources().getColor(R.color.red));
                holder.formatButton.setText(context.getString(R.string.storage_format));
                holder.formatLayout.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.GONE);
                holder.formatButton.setBackgroundResource(R.drawable.graybtn_secetor);
                holder.formatButton.setOnClickListener(formatClickListener);
                holder.formatButton.setTag(holder);
                break;
            case 1:
                holder.infoText.setVisibility(View.VISIBLE);
                holder.infoText.setText(context.getString(R.string.host_msg_error));
                holder.infoText.setTextColor(context.getResources().getColor(R.color.red));
                holder.formatButton.setText(context.getString(R.string.storage_format));
                holder.formatLayout.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.GONE);
                holder.formatButton.setBackgroundResource(R.drawable.graybtn_secetor);
                holder.formatButton.setOnClickListener(formatClickListener);
                holder.formatButton.setTag(holder);
                break;
            case 3:
                // Shows the stored progress; any value below what the bar already shows is ignored
                // by updateProgress.
                updateProgress(holder, storage.progress);
                break;
            case 9:
                holder.infoText.setVisibility(View.VISIBLE);
                holder.infoText.setText(context.getString(R.string.storage_not_exist_or_not_update_status));
                holder.progressBar.setVisibility(View.GONE);
                // Removing the background and listener and hiding the layout leaves no way to
                // start a format from this row.
                holder.formatButton.setBackgroundDrawable(null);
                holder.formatButton.setOnClickListener(null);
                holder.formatLayout.setVisibility(View.GONE);
                break;

        }
        return convertView;
    }

    /**
     * Visibility and colour change on every call, but the bar and text only move forward: with the
     * bar at 40, a percent of 30 changes nothing, while 55 sets the bar to 55 and the text to
     * storage_fomatting_dot followed by 55%.
     */
    public final void updateProgress(ViewHolder holder, int percent) {
        holder.infoText.setVisibility(View.VISIBLE);
        holder.infoText.setTextColor(context.getResources().getColor(R.color.red));
        holder.formatLayout.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.VISIBLE);
        if (percent >= holder.progressBar.getProgress()) {
            holder.progressBar.setProgress(percent);
            holder.infoText.setText(context.getString(R.string.storage_fomatting_dot) + percent + "%");
        }
    }

    /**
     * Caches a row's child views; getView keeps it in the row view's tag.
     */
    public static class ViewHolder {
        public TextView nameText;
        public TextView infoText;
        public Button formatButton;
        public ProgressBar progressBar;
        public View formatLayout;

    }

    public View.OnClickListener formatClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The event is logged on every tap, before the checks that may reject it.
            CommonHelpers.logAppBtnEvent(140011);
            // A null deviceInfo is treated the same as an offline device.
            if (deviceInfo == null ||
                    !deviceInfo.isOnline()) {
                Utils.showToast(context, R.string.the_device_not_online);
                return;
            }
            // Formatting is allowed only when getSupportDisk returns exactly 1; any other value
            // shows a toast and stops.
            if (deviceInfo.getDeviceSupport().getSupportDisk() != 1) {
                Utils.showToast(context, R.string.device_detail_defence_not_support);
                return;
            }
            AlertDialog formatDialog = new AlertDialog.Builder(context)
                    .setTitle(context.getString(R.string.hc_add_wifi_reminder))
                    .setPositiveButton(context.getString(R.string.hc_public_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // v is the tapped format button, whose tag getView set to its row's
                            // holder.
                            ViewHolder holder = (ViewHolder) v.getTag();
                            holder.formatLayout.setVisibility(View.GONE);
                            holder.progressBar.setVisibility(View.VISIBLE);
                            holder.progressBar.setProgress(0);
                            int position = (int) holder.nameText.getTag();
                            holder.infoText.setVisibility(View.VISIBLE);
                            // The text uses the stored progress of that storage, while the bar
                            // itself starts at 0.
                            holder.infoText.setText(context.getString(R.string.storage_fomatting_dot) + storages.get(position).progress + "%");
                            // call format method
                            StorageActivity activity = (StorageActivity) listener;
                            // formatPosition and the waiting dialog are set before the thread
                            // starts, so both are in place when StorageFormatRunnable begins.
                            activity.formatPosition = position;
                            activity.showWaitingDialog();
                            new Thread(new StorageFormatRunnable(activity, position)).start();
                            if (!((Activity) context).isFinishing()) {
                                dialog.dismiss();
                            }
                        }
                    }).setNegativeButton(context.getString(R.string.hc_public_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // A null context or a finishing activity leaves the dialog
                            // undismissed.
                            if (context == null || ((Activity) context).isFinishing()) {
                                return;
                            }
                            dialog.dismiss();
                        }
                    })
                    .setMessage(context.getString(R.string.storage_init_warn))
                    .create();

            formatDialog.show();
        }
    };
    public interface StorageListener {

    }
}
