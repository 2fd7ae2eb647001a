package standin.cloud;

import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in cloud's faces of access control users (see CloudServer; paths made up, as no file of
 * the app names them): a picture uploaded is kept under a key (POST /v3/entrance/face/upload), the
 * key handed to one of the account's devices as its user's face (POST /v3/entrance/face/bind), the
 * face's address asked for (GET /v3/entrance/face/url, no data while the device has none) and the
 * picture served (GET /v3/entrance/face/{key}).
 */
final class EntranceFaceApi {
    private static final Map<String, byte[]> PICTURES = new ConcurrentHashMap<>();
    private static final Map<String, String> FACES = new ConcurrentHashMap<>();

    private EntranceFaceApi() {
    }

    static void register(CloudServer server) {
        server.route("POST", "/v3/entrance/face/upload", true, request -> {
            String key = UUID.randomUUID().toString();
            PICTURES.put(key, Base64.getDecoder().decode(String.valueOf(request.get("image"))));
            return CloudApi.saas(Map.of("key", key));
        });
        server.route("POST", "/v3/entrance/face/bind", true, request -> {
            String serial = request.get("deviceSerial");
            String key = request.get("key");
            synchronized (server.state) {
                if (key == null || !PICTURES.containsKey(key)
                        || request.user.devices.stream().noneMatch(device -> device.deviceSerial.equals(serial))) {
                    return CloudApi.saasError("2003", "no such device or picture");
                }
            }
            FACES.put(serial, key);
            return CloudApi.saas(null);
        });
        server.route("GET", "/v3/entrance/face/url", true, request -> {
            String key = FACES.get(String.valueOf(request.get("deviceSerial")));
            return CloudApi.saas(key == null ? null : Map.of("imgUrl", request.origin + "/v3/entrance/face/" + key));
        });
        server.route("GET", "/v3/entrance/face/{key}", false, request -> {
            byte[] picture = PICTURES.get(request.get("key"));
            if (picture == null) {
                throw new CloudServer.HttpStatus(404);
            }
            return picture;
        });
    }
}
