package standin.cloud;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in cloud's passenger flow calls (see CloudServer), answered from the account's CloudState.FlowGroup
 * list: the groups with their devices and counts, and the report (the counts in and out summed over the groups
 * asked for, every group when none is named), and a flow alarm's group. The group and report paths and fields are
 * made up: the app's FlowCApi names none.
 */
final class FlowApi {
    private FlowApi() {
    }

    static void register(CloudServer server) {
        server.route("GET", "/v3/flow/groups", true, request -> {
            List<Object> groups = new ArrayList<>();
            synchronized (server.state) {
                for (CloudState.FlowGroup group : request.user.flowGroups) {
                    Map<String, Object> entry = new LinkedHashMap<>();
                    entry.put("groupId", group.groupId);
                    entry.put("groupName", group.groupName);
                    entry.put("devices", new ArrayList<>(group.devices));
                    groups.add(entry);
                }
            }
            Map<String, Object> body = CloudApi.ok();
            body.put("groups", groups);
            return body;
        });

        // A flow alarm (the id a flow push carries, "flow-" and its group's id): the group it is about.
        server.route("GET", "/customer/proxy/vca/v1/peoplecounting/alarm/query/{alarmId}", true, request -> {
            String alarmId = request.get("alarmId");
            synchronized (server.state) {
                for (CloudState.FlowGroup group : request.user.flowGroups) {
                    if (("flow-" + group.groupId).equals(alarmId)) {
                        Map<String, Object> data = new LinkedHashMap<>();
                        data.put("groupId", group.groupId);
                        data.put("groupName", group.groupName);
                        return CloudApi.saas(data);
                    }
                }
            }
            return CloudApi.saasError("VCA0001", "alarm does not exist");
        });

        server.route("GET", "/v3/flow/report", true, request -> {
            String ids = request.get("groupIds");
            List<String> wanted = ids == null || ids.isEmpty() ? null : Arrays.asList(ids.split(","));
            int enter = 0;
            int exit = 0;
            synchronized (server.state) {
                for (CloudState.FlowGroup group : request.user.flowGroups) {
                    if (wanted == null || wanted.contains(group.groupId)) {
                        enter += group.enterNum;
                        exit += group.exitNum;
                    }
                }
            }
            Map<String, Object> body = CloudApi.ok();
            body.put("enterNum", enter);
            body.put("exitNum", exit);
            return body;
        });
    }
}
