package unnamed

/** The detail's name for the preview's picture holder. */
typealias BitmapCache = PlaceholderBitmaps
