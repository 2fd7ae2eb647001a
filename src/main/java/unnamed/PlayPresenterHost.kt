package unnamed

/** A page's button, under the name the page components give it. */
typealias PlayPresenter = DeviceConfig

/**
 * A play page component that puts a button on the custom bar, under the name some components give
 * [PanelProvider]; the button comes from [getMainPresenter] or [getPresenter].
 */
interface PlayPresenterHost : PanelProvider {
    fun getMainPresenter(): PlayPresenter? = null

    override fun createComponentFactory(): DeviceConfig? = getMainPresenter() ?: super.createComponentFactory()
}

/** A page's button, under the name the alarm output component gives it. */
typealias PlayPanel = DeviceConfig
