package unnamed;

import com.hikvision.hikconnect.sdk.app.BaseActivity;
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt;

/** What the rows of a device's settings page share: the page and the device it shows. */
public class DeviceHolderContext {

    private final BaseActivity activity;
    private final DeviceInfoExt deviceInfoExt;

    public DeviceHolderContext(BaseActivity activity, DeviceInfoExt deviceInfoExt) {
        this.activity = activity;
        this.deviceInfoExt = deviceInfoExt;
    }

    public BaseActivity getActivity() {
        return activity;
    }

    public DeviceInfoExt getDeviceInfoExt() {
        return deviceInfoExt;
    }

    public String getDeviceSerial() {
        return deviceInfoExt == null ? null : deviceInfoExt.getDeviceSerial();
    }

    /** A failure's message with the error code that came with it. */
    public void showErrorToast(int resId, int errorCode) {
        if (activity != null) {
            activity.showToast(resId, errorCode);
        }
    }

    public void showErrorMessage(int resId, int errorCode) {
        showErrorToast(resId, errorCode);
    }

    public void showError(int resId, int errorCode) {
        showErrorToast(resId, errorCode);
    }
}
