/*
 * Keeps a public, final reference to the add-device home activity it is built with, as a widget
 * helper listener.
 */
package unnamed;

import com.hikvision.hikconnect.add.localdevice.AddDeviceHomeActivity;
import com.elvoro.iVMS.ui.control.util.WidgetHelper;

public class ActivityWidgetListener implements WidgetHelper.Listener {

    public final AddDeviceHomeActivity activity;

    public ActivityWidgetListener(AddDeviceHomeActivity activity) {
        this.activity = activity;
    }

}
