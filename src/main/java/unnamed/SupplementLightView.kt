package unnamed

/**
 * The double-light (white / IR supplement light) page, as DoubleLightAdjustPresenter drives it.
 */
interface SupplementLightView : BaseView
