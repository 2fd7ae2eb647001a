package unnamed

typealias AxiomStrings = R.string
