package unnamed

/** Holder of the app's area rules; AreaControlFactory makes sure it is set up before use. */
object AreaControlProvider
