package unnamed

typealias MessageIds = R.id
