package standin.cloud;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in cloud's operation log (see CloudServer): the account's CloudState.Operation entries
 * in a time range, optionally of one company, newest first and page by page, and the companies
 * that wrote them.
 */
final class OperationLogApi {
    private OperationLogApi() {
    }

    static void register(CloudServer server) {
        server.route("POST", "/customer/proxy/customer/operation/v1/record/search", true, request -> {
            JsonObject body = request.json == null ? new JsonObject() : request.json.getAsJsonObject();
            long start = body.has("startTime") ? body.get("startTime").getAsLong() : 0L;
            long end = body.has("endTime") ? body.get("endTime").getAsLong() : Long.MAX_VALUE;
            String companyId = body.has("companyId") && !body.get("companyId").isJsonNull()
                    ? body.get("companyId").getAsString() : null;
            int page = CloudApi.jsonInt(request, "page", 1);
            int pageSize = CloudApi.jsonInt(request, "pageSize", 20);
            List<CloudState.Operation> rows = new ArrayList<>();
            synchronized (server.state) {
                for (CloudState.Operation operation : request.user.operations) {
                    if (operation.operationTime >= start && operation.operationTime <= end
                            && (companyId == null || companyId.equals(operation.companyId))) {
                        rows.add(operation);
                    }
                }
            }
            rows.sort((a, b) -> Long.compare(b.operationTime, a.operationTime));
            int from = Math.min((page - 1) * pageSize, rows.size());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("rows", rows.subList(from, Math.min(from + pageSize, rows.size())));
            return CloudApi.saas(data);
        });

        server.route("POST", "/customer/proxy/customer/operation/v1/company/list", true, request -> {
            Map<String, Object> companies = new LinkedHashMap<>();
            synchronized (server.state) {
                for (CloudState.Operation operation : request.user.operations) {
                    Map<String, Object> company = new LinkedHashMap<>();
                    company.put("companyId", operation.companyId);
                    company.put("companyName", operation.companyName);
                    companies.putIfAbsent(operation.companyId, company);
                }
            }
            return CloudApi.saas(new ArrayList<>(companies.values()));
        });
    }
}
