package unnamed

/** The image loader the installer pages load company logos with. */
typealias ImageLoader = com.bumptech.glide.Glide
