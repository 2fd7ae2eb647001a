package standin.cloud;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in cloud's devices behind the account's gateway boxes (cloud hosts), see CloudServer:
 * GET /v3/gateway/box/agency/devices (path made up, as no file of the app names it) lists each
 * box's devices with their index on the box and their channels.
 */
final class GatewayBoxApi {
    private GatewayBoxApi() {
    }

    static void register(CloudServer server) {
        server.route("GET", "/v3/gateway/box/agency/devices", true, request -> {
            List<Map<String, Object>> list = new ArrayList<>();
            synchronized (server.state) {
                for (CloudState.Device box : request.user.devices) {
                    int index = 0;
                    for (CloudState.Device device : box.agencyDevices) {
                        Map<String, Object> item = new LinkedHashMap<>();
                        item.put("deviceSerial", device.deviceSerial);
                        item.put("deviceIndex", ++index);
                        item.put("boxSerial", box.deviceSerial);
                        item.put("deviceName", device.name);
                        item.put("deviceType", device.deviceType);
                        List<Map<String, Object>> channels = new ArrayList<>();
                        for (CloudState.Camera camera : device.cameras) {
                            channels.add(Map.of("channelNo", camera.channelNo, "channelName", camera.cameraName));
                        }
                        item.put("channelList", channels);
                        list.add(item);
                    }
                }
            }
            return CloudApi.saas(list);
        });
    }
}
