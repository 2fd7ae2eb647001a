package unnamed

typealias ApPasswordResIds = R.id
