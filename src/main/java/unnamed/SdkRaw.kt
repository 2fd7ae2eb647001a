package unnamed

typealias SdkRaw = R.raw
