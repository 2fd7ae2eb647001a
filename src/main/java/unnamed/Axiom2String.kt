package unnamed

typealias Axiom2String = R.string
