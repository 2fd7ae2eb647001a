/*
 * Click handler that, on each click, starts a new remote-control task for the activity's device
 * with the fixed argument 14.
 */
package unnamed;

import android.view.View;

import com.hikvision.hikconnect.devicesetting.localdevice.RemoteControlActivity;

public class RemoteControlClickListener2 implements View.OnClickListener {
    public final RemoteControlActivity activity;

    public RemoteControlClickListener2(RemoteControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.new RemoteControlTask(activity.device, 14).execute(new Void[0]);
    }
}
