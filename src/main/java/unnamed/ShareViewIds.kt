package unnamed

typealias ShareViewIds = R.id
