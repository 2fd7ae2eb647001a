/*
 * Loads the wifi topology for a view model as a suspend call. It first posts LOADING, then runs
 * CascadeLoadTask on the IO dispatcher. A non-null root goes to applyTopology with the refresh
 * flag; otherwise SUCCESS is posted with an empty list.
 */
package unnamed

import com.hikvision.hikconnect.devicesetting.wifitopo.model.Status
import com.hikvision.hikconnect.devicesetting.wifitopo.model.TopologyRootViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WifiTopologyLoader(private val viewModel: TopologyRootViewModel, private val refresh: Boolean) {
    suspend fun load() {
        viewModel.loadResult.postValue(LoadResult(Status.LOADING, null, null))
        try {
            val topologyRoot = withContext(Dispatchers.IO, CascadeLoadTask(viewModel))
            if (topologyRoot != null) {
                viewModel.applyTopology(topologyRoot, refresh)
            } else {
                viewModel.loadResult.postValue(LoadResult(Status.SUCCESS, emptyList<TopologyRoot>(), null))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any other failure is logged and posted as ERROR with the exception's localized
            // message.
            Logger2.logError("TopologyRootViewModel", "load fail", e)
            // CancellationException is rethrown above, so cancellation does not land here.
            viewModel.loadResult.postValue(LoadResult(Status.ERROR, null, e.localizedMessage, 0))
        }
    }
}
