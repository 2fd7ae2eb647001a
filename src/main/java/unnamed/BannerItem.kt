package unnamed

/** The operation banner at the top of the device list: its texts, picture and link. */
class BannerItem(val title: String?, val content: String?, val imgUrl: String?, val url: String?)
