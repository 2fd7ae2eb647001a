/*
 * Binds each channel model to a row with the camera name, a voice-config status line and a
 * checkbox icon. Both the status and the checkbox depend on whether the model has an audio
 * capability and on how many of its audio statuses equal "0". Only rows with a capability respond
 * to taps, and they pass their adapter position to clickCallback, which is where the selection is
 * handled.
 */
package unnamed

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.hikvision.hikconnect.audioprocess.base.CustomAudioConfigStatusResp
import com.hikvision.hikconnect.audioprocess.v2.config.channel.model.ChannelCameraInfoV2Model
import com.hikvision.hikconnect.base.frame.listfragment.BaseRecycleViewAdapter

internal class AudioChannelAdapter(private val clickCallback: ((Int) -> Unit)) : BaseRecycleViewAdapter<ChannelCameraInfoV2Model>() {

    public override fun createItemView(parent: ViewGroup, viewType: Int): View{
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_audio_channel, parent,
                false)


        return itemView
    }

    override fun onBindViewHolder(holder: BaseRecycleViewAdapter.ItemViewHolder, position: Int, itemViewType: Int)  {
        val model = dataList.get(position)
        val view = holder.itemView.findViewById<TextView>(R.id.tv_item_audio_channel_name)
        view.text = model.cameraInfo?.getCameraName()
        //是否已经配置过语音对讲
        var configVoiceNum = 0
        // Each element is cast, so a list item of any other type throws ClassCastException. An
        // empty list gives 0, and statuses "0", "1", "0" give 2.
        model.audioStatusList.map {
            it as CustomAudioConfigStatusResp.CustomAudioConfigStatus
        }.filter { it.audioStatus == "0" }.forEach { configVoiceNum++ }
        // With a capability, at least one "0" status reads as configured and none reads as not
        // configured. Without a capability the row reads as unsupported. All three cases use the
        // same grey text colour.
        if (model.audioCapability != null && configVoiceNum > 0) {
            holder.itemView.findViewById<TextView>(R.id.tv_item_audio_channel_status).setText(R.string.have_config_voice)
            holder.itemView.findViewById<TextView>(R.id.tv_item_audio_channel_status).setTextColor(Color.parseColor("#969696"))


        } else if (model.audioCapability != null && configVoiceNum <= 0) {
            holder.itemView.findViewById<TextView>(R.id.tv_item_audio_channel_status).setText(R.string.no_config_voice)
            holder.itemView.findViewById<TextView>(R.id.tv_item_audio_channel_status).setTextColor(Color.parseColor("#969696"))
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_item_audio_channel_status).setText(R.string.not_support_config_voice)
            holder.itemView.findViewById<TextView>(R.id.tv_item_audio_channel_status).setTextColor(Color.parseColor("#969696"))
        }



        if (model.audioCapability != null) {
            //支持
            holder.itemView.setOnClickListener {
                // The position is the one captured when this row was bound.
                clickCallback.invoke(position)
            }
            if (model.selected) {
                //选中
                holder.itemView.findViewById<ImageView>(R.id.tv_item_audio_channel_select).setImageResource(
                        R.drawable.ic_checkbox_selected)
            } else {
                holder.itemView.findViewById<ImageView>(R.id.tv_item_audio_channel_select).setImageResource(
                        R.drawable.ic_checkbox_unselected)
            }
        } else {
            // The empty listener replaces a listener left over from a recycled row that had a
            // capability, so unsupported rows ignore taps.
            holder.itemView.setOnClickListener { }
            holder.itemView.findViewById<ImageView>(R.id.tv_item_audio_channel_select).setImageResource(
                    R.drawable.ic_checkbox_unenable)
        }
    }
}
