package unnamed

typealias FlowControlId = R.id
