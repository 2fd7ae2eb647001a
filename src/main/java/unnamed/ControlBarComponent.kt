package unnamed

import com.hikvision.hikconnect.liveplay.mainlive.component.intercom.page.MainIntercomLandscapeFragment
import com.hikvision.hikconnect.liveplay.mainlive.component.intercom.page.MainIntercomPortraitFragment
import com.hikvision.hikconnect.playui.base.page.PlayFragment

/**
 * The older live page's talk: its button on the page's operation bar, enabled for a camera that
 * can talk, opens the talk page over the selected window and talks through the window's player.
 */
class ControlBarComponent(fragment: PlayFragment) : IntercomPageComponent(fragment), ModelProvider {

    private val presenter = IntercomPresenter(this)

    private val button = object : ComponentButton(this, "main_live_intercom", 2, R.drawable.ic_opt_intercom, R.string.play_view_button_name_intercom) {
        override fun isEnabled(): Boolean = super.isEnabled() && currentSource?.playInfo?.canTalk() == true

        override fun isSelected(): Boolean = presenter.isChecked()

        override fun performClick() = presenter.startTalk(1)
    }

    override fun getModel(): FixedButton = button

    override fun createPortraitFragment(): ComponentAttachable = MainIntercomPortraitFragment()

    override fun createLandscapeFragment(): ComponentAttachable = MainIntercomLandscapeFragment()
}
