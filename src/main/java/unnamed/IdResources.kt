package unnamed

typealias IdResources = R.id
