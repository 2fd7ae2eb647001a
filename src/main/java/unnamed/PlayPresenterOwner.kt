package unnamed

/**
 * A play page component that puts a button on the custom bar, under the name the supplement light
 * component gives [PanelProvider]: the button is its [getController].
 */
interface PlayPresenterOwner : PanelProvider {
    fun getController(): PlayPresenter

    override fun createComponentFactory(): DeviceConfig? = getController()
}

/** A component's controller of a window, under the name the supplement light and white light components give it. */
typealias PlayComponentController = PlayController3
