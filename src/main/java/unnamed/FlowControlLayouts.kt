package unnamed

typealias FlowControlLayouts = R.layout
