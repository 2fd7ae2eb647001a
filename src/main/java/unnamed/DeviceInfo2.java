package unnamed;

import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel;
import com.ys.devicemgr.model.ability.DeviceSupport;

import java.util.List;

/**
 * One device as the lists show it, whether the cloud holds it or it was added on the local network.
 */
public interface DeviceInfo2 {
    String getDeviceID();

    String getDeviceSerial();

    String getDeviceName();

    boolean isOnline();

    DeviceModel getEnumModel();

    /** 0 added on the local network, 1 a cloud device, 2 a channel behind a gateway. */
    int getDeviceAddType();

    DeviceSupport getDeviceSupport();

    boolean isShared();

    List<? extends ChannelDevice> getCameraListObj();

    int getCameraListSize();
}
