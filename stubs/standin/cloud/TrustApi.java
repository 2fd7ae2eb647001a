package standin.cloud;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in cloud's hosting (trust) calls (see CloudServer): which installer's site hosts the
 * account's devices with which services, the site's developer, and the owner's change of the
 * services granted, and the account's binding to one of those installers. Answered from
 * CloudState.Device.hosting and CloudState.Account.boundInstaller.
 */
final class TrustApi {
    private static final long HOUR = 3_600_000L;

    private TrustApi() {
    }

    static void register(CloudServer server) {
        // The SaaS entry of each hosted device named in the body's deviceSerials, with the partner its
        // site's service is shared with (its company and the same services), if any.
        server.route("POST", "/customer/proxy/customer/site/device/v1/list", true, request -> {
            List<String> serials = new ArrayList<>();
            if (request.json != null && request.json.getAsJsonObject().has("deviceSerials")) {
                for (JsonElement serial : request.json.getAsJsonObject().getAsJsonArray("deviceSerials")) {
                    serials.add(serial.getAsString());
                }
            }
            List<Object> entries = new ArrayList<>();
            synchronized (server.state) {
                for (CloudState.Device device : request.user.devices) {
                    if (device.hosting != null && serials.contains(device.deviceSerial)) {
                        Map<String, Object> entry = entry(device);
                        String partner = device.hosting.partnerCompany;
                        if (partner != null) {
                            entry.put("shared", Map.of("company", Map.of("id", partner, "name", partner), "policys", entry.get("policys")));
                        }
                        entries.add(entry);
                    }
                }
            }
            return CloudApi.saas(entries);
        });

        // The sites that host the named devices (serial, comma separated), one entry a hosted device;
        // trustStatus 1 is taken as "in the site's trust", a guess.
        server.route("GET", "/v3/open/trust/v1/group/device", true, request -> {
            List<String> serials = List.of(String.valueOf(request.get("serial")).split(","));
            List<Object> sites = new ArrayList<>();
            synchronized (server.state) {
                for (CloudState.Device device : request.user.devices) {
                    if (device.hosting != null && serials.contains(device.deviceSerial)) {
                        Map<String, Object> site = new LinkedHashMap<>();
                        site.put("deviceSerial", device.deviceSerial);
                        site.put("siteId", device.hosting.groupId);
                        site.put("siteName", device.hosting.companyName);
                        site.put("trustStatus", 1);
                        sites.add(site);
                    }
                }
            }
            Map<String, Object> body = CloudApi.ok();
            body.put("data", sites);
            return body;
        });

        // The value-added services (0 health monitoring, 1 cloud storage, 2 alarm receiving centre)
        // offered in a country, by area id: the stand-in offers all three in each area it knows.
        server.route("POST", "/customer/proxy/customer/service/v1/value/added", true, request -> {
            String country = request.json == null || !request.json.getAsJsonObject().has("country") ? ""
                    : request.json.getAsJsonObject().get("country").getAsString();
            boolean known;
            synchronized (server.state) {
                known = server.state.areas.values().stream().anyMatch(area -> String.valueOf(area.id).equals(country));
            }
            return CloudApi.saas(known ? List.of("0", "1", "2") : List.of());
        });

        // The customer's SaaS services in its country: the passenger flow package where the account
        // keeps flow groups, the body temperature collection where it holds a device reporting the
        // body temperature alarm (capability 136). Field names made up.
        server.route("POST", "/customer/proxy/customer/support/v1/ability", true, request -> {
            Map<String, Object> abilities = new LinkedHashMap<>();
            synchronized (server.state) {
                abilities.put("flowService", !request.user.flowGroups.isEmpty());
                abilities.put("tempService", request.user.devices.stream()
                        .anyMatch(device -> device.supportExt != null && device.supportExt.contains("\"136\":1")));
            }
            return CloudApi.saas(abilities);
        });

        // The operation notices (promotions) the service holds for the account.
        server.route("POST", "/customer/proxy/customer/support/v1/version", true, request -> {
            synchronized (server.state) {
                return CloudApi.saas(new ArrayList<>(request.user.notices));
            }
        });

        // The service tab's counts: hosted devices, those with an ARC policy (type 2), and the
        // cameras with cloud storage on. No health monitoring is kept, so that count is 0.
        server.route("POST", "/customer/proxy/customer/trust/statistic", true, request -> {
            Map<String, Object> counts = new LinkedHashMap<>();
            synchronized (server.state) {
                counts.put("totalTrustDeviceNum", hostedIn(request.user.devices, null).size());
                counts.put("totalHealthyDeviceNum", 0);
                counts.put("arcDeviceNum", arcCount(hostedIn(request.user.devices, null)));
                counts.put("cloudStorageDeviceNum", cloudChannels(request.user.devices).size());
            }
            return CloudApi.saas(counts);
        });

        // The cameras with cloud storage on, by device.
        server.route("POST", "/customer/proxy/customer/device/v1/account/box/channel", true, request -> {
            Map<String, List<Object>> byDevice = new LinkedHashMap<>();
            synchronized (server.state) {
                for (String[] channel : cloudChannels(request.user.devices)) {
                    Map<String, Object> camera = new LinkedHashMap<>();
                    camera.put("channel", channel[1]);
                    byDevice.computeIfAbsent(channel[0], serial -> new ArrayList<>()).add(camera);
                }
            }
            List<Object> devices = new ArrayList<>();
            for (Map.Entry<String, List<Object>> device : byDevice.entrySet()) {
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("deviceSerial", device.getKey());
                entry.put("channelList", device.getValue());
                devices.add(entry);
            }
            return CloudApi.saas(devices);
        });

        // The installers that host the account's devices, each with its counts.
        server.route("POST", "/customer/proxy/customer/company/v1/list/device/statistic", true, request -> {
            Map<String, Object> installers = new LinkedHashMap<>();
            synchronized (server.state) {
                for (CloudState.Device device : hostedIn(request.user.devices, null)) {
                    String id = device.hosting.developerId;
                    if (installers.containsKey(id)) {
                        continue;
                    }
                    List<CloudState.Device> hosted = hostedIn(request.user.devices, id);
                    Map<String, Object> statistic = new LinkedHashMap<>();
                    statistic.put("totalTrustDeviceNum", hosted.size());
                    statistic.put("arcDeviceNum", arcCount(hosted));
                    Map<String, Object> installer = new LinkedHashMap<>();
                    installer.put("companyId", id);
                    installer.put("companyName", device.hosting.companyName);
                    installer.put("installerStatisticInfo", statistic);
                    installers.put(id, installer);
                }
            }
            return CloudApi.saas(new ArrayList<>(installers.values()));
        });

        server.route("GET", "/v3/open/trust/v1/group/info", true, request -> {
            CloudState.Device device = hosted(request, request.get("groupId"));
            if (device == null) {
                return CloudApi.meta(2001, "site does not exist");
            }
            Map<String, Object> developer = new LinkedHashMap<>();
            developer.put("developerId", device.hosting.developerId);
            developer.put("developerName", device.hosting.companyName);
            List<Object> developers = new ArrayList<>();
            developers.add(developer);
            Map<String, Object> site = new LinkedHashMap<>();
            site.put("groupId", device.hosting.groupId);
            site.put("groupName", device.hosting.companyName);
            site.put("developerInfoList", developers);
            Map<String, Object> body = CloudApi.ok();
            body.put("data", site);
            return body;
        });

        // ext holds, per device, the services the owner now grants (type and time type), under
        // "shared" when they are the site's partner's (the same services here); the site's
        // developer must be the one named.
        server.route("POST", "/v3/open/trust/v1/active/authorize", true, request -> {
            CloudState.Device first = hosted(request, request.get("groupId"));
            if (first == null || !first.hosting.developerId.equals(request.get("openUserId"))) {
                return CloudApi.meta(2001, "site does not exist");
            }
            JsonObject ext = JsonParser.parseString(String.valueOf(request.get("ext"))).getAsJsonObject();
            synchronized (server.state) {
                for (JsonElement item : (ext.has("shared") ? ext.getAsJsonObject("shared") : ext).getAsJsonArray("devices")) {
                    String serial = item.getAsJsonObject().get("deviceSerial").getAsString();
                    for (CloudState.Device device : request.user.devices) {
                        if (device.hosting != null && device.deviceSerial.equals(serial)
                                && device.hosting.groupId.equals(first.hosting.groupId)) {
                            device.hosting.policyTimeTypes.clear();
                            device.hosting.policyGrantedAt.clear();
                            for (JsonElement policy : item.getAsJsonObject().getAsJsonArray("curPolicys")) {
                                JsonObject p = policy.getAsJsonObject();
                                device.hosting.grant(p.get("type").getAsInt(), p.get("timeType").getAsInt());
                            }
                        }
                    }
                }
            }
            return CloudApi.ok();
        });

        // The owner ends a developer's trust of a site: its devices are no longer hosted.
        server.route("POST", "/v3/open/trust/v1/active/cancel", true, request -> {
            boolean cancelled = false;
            synchronized (server.state) {
                for (CloudState.Device device : request.user.devices) {
                    if (device.hosting != null && device.hosting.groupId.equals(request.get("groupId"))
                            && device.hosting.developerId.equals(request.get("openUserId"))) {
                        device.hosting = null;
                        cancelled = true;
                    }
                }
            }
            return cancelled ? CloudApi.ok() : CloudApi.meta(2001, "site does not exist");
        });

        // The sites of one installer (companyId, its developer id) that host the account's
        // devices, a page of them, each with its devices and the services granted on them.
        server.route("POST", "/customer/proxy/customer/site/device/v1/list/by/installer", true, request -> {
            JsonObject body = request.json.getAsJsonObject();
            int page = body.has("page") && !body.get("page").isJsonNull() ? body.get("page").getAsInt() : 1;
            int pageSize = body.has("pageSize") && !body.get("pageSize").isJsonNull() ? body.get("pageSize").getAsInt() : 10;
            Map<String, List<Object>> sites = new LinkedHashMap<>();
            Map<String, CloudState.Hosting> hostings = new LinkedHashMap<>();
            synchronized (server.state) {
                for (CloudState.Device device : hostedIn(request.user.devices, body.get("companyId").getAsString())) {
                    Map<String, Object> detail = new LinkedHashMap<>();
                    detail.put("serial", device.deviceSerial);
                    detail.put("deviceNumber", 1);
                    // 3 an alarm panel, as the provider page's trust cancel reads it; the other kinds' numbers are unknown.
                    detail.put("deviceCategory", "AxPro".equals(device.deviceCategory) ? 3 : 0);
                    detail.put("policys", entry(device).get("policys"));
                    sites.computeIfAbsent(device.hosting.groupId, id -> new ArrayList<>()).add(detail);
                    hostings.put(device.hosting.groupId, device.hosting);
                }
            }
            List<Object> rows = new ArrayList<>();
            int index = 0;
            for (Map.Entry<String, List<Object>> site : sites.entrySet()) {
                if (index++ / pageSize != page - 1) {
                    continue;
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("siteName", site.getKey());
                row.put("groupId", site.getKey());
                row.put("deviceNumber", site.getValue().size());
                row.put("deviceInfoList", site.getValue());
                // The site's relations: an alarm centre (the installer's own or another's), a partner
                // sharing its service, and the installer's site-wide permissions as its super installer.
                CloudState.Hosting hosting = hostings.get(site.getKey());
                row.put("arcRelation", hosting.arcCompany != null);
                row.put("installerSelf", hosting.companyName.equals(hosting.arcCompany));
                row.put("share", hosting.partnerCompany != null);
                row.put("superInstaller", !hosting.sitePermissions.isEmpty());
                List<Object> permissions = new ArrayList<>();
                for (int type : hosting.sitePermissions) {
                    permissions.add(Map.of("type", type, "status", 1));
                }
                row.put("hcPolicys", permissions);
                rows.add(row);
            }
            Map<String, Object> list = new LinkedHashMap<>();
            list.put("total", sites.size());
            list.put("totalPage", Math.max(1, (sites.size() + pageSize - 1) / pageSize));
            list.put("pageSize", pageSize);
            list.put("page", page);
            list.put("rows", rows);
            return CloudApi.saas(list);
        });

        // The value-added services open on a site, by number (1 to 4 keep its devices with it while they
        // run): the site's alarm centre is taken as service 2, open while the centre watches it.
        server.route("POST", "/customer/proxy/customer/support/v1/{groupId}/increment/support", true, request -> {
            synchronized (server.state) {
                CloudState.Device device = hosted(request, String.valueOf(request.get("groupId")));
                if (device == null) {
                    return CloudApi.saasError("SITE0001", "site does not exist");
                }
                return CloudApi.saas(List.of(Map.of("serviceName", 2, "openStatus", device.hosting.arcCompany != null)));
            }
        });

        // The alarm receiving centre that watches a site; no data for a site without one.
        server.route("POST", "/customer/proxy/arc/v1/arc/info", true, request -> {
            CloudState.Device device = hosted(request, request.json.getAsJsonObject().get("groupId").getAsString());
            if (device == null || device.hosting.arcCompany == null) {
                return CloudApi.saas(null);
            }
            return CloudApi.saas(Map.of("companyName", device.hosting.arcCompany));
        });

        // The site's alarm receiving centre no longer watches it (the owner's deauthorization).
        server.route("POST", "/customer/proxy/arc/v1/arc/delete", true, request -> {
            String groupId = request.json.getAsJsonObject().get("groupId").getAsString();
            synchronized (server.state) {
                if (hosted(request, groupId) == null) {
                    return CloudApi.saasError("SITE0001", "site does not exist");
                }
                for (CloudState.Device device : request.user.devices) {
                    if (device.hosting != null && device.hosting.groupId.equals(groupId)) {
                        device.hosting.arcCompany = null;
                    }
                }
            }
            return CloudApi.saas(null);
        });

        // A site's hosted devices with the services granted, and the partner the site's service is
        // shared with (its company and the devices it serves, with the same services); no shared
        // part for a site without a partner.
        server.route("POST", "/customer/proxy/customer/site/{groupId}/device/v2/list", true, request -> {
            List<Object> devices = new ArrayList<>();
            List<Object> sharedDevices = new ArrayList<>();
            String partner = null;
            synchronized (server.state) {
                for (CloudState.Device device : request.user.devices) {
                    if (device.hosting == null || !device.hosting.groupId.equals(request.get("groupId"))) {
                        continue;
                    }
                    Map<String, Object> entry = entry(device);
                    devices.add(entry);
                    partner = device.hosting.partnerCompany;
                    if (partner != null) {
                        sharedDevices.add(Map.of("deviceSerial", device.deviceSerial, "superInstaller", false,
                                "healthCheckEnable", false, "cloudStorageEnable", false, "policys", entry.get("policys")));
                    }
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("devices", devices);
            if (partner != null) {
                data.put("shared", Map.of("company", Map.of("id", partner, "name", partner), "devices", sharedDevices));
            }
            return CloudApi.saas(data);
        });

        // The account bound to an installer, one that hosts a device of the account.
        server.route("POST", "/customer/proxy/customer/account/v1/bind", true, request -> {
            String installerId = request.json.getAsJsonObject().get("installerId").getAsString();
            synchronized (server.state) {
                if (hostedIn(request.user.devices, installerId).isEmpty()) {
                    return CloudApi.saasError("1001", "installer does not exist");
                }
                request.user.boundInstaller = installerId;
            }
            return CloudApi.saas(null);
        });

        // The account's consent to an installer's app signing in as it (the app's identity key): a new code for the app
        // when it asks for one, none when it doesn't.
        server.route("POST", "/customer/proxy/customer/account/v1/auth/login", true, request -> {
            if (!Boolean.parseBoolean(request.get("needAuthCode"))) {
                return CloudApi.saas(null);
            }
            String code = java.util.UUID.randomUUID().toString().replace("-", "");
            synchronized (server.state) {
                request.user.authCodes.put(request.get("identityKey"), code);
            }
            return CloudApi.saas(code);
        });

        // An installer's company, as the installer's QR code names it (an installer that hosts some
        // account's device); no data for an installer the cloud doesn't know.
        server.route("POST", "/customer/proxy/customer/company/v1/info/by/installer", true, request -> {
            String installerId = request.json.getAsJsonObject().get("installerId").getAsString();
            synchronized (server.state) {
                for (CloudState.Account account : server.state.accounts) {
                    for (CloudState.Device device : hostedIn(account.devices, installerId)) {
                        Map<String, Object> company = new LinkedHashMap<>();
                        company.put("companyId", installerId);
                        company.put("companyName", device.hosting.companyName);
                        return CloudApi.saas(company);
                    }
                }
            }
            return CloudApi.saas(null);
        });

        // The installer the account is bound to, with its company; no data when none.
        server.route("POST", "/customer/proxy/customer/account/v1/bind/info", true, request -> {
            synchronized (server.state) {
                List<CloudState.Device> hosted = request.user.boundInstaller == null
                        ? new ArrayList<>() : hostedIn(request.user.devices, request.user.boundInstaller);
                if (hosted.isEmpty()) {
                    return CloudApi.saas(null);
                }
                Map<String, Object> bind = new LinkedHashMap<>();
                bind.put("id", request.user.userId + ":" + request.user.boundInstaller);
                bind.put("companyId", request.user.boundInstaller);
                bind.put("companyName", hosted.get(0).hosting.companyName);
                bind.put("desc", "");
                return CloudApi.saas(bind);
            }
        });

        // The binding (by the id bind/info gave) removed.
        server.route("POST", "/customer/proxy/customer/account/v1/unbind", true, request -> {
            String id = request.json.getAsJsonObject().get("id").getAsString();
            synchronized (server.state) {
                if (!id.equals(request.user.userId + ":" + request.user.boundInstaller)) {
                    return CloudApi.saasError("1002", "binding does not exist");
                }
                request.user.boundInstaller = null;
            }
            return CloudApi.saas(null);
        });

        // A trust request granted: the message (by its older id) puts the devices named in
        // authorizeInfo in its site, each with the policies chosen.
        server.route("POST", "/v3/open/trust/v1/push/authorize", true, request -> {
            JsonObject info = JsonParser.parseString(String.valueOf(request.get("authorizeInfo"))).getAsJsonObject();
            synchronized (server.state) {
                for (CloudState.Message message : request.user.messages) {
                    if (!message.ezvMsgId.equals(request.get("authorizeId"))) {
                        continue;
                    }
                    for (JsonElement item : info.getAsJsonArray("devices")) {
                        String serial = item.getAsJsonObject().get("deviceSerial").getAsString();
                        for (CloudState.Device device : request.user.devices) {
                            if (device.deviceSerial.equals(serial)) {
                                device.hosting = new CloudState.Hosting(message.groupId, message.companyName, message.developerId);
                                for (JsonElement policy : item.getAsJsonObject().getAsJsonArray("policys")) {
                                    JsonObject p = policy.getAsJsonObject();
                                    device.hosting.grant(p.get("type").getAsInt(), p.get("timeType").getAsInt());
                                }
                            }
                        }
                    }
                    return CloudApi.ok();
                }
            }
            return CloudApi.meta(2001, "message does not exist");
        });

        // A site as the trust request's page polls it: the account's devices it hosts; no data
        // while it hosts none.
        server.route("POST", "/customer/proxy/customer/trust/v1/msg/group/{groupId}", true, request -> {
            List<Object> devices = new ArrayList<>();
            synchronized (server.state) {
                for (CloudState.Device device : request.user.devices) {
                    if (device.hosting != null && device.hosting.groupId.equals(request.get("groupId"))) {
                        devices.add(Map.of("deviceSerial", device.deviceSerial, "deviceName", device.name));
                    }
                }
            }
            return CloudApi.saas(devices.isEmpty() ? null : Map.of("devices", devices));
        });

        // A trust request refused: the message (by its older id) is answered with a no.
        server.route("POST", "/v3/open/trust/v1/push/reject", true, request -> {
            synchronized (server.state) {
                for (CloudState.Message message : request.user.messages) {
                    if (message.ezvMsgId.equals(request.get("authorizeId"))) {
                        message.readStatus = 1;
                        message.consumed = 1;
                        message.acceptance = "false";
                        return CloudApi.ok();
                    }
                }
            }
            return CloudApi.meta(2001, "message does not exist");
        });
    }

    /** The hosted devices, all or those of one developer. */
    private static List<CloudState.Device> hostedIn(List<CloudState.Device> devices, String developerId) {
        List<CloudState.Device> hosted = new ArrayList<>();
        for (CloudState.Device device : devices) {
            if (device.hosting != null && (developerId == null || developerId.equals(device.hosting.developerId))) {
                hosted.add(device);
            }
        }
        return hosted;
    }

    private static int arcCount(List<CloudState.Device> hosted) {
        int count = 0;
        for (CloudState.Device device : hosted) {
            if (device.hosting.policyTimeTypes.containsKey(2)) {
                count++;
            }
        }
        return count;
    }

    /** Serial and channel number of each camera with cloud storage on. */
    private static List<String[]> cloudChannels(List<CloudState.Device> devices) {
        List<String[]> channels = new ArrayList<>();
        for (CloudState.Device device : devices) {
            for (CloudState.Camera camera : device.cameras) {
                if (camera.cloudEnable == 1) {
                    channels.add(new String[] {device.deviceSerial, String.valueOf(camera.channelNo)});
                }
            }
        }
        return channels;
    }

    private static CloudState.Device hosted(CloudServer.Request request, String groupId) {
        for (CloudState.Device device : request.user.devices) {
            if (device.hosting != null && device.hosting.groupId.equals(groupId)) {
                return device;
            }
        }
        return null;
    }

    /** Time types 0 to 3 grant 1, 2, 4 or 8 hours from the grant; -1 is permanent. */
    private static Map<String, Object> entry(CloudState.Device device) {
        List<Object> policies = new ArrayList<>();
        for (Map.Entry<Integer, Integer> grant : device.hosting.policyTimeTypes.entrySet()) {
            Map<String, Object> policy = new LinkedHashMap<>();
            policy.put("type", grant.getKey());
            policy.put("status", 1);
            policy.put("timeType", grant.getValue());
            if (grant.getValue() >= 0) {
                long left = (HOUR << grant.getValue()) - (System.currentTimeMillis() - device.hosting.policyGrantedAt.get(grant.getKey()));
                policy.put("surplusTime", Math.max(0L, left));
            }
            policies.add(policy);
        }
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("deviceSerial", device.deviceSerial);
        entry.put("groupId", device.hosting.groupId);
        entry.put("companyName", device.hosting.companyName);
        entry.put("policys", policies);
        entry.put("enable", true);
        entry.put("tempEnable", true);
        return entry;
    }
}
