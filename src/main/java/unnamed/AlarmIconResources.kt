package unnamed

typealias AlarmIconResources = R.drawable
