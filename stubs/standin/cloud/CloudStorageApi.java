/*
 * Registers HTTP routes on a CloudServer for a camera's cloud recordings and their covers, its
 * cloud switch, the days of the current month that have recordings, and memory card record
 * searches. Every route reads or changes the shared server.state only while holding its lock. Each
 * route finds the camera from deviceSerial (through CloudApi.device) and channelNo. An unknown
 * camera gives error 2000 on the info and enable routes and an empty list elsewhere, so deleting
 * from it changes nothing. Missing or malformed dates answer HTTP 400. Days are taken in the
 * default time zone.
 */
package standin.cloud;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The stand-in cloud's storage of camera recordings (see CloudServer): a camera's recordings of a
 * day, their cover pictures by key checksum, and the days of the month that have recordings. Days
 * are in this machine's time zone.
 */
final class CloudStorageApi {
    private CloudStorageApi() {
    }

    static void register(CloudServer server) {
        registerRecords(server);
        // A channel's cloud storage: on (1) while the camera's is, off (0) otherwise. Every camera
        // has the same made-up plan, seven days kept, for a year from its first recording kept.
        server.route("GET", "/v3/cloud/device/info", true, request -> {
            Map<String, Object> cloudDevice = new LinkedHashMap<>();
            synchronized (server.state) {
                CloudState.Camera camera = camera(request);
                if (camera == null) {
                    return CloudApi.meta(2000, "device does not exist");
                }
                long created = camera.recordings.stream().mapToLong(r -> r.startTime).min().orElse(System.currentTimeMillis());
                cloudDevice.put("serial", request.get("deviceSerial"));
                cloudDevice.put("channelNo", camera.channelNo);
                cloudDevice.put("status", camera.cloudEnable == 1 ? 1 : 0);
                cloudDevice.put("storageTime", 7);
                cloudDevice.put("createTime", created);
                cloudDevice.put("expireTime", created + 365L * 86_400_000L);
            }
            Map<String, Object> body = CloudApi.ok();
            body.put("cloudDevice", cloudDevice);
            return body;
        });
        // The account's cloud storage service: on ("0") while any of its cameras' cloud storage is.
        server.route("GET", "/v3/cloud/service/switch", true, request -> {
            boolean on;
            synchronized (server.state) {
                on = request.user.devices.stream().flatMap(d -> d.cameras.stream()).anyMatch(c -> c.cloudEnable == 1);
            }
            Map<String, Object> body = CloudApi.ok();
            body.put("resultCode", 0);
            body.put("switchStatus", on ? "0" : "1");
            return body;
        });
        // Turns a channel's cloud storage on (enable=1) or off.
        server.route("POST", "/api/cloud/device/enable", true, request -> {
            synchronized (server.state) {
                CloudState.Camera camera = camera(request);
                if (camera == null) {
                    return CloudApi.meta(2000, "device does not exist");
                }
                camera.cloudEnable = "1".equals(request.get("enable")) ? 1 : 0;
            }
            return CloudApi.ok();
        });
        server.route("GET", "/v3/clouds/files", true, request -> {
            long dayStart;
            try {
                dayStart = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(request.get("day")).getTime();
            } catch (ParseException | NullPointerException e) {
                throw new CloudServer.HttpStatus(400);
            }
            Calendar next = Calendar.getInstance();
            next.setTimeInMillis(dayStart);
            next.add(Calendar.DAY_OF_MONTH, 1);
            int videoType = request.get("videoType") == null ? -1 : CloudApi.parseInt(request.get("videoType"));
            List<Object> files = new ArrayList<>();
            synchronized (server.state) {
                for (CloudState.Recording recording : recordings(request)) {
                    if (recording.startTime >= dayStart && recording.startTime < next.getTimeInMillis()
                            && (videoType == -1 || videoType == recording.videoType)) {
                        files.add(file(request, recording));
                    }
                }
            }
            Map<String, Object> body = CloudApi.ok();
            body.put("files", files);
            return body;
        });

        // Deleting files answers those of the named files that are still kept (none).
        server.route("POST", "/v3/clouds/files/delete", true, request -> {
            List<String> ids = Arrays.asList(String.valueOf(request.get("fileIds")).split(","));
            synchronized (server.state) {
                recordings(request).removeIf(recording -> ids.contains(recording.fileId));
            }
            Map<String, Object> body = CloudApi.ok();
            body.put("files", new ArrayList<>());
            return body;
        });

        server.route("POST", "/v3/clouds/files/delete/all", true, request -> {
            synchronized (server.state) {
                recordings(request).clear();
            }
            Map<String, Object> body = CloudApi.ok();
            body.put("files", new ArrayList<>());
            return body;
        });

        // Asking for a cover makes it: the picture is named after the file.
        server.route("GET", "/v3/clouds/files/covers", true, request -> {
            List<String> keys = Arrays.asList(String.valueOf(request.get("keys")).split(","));
            List<Object> files = new ArrayList<>();
            synchronized (server.state) {
                for (CloudState.Recording recording : recordings(request)) {
                    if (keys.contains(recording.keyChecksum)) {
                        if (recording.coverPic == null) {
                            recording.coverPic = request.origin + "/covers/" + recording.fileId + ".jpg";
                        }
                        files.add(file(request, recording));
                    }
                }
            }
            Map<String, Object> body = CloudApi.ok();
            body.put("files", files);
            return body;
        });

        server.route("GET", "/v3/cloud/video/days", true, request -> {
            Calendar calendar = Calendar.getInstance();
            int month = calendar.get(Calendar.MONTH);
            int year = calendar.get(Calendar.YEAR);
            boolean[] recorded = new boolean[calendar.getActualMaximum(Calendar.DAY_OF_MONTH) + 1];
            synchronized (server.state) {
                for (CloudState.Recording recording : recordings(request)) {
                    calendar.setTimeInMillis(recording.startTime);
                    if (calendar.get(Calendar.MONTH) == month && calendar.get(Calendar.YEAR) == year) {
                        recorded[calendar.get(Calendar.DAY_OF_MONTH)] = true;
                    }
                }
            }
            List<Object> videoDays = new ArrayList<>();
            for (int day = 1; day < recorded.length; day++) {
                Map<String, Object> videoDay = new LinkedHashMap<>();
                videoDay.put("day", day);
                videoDay.put("cloudStorage", recorded[day] ? 1 : 0);
                videoDays.add(videoDay);
            }
            Map<String, Object> body = CloudApi.ok();
            body.put("videoDays", videoDays);
            return body;
        });
    }

    /**
     * A camera's memory card recordings that end after startTime and begin before stopTime (both
     * "yyyy-MM-ddTHH:mm:ss"), at most size of them; recordType 1 asks for timing ones, 2 for alarm
     * ones. "isFinished" is "FALSE" while more follow the last one given.
     */
    static void registerRecords(CloudServer server) {
        server.route("GET", "/v3/streaming/records", true, request -> {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            long start;
            long stop;
            try {
                start = format.parse(request.get("startTime")).getTime();
                stop = format.parse(request.get("stopTime")).getTime();
            } catch (ParseException | NullPointerException e) {
                throw new CloudServer.HttpStatus(400);
            }
            int size = request.get("size") == null ? 50 : CloudApi.parseInt(request.get("size"));
            String type = "1".equals(request.get("recordType")) ? "TIMING" : "2".equals(request.get("recordType")) ? "ALARM" : null;
            List<Object> records = new ArrayList<>();
            boolean more = false;
            synchronized (server.state) {
                for (CloudState.CardRecord record : cardRecords(request)) {
                    if (record.stopTime > start && record.startTime < stop && (type == null || type.equals(record.type))) {
                        if (records.size() == size) {
                            more = true;
                            break;
                        }
                        Map<String, Object> item = new LinkedHashMap<>();
                        item.put("begin", format.format(record.startTime));
                        item.put("end", format.format(record.stopTime));
                        item.put("type", record.type);
                        records.add(item);
                    }
                }
            }
            Map<String, Object> body = CloudApi.ok();
            body.put("records", records);
            body.put("isFinished", more ? "FALSE" : "TRUE");
            return body;
        });
    }

    private static List<CloudState.CardRecord> cardRecords(CloudServer.Request request) {
        CloudState.Device device = CloudApi.device(request);
        if (device != null) {
            for (CloudState.Camera camera : device.cameras) {
                if (String.valueOf(camera.channelNo).equals(request.get("channelNo"))) {
                    return camera.cardRecords;
                }
            }
        }
        return new ArrayList<>();
    }

    /** The recordings of the camera that deviceSerial and channelNo name; none for another's camera. */
    private static List<CloudState.Recording> recordings(CloudServer.Request request) {
        CloudState.Camera camera = camera(request);
        return camera == null ? new ArrayList<>() : camera.recordings;
    }

    private static CloudState.Camera camera(CloudServer.Request request) {
        CloudState.Device device = CloudApi.device(request);
        if (device != null) {
            for (CloudState.Camera camera : device.cameras) {
                if (String.valueOf(camera.channelNo).equals(request.get("channelNo"))) {
                    return camera;
                }
            }
        }
        return null;
    }

    private static Map<String, Object> file(CloudServer.Request request, CloudState.Recording recording) {
        Map<String, Object> file = new LinkedHashMap<>();
        file.put("fileId", recording.fileId);
        file.put("fileSingleId", recording.fileId);
        file.put("deviceSerial", request.get("deviceSerial"));
        file.put("channelNo", CloudApi.parseInt(request.get("channelNo")));
        file.put("startTime", recording.startTime);
        file.put("stopTime", recording.stopTime);
        file.put("videoType", recording.videoType);
        file.put("keyChecksum", recording.keyChecksum);
        file.put("crypt", recording.crypt);
        file.put("coverPic", recording.coverPic);
        return file;
    }
}
