package unnamed

typealias CloudAttendanceStrings = R.string
