package unnamed

typealias AlarmIdResources = R.id
