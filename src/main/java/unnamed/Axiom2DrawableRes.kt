package unnamed

typealias Axiom2DrawableRes = R.drawable
