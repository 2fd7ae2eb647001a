package unnamed

import com.hikvision.hikconnect.playui.base.page.PlayFragment

/** A page component whose button stands on a bar; the older live page's talk page keeps such buttons. */
abstract class ToolbarComponent(fragment: PlayFragment) : PlayPageController(fragment)
