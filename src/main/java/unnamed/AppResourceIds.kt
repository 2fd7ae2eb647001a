package unnamed

typealias AppResourceIds = R.id
