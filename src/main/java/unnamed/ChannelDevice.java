/*
 * Exposes a device channel's ids, name, online and sharing flags and numeric settings,
 * re-declaring ChannelInfoBase's channel number and type.
 */
package unnamed;

public interface ChannelDevice extends ChannelInfoBase {

    String getDeviceId();

    String getCameraName();

    boolean isOnline();

    @Override
    int getChannelNo();

    @Override
    int getChannelType();

    boolean isSharing();

    int getPowerPrecent();

    boolean hasChannelZero();

    int getRemotePlayPermission();

    int getDeviceAddType();

}
