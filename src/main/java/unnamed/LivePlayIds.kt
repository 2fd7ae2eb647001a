package unnamed

typealias LivePlayIds = R.id
