/*
 * Holds a NetUpdateActivity for a dialog button listener whose onClick takes no action for any
 * button.
 */
package unnamed;

import android.content.DialogInterface;

import com.hikvision.hikconnect.devicesetting.netupdate.NetUpdateActivity;

public class NetUpdateDialogListener implements DialogInterface.OnClickListener {
    public final NetUpdateActivity activity;

    public NetUpdateDialogListener(NetUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
