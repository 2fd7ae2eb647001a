package unnamed

/**
 * The row of the home line list shown when the account has no device.
 */
class HomeEmptyData
