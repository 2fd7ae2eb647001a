package unnamed;

import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel;
import com.ys.devicemgr.model.ability.DeviceSupport;
import com.ys.devicemgr.model.filter.DeviceSwitchType;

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

    /** Whether the device is of the version the older alarm panel pages tell apart; a cloud device is. */
    default boolean isEN() {
        return true;
    }

    List<? extends ChannelDevice> getCameraListObj();

    /** The channels whose number is not 0. */
    default List<ChannelDevice> getCameraListNoZero() {
        List<ChannelDevice> channels = new java.util.ArrayList<>();
        for (ChannelDevice channel : getCameraListObj()) {
            if (channel.getChannelNo() != 0) {
                channels.add(channel);
            }
        }
        return channels;
    }

    int getCameraListSize();

    /** Added on the local network rather than to the account. */
    boolean isLocal();

    /** The database id of a device added on the local network; -1 for the others. */
    long getDeviceDbID();

    int getSupportChannelNum();

    boolean isIPCDevice();

    /** Shared to this account and being shared on. */
    boolean isSharing();

    /** The account may share this device with others. */
    boolean supportShare();

    boolean supportArcSharePermission();

    /** Usable: a device of an installer's site stops being so when the site disables it. */
    boolean isEnable();

    /** Belongs to an installer's site (tenant). */
    boolean isTenant();

    boolean isHosted();

    boolean isHealthCheckEnable();

    /** A security check found a risk on the device; no source here reports one. */
    default boolean hasRisk() {
        return false;
    }

    boolean isShowRedDot();

    boolean isNeedForceUpgradeDevice();

    /** Null when the device has never reported the switch. */
    Boolean getSwitchStatus(DeviceSwitchType type);
}
