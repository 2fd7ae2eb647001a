package standin.cloud;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in cloud's AcuSense service (see CloudServer; paths made up, as no file of the app names
 * them): whether one of the account's recorders is in it (status 3, else 1), the recorder's scenes
 * (its detection scenes, the first active), the recorder added, and a channel renamed.
 */
final class AcuSenceApi {
    private static final Map<String, Integer> STATUS = new ConcurrentHashMap<>();

    private AcuSenceApi() {
    }

    static void register(CloudServer server) {
        server.route("GET", "/v3/acusence/{deviceSerial}/status", true, request -> {
            CloudState.Device device = device(server, request);
            return device == null ? CloudApi.saasError("2000", "no such device") : CloudApi.saas(Map.of("status", STATUS.getOrDefault(device.deviceSerial, 1)));
        });
        server.route("GET", "/v3/acusence/{deviceSerial}/scenes", true, request -> {
            CloudState.Device device = device(server, request);
            return device == null ? CloudApi.saasError("2000", "no such device") : CloudApi.saas(List.of(
                    Map.of("name", "Human and vehicle", "active", true), Map.of("name", "Human only", "active", false),
                    Map.of("name", "Vehicle only", "active", false)));
        });
        server.route("POST", "/v3/acusence/{deviceSerial}/add", true, request -> {
            CloudState.Device device = device(server, request);
            if (device == null) {
                return CloudApi.saasError("2000", "no such device");
            }
            STATUS.put(device.deviceSerial, 3);
            return CloudApi.saas(device.deviceSerial);
        });
        server.route("PUT", "/v3/acusence/{deviceSerial}/{channelNo}/name", true, request -> {
            CloudState.Device device = device(server, request);
            if (device == null) {
                return CloudApi.saasError("2000", "no such device");
            }
            synchronized (server.state) {
                for (CloudState.Camera camera : device.cameras) {
                    if (String.valueOf(camera.channelNo).equals(request.get("channelNo"))) {
                        camera.cameraName = request.get("name");
                        return CloudApi.saas(camera.cameraName);
                    }
                }
            }
            return CloudApi.saasError("2001", "no such channel");
        });
    }

    /** The account's AcuSense recorder of the path's serial. */
    private static CloudState.Device device(CloudServer server, CloudServer.Request request) {
        synchronized (server.state) {
            for (CloudState.Device device : request.user.devices) {
                if (device.deviceSerial.equals(request.get("deviceSerial")) && "AcuSense".equals(device.deviceCategory)) {
                    return device;
                }
            }
        }
        return null;
    }
}
