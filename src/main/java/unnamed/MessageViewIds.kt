package unnamed

typealias MessageViewIds = R.id
