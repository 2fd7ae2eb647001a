package unnamed

typealias AlarmIconIds = R.drawable
