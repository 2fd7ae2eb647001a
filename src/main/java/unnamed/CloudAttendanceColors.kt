package unnamed

typealias CloudAttendanceColors = R.color
