package unnamed

/** Glide's entry point, under the name the service message rows load installer logos with. */
typealias GlideX = com.bumptech.glide.Glide
