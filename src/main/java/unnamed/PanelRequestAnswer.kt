package unnamed

import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.ys.ezdatasource.AsyncListener

/**
 * Hands an older panel request's answer to a page callback typed for any Exception (the request's failures are
 * BaseExceptions, AlarmHostException among them).
 */
@Suppress("UNCHECKED_CAST")
fun <T> PanelIsapiRequest<T>.answerTo(listener: AsyncListener<T, Exception>) =
    asyncRemote(listener as AsyncListener<T, BaseException>)
