package unnamed

typealias SdkStrings = R.string
