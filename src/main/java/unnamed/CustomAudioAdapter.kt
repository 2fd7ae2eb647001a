/*
 * Binds PcmModel entries into recycler rows that show a name, a duration, a play-state icon and a
 * selection checkmark. Tapping the row passes its position to selectCallback, while tapping the
 * status icon passes it to clickCallback. The icons change only when a rebind reads new isPlaying
 * or isSelected values.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.hikvision.hikconnect.audioprocess.manage.model.PcmModel
import com.hikvision.hikconnect.base.frame.listfragment.BaseRecycleViewAdapter

class CustomAudioAdapter(
    private val clickCallback:(position:Int)->Unit,
    private val selectCallback:(position:Int)->Unit) : BaseRecycleViewAdapter<PcmModel>() {
    override fun createItemView(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.item_audio_config,parent,false)
    }

    override fun bindItemView(holder: ViewHolder, position: Int, viewType: Int) {
        dataList.get(position).apply {
            holder.itemView.findViewById<TextView>(R.id.tv_item_audio_config_name).text = name
            // A blank duration clears the text instead of being formatted into
            // custom_voice_duration, because a recycled row would otherwise keep an earlier row's
            // value.
            if(duration.isBlank()){
                holder.itemView.findViewById<TextView>(R.id.tv_item_audio_config_duration).text=""
            }else {
                holder.itemView.findViewById<TextView>(R.id.tv_item_audio_config_duration).text=holder.itemView.context.getString(R.string.custom_voice_duration,duration)
            }
        }
        // Only an explicit true shows the playing icon, and any other value shows the initial
        // icon.
        if(dataList.get(position).isPlaying == true) {
            holder.itemView.findViewById<ImageView>(R.id.iv_item_audio_config_staus).setImageResource(R.drawable.ic_custom_audio_playing)
        }else{
            holder.itemView.findViewById<ImageView>(R.id.iv_item_audio_config_staus).setImageResource(R.drawable.ic_custom_audio_init)
        }

        holder.itemView.setOnClickListener {
            selectCallback.invoke(position)
        }
        holder.itemView.findViewById<ImageView>(R.id.iv_item_audio_config_staus).setOnClickListener {
            clickCallback.invoke(position)
        }
        if(dataList.get(position).isSelected == true){
            holder.itemView.findViewById<ImageView>(R.id.iv_item_audio_config_select).setImageResource(R.drawable.ic_checkmark_selected)
        }else{
            // Resource 0 clears the checkmark, so a recycled row does not keep a previous
            // selection mark.
            holder.itemView.findViewById<ImageView>(R.id.iv_item_audio_config_select).setImageResource(0)

        }
    }
}
