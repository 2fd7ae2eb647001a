package unnamed

import com.hikvision.hikconnect.devicesetting.wifitopo.model.Status
import com.hikvision.hikconnect.devicesetting.wifitopo.model.TopologyRootViewModel

class WifiTopologyLoader(private val viewModel: TopologyRootViewModel, private val refresh: Boolean) {
    suspend fun load() {
        // LOADING is posted before the IO work starts.
        viewModel.loadResult.l(LoadResult(Status.LOADING, null, null))
        try {
            val topologyRoot = runOn(CascadeDispatchers.io, CascadeLoadTask(viewModel))
            if (topologyRoot != null) {
                viewModel.applyTopology(topologyRoot, refresh)
            } else {
                // An unknown device or unparsable cascade info is reported as success with an
                // empty list, not as an error.
                viewModel.loadResult.l(LoadResult(Status.SUCCESS, emptyList<TopologyRoot>(), null))
            }
        } catch (e: Exception) {
            Logger2.logError("TopologyRootViewModel", "load fail", e)
            // CancellationException is also an Exception, so cancellation lands here too.
            viewModel.loadResult.l(LoadResult(Status.ERROR, null, e.localizedMessage, 0))
        }
    }
}
