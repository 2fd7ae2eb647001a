package unnamed

import com.hikvision.hikconnect.convergence.page.model.ValueAddedServiceType

/** The cloud service page as its presenter sees it. */
interface CloudServiceView : BaseView {
    fun setValueAddedServices(list: List<ValueAddedServiceType>?)
}
