package unnamed

/** The service message list's presenter, under the name the list and its pull handler use. */
typealias ServicePresenter = ServiceMessagePresenter
