package com.hikvision.hikconnect.devicesetting.wifitopo.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import unnamed.LoadResult
import unnamed.TopologyRoot
import unnamed.WifiTopologyLoader

/** The state of a load. */
enum class Status { LOADING, SUCCESS, ERROR }

/** How a cascade input hangs from its parent (WifiCascadeInfo.linkMode). */
enum class LinkMode(val mode: String) { WLAN("WLAN"), LAN("LAN") }

/** The Wi-Fi cascade of one device ([deviceSerial]), loaded by WifiTopologyLoader into [loadResult]. */
class TopologyRootViewModel : ViewModel() {
    lateinit var deviceSerial: String
    val loadResult = MutableLiveData<LoadResult>()

    fun load(refresh: Boolean) {
        viewModelScope.launch { WifiTopologyLoader(this@TopologyRootViewModel, refresh).load() }
    }

    fun applyTopology(root: TopologyRoot, refresh: Boolean) {
        loadResult.postValue(LoadResult(Status.SUCCESS, listOf(root), null))
    }
}
