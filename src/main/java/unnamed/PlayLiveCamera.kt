package unnamed

import com.hikvision.hikconnect.cameralist.home.line.page.HomeLineChannelListFragment

/**
 * After the upgrade notice: plays the channel live.
 */
internal class PlayLiveCamera(
    private val fragment: HomeLineChannelListFragment,
    private val channel: ChannelDevice
) : Function0<Unit> {

    override fun invoke() {
        fragment.livePlayService?.startLivePlay(fragment.activity, channel)
    }
}
