package unnamed

typealias StringResIds = R.string
