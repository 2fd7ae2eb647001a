package unnamed

import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.model.config.GrayConfigType
import com.ys.ezdatasource.BaseDataRequest

/**
 * Loads the value of one gray config: a value fetched remotely is kept by the type; without one the type's
 * current value holds.
 */
class GrayConfigLoader(val type: GrayConfigType) : BaseDataRequest<Int, YSNetSDKException>() {

    override fun rawLocal(dataRemote: Any?): Any {
        (dataRemote as? Int)?.let { type.set(it) }
        return type.get()
    }

    /** The value the cloud holds for the type; null when it holds none. */
    override fun rawRemote(dataLocal: Any?): Any? =
        GrayConfigRequest(arrayOf(type)).remote().firstOrNull { it.key == type.key }?.value

    @Throws(YSNetSDKException::class)
    override fun remoteLocal(): Int = super.remoteLocal()

    /** Loads on the loader's executor, then runs the callback on the main thread, whether the load worked or not. */
    class LoadTask(val loader: GrayConfigLoader, val callback: Runnable) : Runnable {
        override fun run() {
            try {
                loader.remoteLocal()
            } catch (e: YSNetSDKException) {
                e.printStackTrace()
            }
            loader.runOnUiThread(callback)
        }
    }
}
