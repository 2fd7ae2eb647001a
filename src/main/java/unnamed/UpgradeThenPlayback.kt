package unnamed

import com.hikvision.hikconnect.cameralist.home.line.page.HomeLineChannelListFragment

/**
 * After the upgrade notice: plays the device's channels live, as the home line list does without
 * the float player.
 */
internal class UpgradeThenPlayback(
    private val fragment: HomeLineChannelListFragment,
    private val device: DeviceInfo2
) : Function0<Unit> {

    override fun invoke() {
        fragment.openDeviceLiveChannels(device)
    }
}
