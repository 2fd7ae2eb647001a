package standin.cloud;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in cloud's attendance system calls (see CloudServer), answered from the account's
 * CloudState.AttendanceDevice list: the user's employee record (which shows the service tab's
 * attendance entry), the devices, each device's door contact (1 closed, 0 open), the remote door
 * opening, and the account a device's picture is watched with. Each call carries the
 * attendance id (the query "attendanceid"); a call without one is refused (errorCode "ATT0001").
 * The paths are the app's; the bodies' fields are inferred from its beans.
 */
final class AttendanceApi {
    private AttendanceApi() {
    }

    static void register(CloudServer server) {
        // The user's employee record in the attendance system: one (an ordinary employee, type 2, of a
        // running system, status 1) when the account has an attendance system with devices, none else.
        server.route("POST", "/customer/proxy/attendance-user/employee/v1/get/auth", true, request -> {
            List<Object> employees = new ArrayList<>();
            synchronized (server.state) {
                if (!request.user.attendanceDevices.isEmpty()) {
                    Map<String, Object> employee = new LinkedHashMap<>();
                    employee.put("employeeType", 2);
                    employee.put("systemStatus", 1);
                    employee.put("firstName", request.user.username);
                    employees.add(employee);
                }
            }
            return CloudApi.saas(employees);
        });

        server.route("POST", "/customer/proxy/attendance/v1/user/device/list", true, request -> {
            if (isEmpty(request.get("attendanceid"))) {
                return CloudApi.saasError("ATT0001", "no attendance id");
            }
            List<Object> devices = new ArrayList<>();
            synchronized (server.state) {
                for (CloudState.AttendanceDevice device : request.user.attendanceDevices) {
                    Map<String, Object> entry = new LinkedHashMap<>();
                    entry.put("deviceSerial", device.deviceSerial);
                    entry.put("deviceName", device.name);
                    entry.put("status", device.status);
                    entry.put("openDoorRemote", device.openDoorRemote);
                    entry.put("previewPermission", device.previewPermission);
                    devices.add(entry);
                }
            }
            return CloudApi.saas(devices);
        });

        server.route("POST", "/customer/proxy/attendance/v1/user/device/door/status", true, request -> {
            if (isEmpty(request.get("attendanceid"))) {
                return CloudApi.saasError("ATT0001", "no attendance id");
            }
            synchronized (server.state) {
                CloudState.AttendanceDevice device = device(request);
                if (device == null) {
                    return CloudApi.saasError("ATT0002", "device does not exist");
                }
                Map<String, Object> status = new LinkedHashMap<>();
                status.put("magneticStatus", Collections.singletonList(device.doorOpen ? 0 : 1));
                return CloudApi.saas(status);
            }
        });

        // Opens an online device's door when the attendance system lets the app open it.
        server.route("POST", "/customer/proxy/attendance/v1/user/device/opendoor", true, request -> {
            if (isEmpty(request.get("attendanceid"))) {
                return CloudApi.saasError("ATT0001", "no attendance id");
            }
            synchronized (server.state) {
                CloudState.AttendanceDevice device = device(request);
                if (device == null) {
                    return CloudApi.saasError("ATT0002", "device does not exist");
                }
                if (device.status != 1 || device.openDoorRemote != 1) {
                    return CloudApi.saasError("ATT0003", "door can't be opened");
                }
                device.doorOpen = true;
            }
            return CloudApi.saas(null);
        });

        // The check-in page's locations (the attendance devices' places, by device name) and the user's
        // check-ins at the devices, newest first (verifyMode 1, a device check-in).
        server.route("POST", "/v3/attendance/locations", true, request -> {
            Map<String, Object> body = CloudApi.ok();
            List<Object> locations = new ArrayList<>();
            List<Object> records = new ArrayList<>();
            synchronized (server.state) {
                for (CloudState.AttendanceDevice device : request.user.attendanceDevices) {
                    locations.add(device.name);
                    for (String time : device.checkIns) {
                        Map<String, Object> record = new LinkedHashMap<>();
                        record.put("eventTimeUTC", time);
                        record.put("verifyMode", 1);
                        record.put("deviceName", device.name);
                        record.put("deviceSerail", device.deviceSerial);
                        records.add(record);
                    }
                }
            }
            records.sort((a, b) -> String.valueOf(((Map<?, ?>) b).get("eventTimeUTC"))
                    .compareTo(String.valueOf(((Map<?, ?>) a).get("eventTimeUTC"))));
            body.put("locations", locations);
            body.put("historyInfos", records);
            return body;
        });

        // The account a device's picture is watched with, for a device the app may watch.
        server.route("POST", "/customer/proxy/attendance/v1/user/device/account/bydev", true, request -> {
            synchronized (server.state) {
                CloudState.AttendanceDevice device = device(request);
                if (device == null || device.previewPermission != 1) {
                    return CloudApi.saasError("ATT0004", "no preview permission");
                }
                Map<String, Object> account = new LinkedHashMap<>();
                account.put("accessToken", "att-" + device.deviceSerial);
                account.put("appKey", "attendance");
                account.put("appAccessToken", "att-" + device.deviceSerial);
                account.put("areaDomain", request.origin);
                return CloudApi.saas(account);
            }
        });
    }

    private static CloudState.AttendanceDevice device(CloudServer.Request request) {
        String serial = request.json == null || !request.json.getAsJsonObject().has("deviceSerial")
                ? null : request.json.getAsJsonObject().get("deviceSerial").getAsString();
        for (CloudState.AttendanceDevice device : request.user.attendanceDevices) {
            if (device.deviceSerial.equals(serial)) {
                return device;
            }
        }
        return null;
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
