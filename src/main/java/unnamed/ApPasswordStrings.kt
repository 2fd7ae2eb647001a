package unnamed

typealias ApPasswordStrings = R.string
