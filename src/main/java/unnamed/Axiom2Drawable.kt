package unnamed

typealias Axiom2Drawable = R.drawable
