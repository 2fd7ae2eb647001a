package unnamed

/**
 * Marks a cloud API method whose request goes through the customer proxy: the SDK service adds
 * the proxy path and the signed-in user's headers before it is sent.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class AuthRequired
