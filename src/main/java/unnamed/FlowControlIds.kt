package unnamed

typealias FlowControlIds = R.id
