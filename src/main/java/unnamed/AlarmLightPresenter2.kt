package unnamed

/** The ring page's alarm light presenter under the name its observers give it. */
typealias AlarmLightPresenter2 = AlarmLightPresenter
