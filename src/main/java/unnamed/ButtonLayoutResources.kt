package unnamed

typealias ButtonLayoutResources = R.layout
