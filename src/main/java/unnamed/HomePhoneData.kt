package unnamed

/**
 * The favourites row of the home line list: the account's favourites, shown side by side.
 */
class HomePhoneData(val favorites: ArrayList<ChannelItem>)
