package unnamed

/**
 * A card of the home card list that floats at the top once the list has scrolled past the
 * fragment's threshold.
 */
class FloatCardItem {
    var isFloat = false
}
