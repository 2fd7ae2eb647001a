package unnamed

typealias AlarmHostLayout = R.layout
