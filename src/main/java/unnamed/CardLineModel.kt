package unnamed

/**
 * A section title of the home card list, such as the favourites' header.
 */
class CardLineModel(val text: String?)
