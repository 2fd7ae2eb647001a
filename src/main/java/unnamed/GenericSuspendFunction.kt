/*
 * A generic implementation of SuspendCallable for any T that declares no members of its own.
 */
package unnamed

class GenericSuspendFunction<T> : SuspendCallable<T>
