package unnamed

typealias PlayUiIds = R.id
