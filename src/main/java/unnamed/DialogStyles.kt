package unnamed

typealias DialogStyles = R.style
