/*
 * Debounces a filter pass on a home list: once scrolling stops, the helper's filterRunnable is
 * posted to run 1.5 s later, and any new scroll cancels the pending run.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

import com.hikvision.hikconnect.cameralist.base.multiadapter.recycler.BaseMultiItemAdapter

class HomeGuideScrollListener(private val home: HomeGuideHelper): RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, state: Int) {
        super.onScrollStateChanged(recyclerView, state)
        // 列表静止后1.5s执行筛选
        if(state == 0){
            if(AppPreferences.homeGuideCardPicSwitch.get() == true){
                if(AppPreferences.homeCardGuideMore.get() == true){
                    return
                }
            }
            val adapter = recyclerView.adapter
            if(adapter is BaseMultiItemAdapter<*>){
                // Removing first keeps at most one pending run.
                this.home.handler.removeCallbacks(this.home.filterRunnable)
                this.home.handler.postDelayed(this.home.filterRunnable, 1500)
            }
        }else{
            Logger2.logDebug("HomeGuideHelper", "scroll cancel")
            this.home.handler.removeCallbacks(this.home.filterRunnable)
        }
    }
}
