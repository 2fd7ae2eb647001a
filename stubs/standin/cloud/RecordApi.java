package standin.cloud;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The stand-in cloud's records of the messages tab (see CloudServer): the SaaS service's device
 * exception records of the asked devices (all the account's when none is named), and the account's
 * linkage runs, each newest first and page by page, and the names of the devices and sites that
 * service messages name (a site by its group id, as the site list names it). The exception
 * search's path is made up, as no file of the app names one.
 */
final class RecordApi {
    private RecordApi() {
    }

    static void register(CloudServer server) {
        server.route("POST", "/customer/proxy/customer/device/v1/exception/search", true, request -> {
            JsonObject body = request.json == null ? new JsonObject() : request.json.getAsJsonObject();
            Set<String> serials = new HashSet<>();
            if (body.has("deviceSerial") && body.get("deviceSerial").isJsonArray()) {
                for (JsonElement serial : body.getAsJsonArray("deviceSerial")) {
                    serials.add(serial.getAsString());
                }
            }
            int type = CloudApi.jsonInt(request, "exceptionType", 0);
            Integer subType = body.has("exceptionSubType") && !body.get("exceptionSubType").isJsonNull()
                    ? body.get("exceptionSubType").getAsInt() : null;
            int page = CloudApi.jsonInt(request, "page", 1);
            int pageSize = CloudApi.jsonInt(request, "pageSize", 15);
            List<CloudState.DeviceException> rows = new ArrayList<>();
            synchronized (server.state) {
                for (CloudState.DeviceException exception : request.user.deviceExceptions) {
                    if ((serials.isEmpty() || serials.contains(exception.deviceSerial))
                            && (type == 0 || exception.exceptionType == type)
                            && (subType == null || exception.exceptionSubType == subType)) {
                        rows.add(exception);
                    }
                }
            }
            rows.sort((a, b) -> Long.compare(b.time, a.time));
            int from = Math.min((page - 1) * pageSize, rows.size());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("rows", rows.subList(from, Math.min(from + pageSize, rows.size())));
            data.put("page", page);
            return CloudApi.saas(data);
        });

        server.route("POST", "/v3/open/trust/v1/groupDevice/name", true, request -> {
            Set<String> groupIds = new HashSet<>(Arrays.asList(String.valueOf(request.get("groupIds")).split(",")));
            Set<String> serials = new HashSet<>(Arrays.asList(String.valueOf(request.get("serials")).split(",")));
            Map<String, String> groupNames = new LinkedHashMap<>();
            Map<String, String> deviceNames = new LinkedHashMap<>();
            synchronized (server.state) {
                for (CloudState.Device device : request.user.devices) {
                    if (serials.contains(device.deviceSerial)) {
                        deviceNames.put(device.deviceSerial, device.name);
                    }
                    if (device.hosting != null && groupIds.contains(device.hosting.groupId)) {
                        // A site is named by its id here, as the site list answers it.
                        groupNames.put(device.hosting.groupId, device.hosting.groupId);
                    }
                }
            }
            Map<String, Object> body = CloudApi.ok();
            body.put("groupNames", groupNames);
            body.put("deviceNames", deviceNames);
            return body;
        });

        // After a page, the next starts at the last record's time (lastRecordTime), past the
        // repeatCount records of that time the app already holds.
        server.route("GET", "/v3/smarthome/automation/v1/HC/record", true, request -> {
            int page = request.get("page") == null ? 1 : Integer.parseInt(request.get("page"));
            int pageSize = request.get("pageSize") == null ? 15 : Integer.parseInt(request.get("pageSize"));
            long repeatCount = request.get("repeatCount") == null ? 0 : Long.parseLong(request.get("repeatCount"));
            long lastRecordTime = request.get("lastRecordTime") == null ? 0 : Long.parseLong(request.get("lastRecordTime"));
            List<CloudState.LinkageRecord> rows = new ArrayList<>();
            synchronized (server.state) {
                rows.addAll(request.user.linkageRecords);
            }
            rows.sort((a, b) -> Long.compare(b.executeTime, a.executeTime));
            int from = Math.min((page - 1) * pageSize, rows.size());
            if (lastRecordTime > 0) {
                from = 0;
                while (from < rows.size() && rows.get(from).executeTime > lastRecordTime) {
                    from++;
                }
                for (long skipped = 0; skipped < repeatCount && from < rows.size()
                        && rows.get(from).executeTime == lastRecordTime; skipped++) {
                    from++;
                }
            }
            Map<String, Object> body = CloudApi.ok();
            body.put("hcInterconnectRecordVos", rows.subList(from, Math.min(from + pageSize, rows.size())));
            return body;
        });
    }
}
