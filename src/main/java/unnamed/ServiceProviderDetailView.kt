package unnamed

import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.SiteDetail

/** The service provider page as its presenter sees it. */
interface ServiceProviderDetailView : BaseView {
    fun finishRefresh()
    /** delayed: the refresh starts after a second (the cloud applies a change first). */
    fun showRefreshing(delayed: Boolean)
    /** index is the page shown; page 1 starts the list over. */
    fun showSiteList(list: List<SiteDetail>, totalPage: Int, index: Int, groupNames: HashMap<String, String>)
    fun showLoadFailed()
    fun onDeleteResult(success: Boolean, groupId: String)
    fun onEmptyState()
    /** success: every panel of the site lets the installer's account go. */
    fun onPermissionResult(success: Boolean, groupId: String)
    /** Nothing to drop beforehand: showSiteList's first page starts the list over. */
    fun clearList() {}
}

/** Shows a page of sites under their own names (no renamed sites). */
fun ServiceProviderDetailView.invokeWithDefaultsMap(list: List<SiteDetail>, totalPage: Int, index: Int) =
    showSiteList(list, totalPage, index, HashMap())
