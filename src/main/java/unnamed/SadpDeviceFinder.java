/*
 * Lazily creates one shared finder, under a lock on the class, that holds the Sadp API instance
 * and a device-found callback. The callback turns each non-null device info into a SadpDeviceInfo
 * through parseFrom and passes it to the listener. A device reported while no listener is set is
 * dropped.
 */
package unnamed;

import com.hikvision.sadp.DeviceFindCallBack;
import com.hikvision.sadp.SADP_DEVICE_INFO;
import com.hikvision.sadp.Sadp;
import com.hikvision.ys.pub.sadp.SadpDeviceInfo;

public class SadpDeviceFinder {

    public static SadpDeviceFinder instance;

    public DeviceFoundListener listener;

    public Sadp sadpApi = Sadp.getInstance();

    public static SadpDeviceFinder getInstance() {
        synchronized (SadpDeviceFinder.class) {
            if (instance == null) {
                instance = new SadpDeviceFinder();
            }
        }
        return instance;
    }

    public DeviceFindCallBack findCallback = new DeviceFindCallBack() {
        @Override
        public void fDeviceFindCallBack(SADP_DEVICE_INFO sadp_device_info) {
            if (sadp_device_info != null) {
                if (listener != null) {
                    listener.onDeviceFound(SadpDeviceInfo.parseFrom(sadp_device_info));
                }
            }
        }
    };
}
