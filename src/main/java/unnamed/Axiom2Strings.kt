package unnamed

typealias Axiom2Strings = R.string
