package unnamed

/** The supplement light's button, under the name its component gives it. */
typealias SupplementLightPlayPresenter = SupplementLightPresenter
