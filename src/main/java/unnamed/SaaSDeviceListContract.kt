package unnamed

/** A SaaS site's device list as its row components see it: the page they report to. */
interface SaaSDeviceListContract {
    interface Callback
}
