package unnamed

/** A suspend function's type, fixed to its result type T by GenericSuspendFunction. */
interface SuspendCallable<T>
