package unnamed

/**
 * A row below a list's items, such as the no-device or login-failure layout.
 */
class FootItem(val viewData: ViewData)
