package unnamed

/** The user's favourites, under the name the card list and the channel menu give them. */
typealias FavoriteManager = ChannelSelectManager
