package unnamed

typealias FlowControlLayout = R.layout
