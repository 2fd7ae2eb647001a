package standin.cloud;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The endpoints of the stand-in cloud (see CloudServer), one route per call of the app's Retrofit
 * interfaces, each answered from CloudState. Envelopes follow the app's beans: V3 answers carry
 * meta.code (200 is success; other codes are the server's result codes, which the app maps, e.g.
 * 1014 to 101014 "wrong password").
 */
final class CloudApi {
    private CloudApi() {
    }

    static Map<String, Object> meta(int code, String message) {
        Map<String, Object> meta = new LinkedHashMap<>();
        meta.put("code", code);
        meta.put("message", message);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("meta", meta);
        return body;
    }

    static Map<String, Object> ok() {
        return meta(200, "ok");
    }

    static void register(CloudServer server) {
        CloudState state = server.state;

        server.route("GET", "/v3/domains/country/telephone", false, request -> {
            Map<String, Object> body = ok();
            Map<String, Object> areaInfo = new LinkedHashMap<>();
            areaInfo.put("countryTelCode", state.clientTelephoneCode);
            body.put("areaInfo", areaInfo);
            return body;
        });

        server.route("GET", "/v3/domains/area", false, request -> {
            Map<String, Object> body = ok();
            body.put("areaDomain", areaDomain(state, parseInt(request.get("areaId")), request.origin));
            return body;
        });

        server.route("POST", "/v3/users/login/v2", false, request -> {
            CloudState.Account account = state.findAccount(request.get("account"));
            if (account == null) {
                return meta(1072, "account does not exist");
            }
            if (!account.passwordMd5.equalsIgnoreCase(String.valueOf(request.get("password")))) {
                return meta(1014, "wrong password");
            }
            Map<String, Object> loginArea = areaDomain(state, account.areaId, request.origin);
            String clientArea = request.headers.get("areaid");
            if (clientArea != null && parseInt(clientArea) != account.areaId && !"1".equals(request.get("redirect"))) {
                Map<String, Object> body = meta(1100, "account is in another area");
                body.put("loginArea", loginArea);
                return body;
            }
            String[] session = state.openSession(account);
            Map<String, Object> body = ok();
            body.put("loginUser", loginUser(account));
            Map<String, Object> loginSession = new LinkedHashMap<>();
            loginSession.put("sessionId", session[0]);
            loginSession.put("rfSessionId", session[1]);
            body.put("loginSession", loginSession);
            body.put("loginArea", loginArea);
            return body;
        });

        server.route("POST", "/v3/users/refresh", false, request -> {
            String refreshSessionId = request.get("refreshSessionId");
            String sessionId = state.refreshSession(refreshSessionId);
            if (sessionId == null) {
                return meta(1003, "refresh session invalid");
            }
            Map<String, Object> body = ok();
            Map<String, Object> sessionInfo = new LinkedHashMap<>();
            sessionInfo.put("sessionId", sessionId);
            sessionInfo.put("refreshSessionId", refreshSessionId);
            body.put("sessionInfo", sessionInfo);
            return body;
        });

        server.route("POST", "/v3/users/logout", true, request -> {
            state.closeSession(request.headers.get("sessionid"));
            return ok();
        });

        server.route("PUT", "/v3/users/lang", true, request -> {
            request.user.langType = request.get("langType");
            return ok();
        });
    }

    /**
     * An area and its domain; every area is served by this one server.
     */
    static Map<String, Object> areaDomain(CloudState state, int areaId, String origin) {
        CloudState.Area area = state.areas.get(areaId);
        Map<String, Object> domain = new LinkedHashMap<>();
        domain.put("areaId", areaId);
        domain.put("areaName", area == null ? "" : area.name);
        domain.put("telephoneCode", area == null ? "" : area.telephoneCode);
        domain.put("apiDomain", origin);
        domain.put("webDomain", origin);
        domain.put("domainId", areaId);
        domain.put("regionId", areaId);
        return domain;
    }

    static Map<String, Object> loginUser(CloudState.Account account) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("userId", account.userId);
        user.put("username", account.username);
        user.put("email", account.email);
        user.put("phone", account.phone);
        user.put("homeTitle", account.username);
        user.put("langType", account.langType);
        return user;
    }

    static int parseInt(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            throw new CloudServer.HttpStatus(400);
        }
    }
}
