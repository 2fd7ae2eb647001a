package standin.cloud;

import java.security.SecureRandom;
import java.util.Map;

/**
 * The stand-in cloud's device password reset codes (see CloudServer); the paths are made up, as no
 * file of the app names them. POST /v3/devconfig/pwdReset/code (qrCode) answers the request code
 * that a device shows as a QR code; the stand-in takes a request code to end with its device's
 * serial. GET /v3/devconfig/pwdReset/v2/{deviceSerial}/code asks by serial. A device of the
 * signed-in account gets a six-digit reset code, kept in CloudState.resetCodes; another account's
 * device is refused with 602 (not authorised), an unknown one with 2000.
 */
final class PwdResetApi {
    private static final SecureRandom RANDOM = new SecureRandom();

    private PwdResetApi() {
    }

    static void register(CloudServer server) {
        CloudState state = server.state;
        server.route("POST", "/v3/devconfig/pwdReset/code", true, request -> {
            String qrCode = request.get("qrCode");
            synchronized (state) {
                for (CloudState.Account account : state.accounts) {
                    for (CloudState.Device device : account.devices) {
                        if (qrCode != null && qrCode.endsWith(device.deviceSerial)) {
                            return answer(state, request.user, account, device);
                        }
                    }
                }
            }
            return CloudApi.meta(2000, "device not found");
        });
        server.route("GET", "/v3/devconfig/pwdReset/v2/{deviceSerial}/code", true, request -> {
            synchronized (state) {
                for (CloudState.Account account : state.accounts) {
                    for (CloudState.Device device : account.devices) {
                        if (device.deviceSerial.equals(request.get("deviceSerial"))) {
                            return answer(state, request.user, account, device);
                        }
                    }
                }
            }
            return CloudApi.meta(2000, "device not found");
        });
    }

    private static Map<String, Object> answer(CloudState state, CloudState.Account user, CloudState.Account owner, CloudState.Device device) {
        if (owner != user) {
            return CloudApi.meta(602, "not authorised");
        }
        String code = state.resetCodes.computeIfAbsent(device.deviceSerial, serial -> String.format("%06d", RANDOM.nextInt(1000000)));
        Map<String, Object> body = CloudApi.ok();
        body.put("resetCode", code);
        return body;
    }
}
