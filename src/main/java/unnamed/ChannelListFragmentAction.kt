/*
 * Wraps one channel and its list fragment as a no-argument callback that starts play of that
 * channel through the fragment's static dispatch.
 */
package unnamed

import com.hikvision.hikconnect.cameralist.home.line.page.HomeLineChannelListFragment

internal class ChannelListFragmentAction(
    private val fragment: HomeLineChannelListFragment,
    private val channel: DeviceInfo2
) : Function0<Unit> {

    override fun invoke() {
        HomeLineChannelListFragment.dispatchDevicePlay(fragment, channel)
    }
}
