/*
 * Fragment that reuses its previous view through a soft reference when its view is created again.
 * Subclasses get initViews for a fresh view or onViewRestored for a reused one, then onViewReady
 * in both cases. The kept view can be collected under memory pressure, and createView then builds
 * a new one.
 */
package com.hikvision.hikconnect.base.frame

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.lang.ref.SoftReference
import unnamed.BaseView

open class BaseCacheFragment : BaseFragment(), BaseView {

    private var isViewCached: Boolean = false

    private var cachedView: SoftReference<View>? = null

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = cachedView?.get()
        // Read by onViewCreated to choose between initViews and onViewRestored.
        isViewCached = view != null
        return if (view == null) createView(inflater) else view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cachedView = SoftReference(view)
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isViewCached)
            onViewRestored(view)
        else
            initViews(view)
        onViewReady(view)
    }

    /**
     * The default null gives the fragment no view, so onViewCreated and the hooks never run.
     */
    open fun createView(inflater: LayoutInflater): View? {
        return null
    }

    open fun initViews(view: View) {

    }

    open fun onViewRestored(view: View) {

    }

    open fun onViewReady(view: View) {

    }
}
