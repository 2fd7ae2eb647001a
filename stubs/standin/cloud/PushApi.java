package standin.cloud;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The stand-in cloud's account settings that name the push server, the panels' push server itself
 * (which keeps each phone's push state) and the alarm voice pack server (see CloudServer). Both
 * servers are this one: the settings name its own address. Paths and forms are made up, as no file
 * of the tree names them, except the voice server's "version" file and "{type}.zip" packs (the
 * device configuration web packs, registerWebConfig, take the same shape under /webconfig).
 */
final class PushApi {
    private PushApi() {
    }

    static void register(CloudServer server) {
        CloudState state = server.state;

        server.route("GET", "/v3/configs/serverInfo", true, request -> {
            URI origin = URI.create(request.origin);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("pushDasDomain", origin.getHost());
            info.put("pushDasPort", origin.getPort());
            Map<String, Object> body = CloudApi.ok();
            body.put("serverInfo", info);
            return body;
        });

        // A phone's push id is "registered" or "loggedout".
        server.route("POST", "/api/push/state", false, request -> {
            synchronized (state) {
                state.pushStates.put(request.get("pushId"), request.get("state"));
            }
            System.out.println("cloud stand-in: push id " + request.get("pushId") + " " + request.get("state"));
            return CloudApi.ok();
        });

        // Each pack's md5 by its type (a language), as a properties file.
        server.route("GET", "/voice/version", false, request -> {
            StringBuilder text = new StringBuilder("updateTime=" + state.voicePacksUpdated + "\n");
            synchronized (state) {
                for (String type : state.voicePacks.keySet()) {
                    text.append(type).append('=').append(CloudState.md5(new String(zip(state.voicePacks.get(type)), StandardCharsets.ISO_8859_1))).append('\n');
                }
            }
            return text.toString().getBytes(StandardCharsets.ISO_8859_1);
        });

        server.route("GET", "/voice/{file}", false, request -> {
            String type = request.get("file").replaceFirst("\\.zip$", "");
            synchronized (state) {
                if (!state.voicePacks.containsKey(type)) {
                    throw new CloudServer.HttpStatus(404);
                }
                System.out.println("cloud stand-in: voice pack " + type + " fetched");
                return zip(state.voicePacks.get(type));
            }
        });
    }

    /** The device configuration web packs: the same "version" file and "{type}.zip" packs as the voice server's. */
    static void registerWebConfig(CloudServer server) {
        CloudState state = server.state;
        server.route("GET", "/webconfig/version", false, request -> {
            StringBuilder text = new StringBuilder("updateTime=" + state.voicePacksUpdated + "\n");
            synchronized (state) {
                for (String type : state.webConfigPacks.keySet()) {
                    text.append(type).append('=').append(CloudState.md5(new String(zip(state.webConfigPacks.get(type)), StandardCharsets.ISO_8859_1))).append('\n');
                }
            }
            return text.toString().getBytes(StandardCharsets.ISO_8859_1);
        });
        server.route("GET", "/webconfig/{file}", false, request -> {
            String type = request.get("file").replaceFirst("\\.zip$", "");
            synchronized (state) {
                if (!state.webConfigPacks.containsKey(type)) {
                    throw new CloudServer.HttpStatus(404);
                }
                System.out.println("cloud stand-in: web config pack " + type + " fetched");
                return zip(state.webConfigPacks.get(type));
            }
        });
    }

    /** A pack: its sounds, by file name, zipped. */
    private static byte[] zip(Map<String, byte[]> files) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            for (Map.Entry<String, byte[]> file : files.entrySet()) {
                ZipEntry entry = new ZipEntry(file.getKey());
                entry.setTime(0);
                out.putNextEntry(entry);
                out.write(file.getValue());
                out.closeEntry();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}
