package unnamed

typealias LiveplayIds = R.id
