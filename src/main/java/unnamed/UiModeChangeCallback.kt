package unnamed

import com.hikvision.hikconnect.play.mainplay.component.timebar.page.MainPlaybackTimeBarPortraitFragment

/** Lays the time-bar page out again once its option bar switched between time line and cards. */
class UiModeChangeCallback(private val fragment: MainPlaybackTimeBarPortraitFragment) : (Int) -> Unit {
    override fun invoke(uiMode: Int) {
        MainPlaybackTimeBarPortraitFragment.refreshPlaybackMode(fragment)
    }
}
