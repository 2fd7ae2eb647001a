/*
 * Keeps playSources as fixed grid slots. A null entry is an empty cell drawn as a
 * TimeBarPlaybackFillView; a source is drawn as a TimeBarPlaybackView. addPlaySources either fills
 * empty slots or appends. It then selects a cell, requests a layout and passes the old and new
 * lists to the listeners. PlaybackSource entries get a PlaybackController2.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.hikvision.hikconnect.playback.timebar.playview.TimeBarPlaybackFillView
import com.hikvision.hikconnect.playback.timebar.playview.TimeBarPlaybackView
import com.hikvision.hikconnect.playui.base.playview.PlayView
import com.hikvision.hikconnect.playui.common.source.PlaySource
import com.hikvision.hikconnect.playui.common.source.PlaybackSource

/**
 * 回放源列表适配器
 *
 */
class PlaybackSourceListAdapter(context: Context) : PlaySourceAdapter(context){

    init {
        // Tapping a cell selects its position.
        addItemClickListener({ playView, position ->
            playView?.apply{
                setSelectedIndex(position)
            }
        })
    }

    /**
     * 根据类型指定不同的渲染资源
     */
    override fun getItemViewType(position: Int): Int {
        // Type 0 marks a null slot and type 1 a filled one; isPlayViewHolder and
        // onCreateViewHolder rely on these same two values.
        return if (playSources[position] == null) {
            0
        } else {
            1
        }
    }

    override fun addPlaySources(
        insertAtIndex: Int,
        sources: List<PlaySource?>
    ) {
        // 如果没有数据源需要设置，直接返回
        if (sources.isEmpty()) {
            return
        }

        // The copy is taken before any change, so listeners receive the list as it was before this
        // call.
        val orgPlaySourceList = ArrayList(this.playSources)
        val needUpdateSourceIndexList = sources.filter { it !in playSources }
        var addIndex = insertAtIndex
        // Slots are filled only when the index lies inside the list; -1, or an index at or past
        // the end, appends instead.
        if(insertAtIndex != -1 && insertAtIndex < playSources.size){
            // try to add at specify index.
            var needAddIndex = 0
            // Fills consecutive null slots starting at insertAtIndex and stops at the first filled
            // slot. For example, [A,null,null,B] at index 1 with sources [X,Y,Z] becomes
            // [A,X,Y,B], with addIndex 3 and Z left over.
            while (addIndex < playSources.size && playSources[addIndex] == null && needAddIndex<sources.size) {
                playSources[addIndex] = sources[needAddIndex]
                addIndex++
                needAddIndex++
            }
            val remainSources = sources.subList(needAddIndex, sources.size)
            // 如果在下标之后 仍旧有剩余资源
            // 优先从头填充空位
            if(!remainSources.isEmpty()) {
                // Leftover sources go into the remaining null slots, starting from the front. The
                // list never grows in this branch, so a source that finds no free slot is not
                // added.
                playSources.forEachIndexed { index, any ->
                    // 置入新数据源
                    if(any != null){
                        return@forEachIndexed
                    }
                    if(needAddIndex < sources.size) {
                        playSources[index] = sources[needAddIndex]
                        needAddIndex++
                    }
                }
            }
        }else {
            this.playSources.addAll(sources)
            // After appending, addIndex - 1 points at the last new source, which is then selected.
            addIndex = this.playSources.size
        }
        // In the fill branch, addIndex - 1 is the last slot filled in the first pass, or
        // insertAtIndex - 1 if that slot was already taken; with index 0 nothing is selected.
        if (addIndex - 1 > -1) {
            setSelectedIndex(addIndex - 1)
        }
        layout?.requestLayout()
        playSourcesListeners.forEach { playSourcesListener -> playSourcesListener.invoke(orgPlaySourceList, playSources) }
    }

    /** 创建播放器，适配录像需要使用的播放器 **/
    override fun createPlayController(playSource: PlaySource?, playView: PlayView): PlayController2? {
        return when (playSource) {
            is PlaybackSource -> {
                PlaybackController2(playSource, PlayViewCallback(playView))
            }
            else -> {
                super.createPlayController(playSource, playView)
            }
        }
    }

    override fun isPlayViewHolder(holder: PlayViewHolder): Boolean {
        return holder.itemViewType == 1
    }

    override fun onViewAttachedToWindow(holder: PlayViewHolder) {
        when (val view = holder.view){
            is TimeBarPlaybackFillView -> {
                // The fill cell's icon passes clicks to its holder only while the cell is
                // attached; onViewDetachedFromWindow removes the listener.
                view.findViewById<ImageView>(R.id.icon).setOnClickListener(holder)
            }

        }
        super.onViewAttachedToWindow(holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayViewHolder {
        return if (viewType == 0) {
            PlayViewHolder(TimeBarPlaybackFillView(context, null, 0))
        } else {
            PlayViewHolder(TimeBarPlaybackView(context, null, 0))
        }
    }

    override fun onViewDetachedFromWindow(holder: PlayViewHolder) {
        when (val view = holder.view){
            is TimeBarPlaybackFillView -> {
                view.findViewById<ImageView>(R.id.icon).setOnClickListener(null)
            }
        }
        super.onViewDetachedFromWindow(holder)
    }


    override fun setPlaySources(sources: List<PlaySource?>?) {
        super.setPlaySources(sources)
        // After the sources are replaced, the first cell is selected if nothing is selected yet.
        if(selectedIndex == -1 && playSources.isNotEmpty()){
            setSelectedIndex(0)
        }

    }
}
