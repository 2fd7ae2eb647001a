package unnamed

/** The answer to the keypad KeypadListObserver writes: ConfigOutputModuleSubscriber's (added: toast, the page closes). */
typealias KeypadSaveCallback = ConfigOutputModuleSubscriber
