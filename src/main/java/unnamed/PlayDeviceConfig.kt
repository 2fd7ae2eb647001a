package unnamed

import android.content.res.Configuration

/**
 * The more buttons component's button: it shows in the landscape bar alone, while buttons overflow
 * the bar's grid, stands after every other button (the bar keeps it at the end of its grid), and
 * opens the component's page, which lists the overflow.
 */
class PlayDeviceConfig(private val playComponent: AbstractMoreButtonsComponent) : ToolbarConfigBase(playComponent), PlayViewListener {

    private var shown = false

    init {
        bindPlugin(this)
    }

    override fun getName(): String = "main_more_buttons"

    override fun getIconId(): Int = R.drawable.ic_home_card_title_more

    override fun titleRes(): Int = R.string.hc_more

    override fun getSavedValue(): Int = Int.MAX_VALUE

    override fun isVisible(): Boolean =
        playComponent.getFragment().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE &&
            (playComponent.controller as? MoreButtonsState)?.buttons?.isNotEmpty() == true

    override fun setVisible(visible: Boolean) {}

    /** The bar learns of the overflow as it lays its grid out, and lays it out again once the button comes or goes. */
    override fun onOptionsChanged() {
        if (isVisible() != shown) {
            shown = isVisible()
            playComponent.handler.post { refresh() }
        }
    }
}
