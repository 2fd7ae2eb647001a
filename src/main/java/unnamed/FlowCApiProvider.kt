package unnamed

import com.hikvision.hikconnect.network.core.RetrofitFactory

class FlowCApiProvider private constructor() {

    /**
     * Each call builds a new API object from RetrofitFactory.getRetrofit().
     */
    fun createFlowCApi(): FlowCApi {
        return RetrofitFactory.getRetrofit().create(FlowCApi::class.java)
    }

    companion object {
        /**
         * Created on first read and reused after that.
         */
        var instance: FlowCApiProvider? = null
            get() = field ?: FlowCApiProvider().also { field = it }
    }
}
