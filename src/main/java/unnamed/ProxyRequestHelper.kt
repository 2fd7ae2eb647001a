package unnamed

import java.lang.reflect.Field

/**
 * What the SDK service needs to rewrite a proxied request: the path inserted after "proxy" (empty:
 * none) and the Request fields it replaces, looked up once per process.
 */
object ProxyRequestHelper {
    @JvmField
    var proxyPath: String = ""

    @JvmField
    var urlField: Field? = null

    @JvmField
    var headersField: Field? = null
}
