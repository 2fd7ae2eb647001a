package unnamed

typealias AlarmHostStrings = R.string
