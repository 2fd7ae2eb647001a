package unnamed

typealias LinkageRecordLayouts = R.layout
