package unnamed

/** The base screen contract (waiting dialog, toasts, presenter) under the name the contracts use. */
typealias BaseView3 = BaseView
