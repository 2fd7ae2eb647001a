package unnamed

/** The image tint helpers, under the name the landscape button list gives them. */
typealias ImageTintHelper = ImageViewUtils
