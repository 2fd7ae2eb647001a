package unnamed

typealias Axiom2LayoutRes = R.layout
