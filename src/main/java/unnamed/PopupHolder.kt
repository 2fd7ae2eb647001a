package unnamed

/** The playback calendar popup, under the name the option bar holds it by. */
typealias PopupHolder = DateSelectMenu
