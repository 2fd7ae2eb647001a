package unnamed

/** The channel the installed package was published through, with the other values of its channel payload. */
class ChannelInfo2(val channel: String?, val extraInfo: Map<String, String>?)
