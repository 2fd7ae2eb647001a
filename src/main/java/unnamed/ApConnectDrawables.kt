package unnamed

typealias ApConnectDrawables = R.drawable
