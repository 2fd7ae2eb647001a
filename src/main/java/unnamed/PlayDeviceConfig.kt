package unnamed

import android.content.res.Configuration

/**
 * The more buttons component's button: it shows in the landscape bar alone, stands after every
 * other button (the bar keeps it at the end of its grid while buttons overflow the grid, and drops
 * it otherwise), and opens the component's page, which lists the overflow.
 */
class PlayDeviceConfig(private val playComponent: AbstractMoreButtonsComponent) : ToolbarConfigBase(playComponent) {

    override fun getName(): String = "main_more_buttons"

    override fun getIconId(): Int = R.drawable.ic_home_card_title_more

    override fun titleRes(): Int = R.string.hc_more

    override fun getSavedValue(): Int = Int.MAX_VALUE

    override fun isVisible(): Boolean =
        playComponent.getFragment().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    override fun setVisible(visible: Boolean) {}
}
