package unnamed

/**
 * Posted when the user signs out; [info] tells whether the server was told of it.
 */
class LoginEvent2(val info: Boolean)
