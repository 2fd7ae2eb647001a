package unnamed

typealias AlarmDrawables = R.drawable
