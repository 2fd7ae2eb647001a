package unnamed

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider

/**
 * A list whose rows each come from the provider registered for the row's type: subclasses say
 * the type of an item and register their providers, and initialize() registers them.
 */
abstract class ProviderMultiAdapter<T>(data: List<T>) : BaseProviderMultiAdapter<T>(data as MutableList<T>) {

    val providerDelegate = ProviderDelegate()

    abstract fun getItemType(data: T): Int

    abstract fun registerProviders()

    override fun getItemType(data: List<T>, position: Int): Int = getItemType(data[position])

    fun initialize() = registerProviders()

    inner class ProviderDelegate {
        fun registerProvider(provider: BaseItemProvider<T>) = addItemProvider(provider)
    }
}
