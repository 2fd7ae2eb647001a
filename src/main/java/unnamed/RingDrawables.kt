package unnamed

typealias RingDrawables = R.drawable
