package unnamed

typealias MainPlayStringIds = R.string
