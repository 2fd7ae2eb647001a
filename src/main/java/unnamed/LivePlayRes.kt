package unnamed

typealias LivePlayRes = R.id
