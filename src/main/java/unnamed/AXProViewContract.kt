package unnamed

/**
 * The presenter side of an axiom2 screen, as a view binds it: the view's delegate keeps it and ends
 * its pending work when the screen goes.
 */
interface AXProViewContract
