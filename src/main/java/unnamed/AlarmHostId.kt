package unnamed

typealias AlarmHostId = R.id
