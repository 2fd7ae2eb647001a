package unnamed

typealias LivePlayId = R.id
