/*
 * View callbacks for a device list: show, update or remove a device, load finished, empty state.
 */
package unnamed;

public interface DeviceListView {
    void showDevice(DeviceInfo2 deviceInfo);

    void showDeviceUpdate(DeviceInfo2 deviceInfo);

    void onLoadFinished();

    void removeDevice(DeviceInfo2 deviceInfo);

    void showEmpty();

    void updateDevice(DeviceInfo2 deviceInfo);
}
