/*
 * On each click, creates and executes a new RemoteControlActivity.ControlTask with no arguments,
 * built from the activity's controlTarget as read at click time and the value 12.
 */
package unnamed;

import android.view.View;

import com.hikvision.hikconnect.devicesetting.localdevice.RemoteControlActivity;

public class RemoteControlClickListener implements View.OnClickListener {
    public final RemoteControlActivity activity;

    public RemoteControlClickListener(RemoteControlActivity remoteControlActivity) {
        this.activity = remoteControlActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.new ControlTask(this.activity.controlTarget, 12).execute(new Void[0]);
    }
}
