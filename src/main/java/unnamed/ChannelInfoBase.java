package unnamed;

/**
 * The number and type of one channel of a device.
 */
public interface ChannelInfoBase {
    int getChannelNo();

    int getChannelType();
}
