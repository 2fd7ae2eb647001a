package unnamed

/**
 * The older player core's page component (a component with a page over the windows and a button
 * that opens it): the play UI's [PlayPageController] under that name.
 */
typealias OrientationController = PlayPageController

/** The component's button, as the component hands it out ([PanelProvider.getPresenter]); null for none. */
val OrientationController.presenter: DeviceConfig?
    get() = (this as? PanelProvider)?.getPresenter()
