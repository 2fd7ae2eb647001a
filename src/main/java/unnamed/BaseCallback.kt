package unnamed

/** The answer of an older panel request to its page (the output page's switch): AsyncCallbackBase under this name. */
typealias BaseCallback<T, E> = AsyncCallbackBase<T, E>
