package unnamed;

import com.hikvision.hikconnect.isapi.BodyType;
import com.hikvision.hikconnect.isapi.common.resp.BaseResponseStatusResp;
import com.hikvision.hikconnect.isapi.params.ApiKey;
import com.hikvision.hikconnect.isapi.params.DeviceNo;
import com.hikvision.hikconnect.isapi.params.Format;
import com.hikvision.hikconnect.isapi.params.PUT;
import com.hikvision.hikconnect.isapi.params.Path;
import com.hikvision.hikconnect.isapi.params.RequestBody;
import com.hikvision.hikconnect.play.mainplay.component.eliminatewarn.manager.EliminateWarnModel;

/**
 * 消防布防核警
 *
 */
public interface FireControlApi {

    /**
     * 布防核警
     */
    @ApiKey("todo")
    @Format(BodyType.JSON)
    @PUT("/ISAPI/FireControl/Control/detectorAlarm/{zoneID}?format=json")
    BaseResponseStatusResp setDetectorAlarm(@DeviceNo String deviceld, @Path("zoneID") int zoneId, @RequestBody EliminateWarnModel model) throws Exception;
}
