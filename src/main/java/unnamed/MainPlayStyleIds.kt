package unnamed

typealias MainPlayStyleIds = R.style
