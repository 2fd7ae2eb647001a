package unnamed

typealias Axiom2Id = R.id
