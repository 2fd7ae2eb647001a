package standin.cloud;

import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in cloud's store for the voices an alarm panel is to fetch (see CloudServer; paths made up, as no file of
 * the app names them): a file uploaded is kept under a key and its address given back (POST
 * /v3/axiom/customAudio/upload), and the file is served at that address (GET /v3/axiom/customAudio/{key}).
 */
final class CustomAudioApi {
    private static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();

    private CustomAudioApi() {
    }

    static void register(CloudServer server) {
        server.route("POST", "/v3/axiom/customAudio/upload", true, request -> {
            String key = UUID.randomUUID().toString();
            FILES.put(key, Base64.getDecoder().decode(String.valueOf(request.get("audio"))));
            return CloudApi.saas(Map.of("url", request.origin + "/v3/axiom/customAudio/" + key));
        });
        server.route("GET", "/v3/axiom/customAudio/{key}", false, request -> {
            byte[] file = FILES.get(request.get("key"));
            if (file == null) {
                throw new CloudServer.HttpStatus(404);
            }
            return file;
        });
    }
}
