package unnamed

/** A page presenter as its view keeps it, under the name this page uses. */
typealias CloudServicePresenterContract = AliasNamePresenterContract
