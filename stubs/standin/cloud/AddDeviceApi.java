package standin.cloud;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The stand-in cloud's add-device calls (see CloudServer): find a device by serial number, add it
 * to the signed-in account with the verify code on its label, and ask a device's owner for a
 * share, and rename a device of the account (PUT /v3/userdevices/v1/devices/{deviceSerial}/name,
 * made up as no file of the app names the path). Answered from CloudState: the accounts' devices and the devices that belong to none yet
 * (CloudState.unboundDevices). Result codes as the app reads them (+100000): 2000 not found,
 * 5000 added by this account, 5001 added by another, 5002 wrong verify code, 2033 a serial the cloud holds as
 * illegal (ILLEGAL), whose repair (POST /v3/userdevices/v1/devices/repair, made up) answers the request's number.
 */
final class AddDeviceApi {
    private static final java.util.concurrent.atomic.AtomicLong REPAIRS = new java.util.concurrent.atomic.AtomicLong(1000);
    static final java.util.Set<String> ILLEGAL = java.util.Set.of("Q13579246");

    private AddDeviceApi() {
    }

    static void register(CloudServer server) {
        CloudState state = server.state;

        server.route("POST", "/v3/userdevices/v1/devices/repair", true, request -> {
            if (!ILLEGAL.contains(request.get("deviceSerial"))) {
                return CloudApi.meta(2000, "device not found");
            }
            Map<String, Object> body = CloudApi.ok();
            body.put("repairId", REPAIRS.incrementAndGet());
            return body;
        });

        server.route("GET", "/v3/userdevices/v1/devices/search", true, request -> {
            synchronized (state) {
                return search(state, request.user, request.get("deviceSerial"));
            }
        });

        server.route("POST", "/v3/userdevices/v1/devices/add", true, request -> {
            String serial = request.get("deviceSerial");
            synchronized (state) {
                CloudState.Device device = state.unboundDevices.get(serial);
                if (device == null) {
                    Map<String, Object> found = search(state, request.user, serial);
                    found.remove("deviceInfo");
                    return found;
                }
                if (!device.verifyCode.equals(request.get("validateCode"))) {
                    return CloudApi.meta(5002, "wrong verify code");
                }
                state.unboundDevices.remove(serial);
                request.user.devices.add(device);
                return CloudApi.ok();
            }
        });

        server.route("PUT", "/v3/userdevices/v1/devices/{deviceSerial}/name", true, request -> {
            CloudState.Device device = CloudApi.device(request);
            if (device == null) {
                return CloudApi.meta(2000, "device does not exist");
            }
            synchronized (state) {
                device.name = request.get("name");
            }
            return CloudApi.ok();
        });

        server.route("DELETE", "/v3/userdevices/v1/devices/{deviceSerial}", true, request -> {
            String serial = request.get("deviceSerial");
            synchronized (state) {
                return request.user.devices.removeIf(device -> device.deviceSerial.equals(serial))
                        ? CloudApi.ok() : CloudApi.meta(2000, "device not found");
            }
        });

        server.route("POST", "/v3/share/device/request", true, request -> {
            synchronized (state) {
                return owner(state, request.get("subSerial")) == null
                        ? CloudApi.meta(2000, "device not found") : CloudApi.ok();
            }
        });
    }

    private static Map<String, Object> search(CloudState state, CloudState.Account user, String serial) {
        if (ILLEGAL.contains(serial)) {
            return CloudApi.meta(2033, "serial held as illegal");
        }
        CloudState.Device device = state.unboundDevices.get(serial);
        if (device != null) {
            Map<String, Object> body = CloudApi.ok();
            body.put("deviceInfo", deviceInfo(device, device.cameras.size(), null));
            return body;
        }
        CloudState.Account owner = owner(state, serial);
        if (owner == null) {
            return CloudApi.meta(2000, "device not found");
        }
        CloudState.Device added = null;
        for (CloudState.Device candidate : owner.devices) {
            if (candidate.deviceSerial.equals(serial)) {
                added = candidate;
            }
        }
        boolean mine = owner == user;
        Map<String, Object> body = CloudApi.meta(mine ? 5000 : 5001, mine ? "added by you" : "added by another account");
        body.put("deviceInfo", deviceInfo(added, 0, mine ? null : mask(owner.email)));
        return body;
    }

    private static CloudState.Account owner(CloudState state, String serial) {
        for (CloudState.Account account : state.accounts) {
            for (CloudState.Device device : account.devices) {
                if (device.deviceSerial.equals(serial)) {
                    return account;
                }
            }
        }
        return null;
    }

    private static Map<String, Object> deviceInfo(CloudState.Device device, int available, String contact) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("deviceSerial", device.deviceSerial);
        info.put("subSerial", device.deviceSerial);
        info.put("fullSerial", device.deviceType + device.deviceSerial);
        info.put("name", device.name);
        info.put("deviceType", device.deviceType);
        info.put("deviceCategory", device.deviceCategory);
        info.put("deviceSubCategory", device.deviceSubCategory);
        info.put("version", device.version);
        info.put("releaseVersion", device.version);
        info.put("status", device.status);
        info.put("channelNumber", device.cameras.size());
        info.put("availableChannelCount", available);
        info.put("confuseContact", contact);
        return info;
    }

    /** The owner's e-mail with all but its first letter hidden before the @. */
    private static String mask(String email) {
        int at = email == null ? -1 : email.indexOf('@');
        return at < 1 ? null : email.charAt(0) + "***" + email.substring(at);
    }
}
