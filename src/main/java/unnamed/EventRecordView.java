/*
 * View contract for an event recording settings screen. It extends CardReaderSettingView with
 * methods that show record capabilities, the record switch, record info, the channel list, and
 * streaming channel data and capabilities.
 */
package unnamed;

import com.hikvision.hikconnect.axiom2.http.bean.EventRecordCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.EventRecordInfo;
import com.hikvision.hikconnect.axiom2.http.bean.StreamingChannel;
import com.hikvision.hikconnect.axiom2.http.bean.StreamingChannelCap;
import com.hikvision.hikconnect.axiom2.model.ChannelInfo;

import java.util.List;

public interface EventRecordView extends CardReaderSettingView {

    void showCapability(EventRecordCapResp capResp);

    void setRecordEnabled(boolean enable);

    void showRecordInfo(EventRecordInfo info);

    void showChannels(List<ChannelInfo> channels);

    void showStreamingCap(StreamingChannelCap cap);

    void showStreamingChannel(StreamingChannel stream);
}
