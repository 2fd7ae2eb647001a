package unnamed

import com.hikvision.hikconnect.cameralist.home.line.page.HomeLineChannelListFragment

/**
 * After the upgrade notice: shows the channel in the home line list's float player.
 */
internal class UpgradeThenSingleCamera(
    private val fragment: HomeLineChannelListFragment,
    private val device: DeviceInfo2,
    private val channel: ChannelDevice
) : Function0<Unit> {

    override fun invoke() {
        HomeLineChannelListFragment.showSingleCamera(fragment, device, channel)
    }
}
