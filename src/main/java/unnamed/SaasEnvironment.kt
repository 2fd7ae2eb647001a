package unnamed

/** The SaaS pages' environment: the domain of the cloud that the app signed in to. */
object SaasEnvironment {
    @JvmStatic
    val domain: String
        get() = CloudDomainProvider.getDomain()
}
