package unnamed

typealias ShareStrings2 = R.string
