package unnamed

typealias DoorStrings = R.string
