package unnamed

/** The image loader the list pages load logos and thumbnails with. */
typealias ImageLoader3 = com.bumptech.glide.Glide
