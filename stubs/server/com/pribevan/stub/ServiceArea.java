// Stand-in for the backend's services area: the data of the services tab (customized services,
// government items, policy notices), kept in memory from the seed file stubs/server/services.json.
package com.pribevan.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class ServiceArea implements BackendServer.Area {
    private final JSONObject seed;

    public ServiceArea(BackendServer server) {
        seed = server.readSeed("services.json");
    }

    /** The policy notices that the next answers carry, for tests to change. */
    public JSONArray policy() {
        return seed.getJSONArray("policy");
    }

    @Override
    public JSONObject answer(String path, JSONObject req, Long userId) {
        if (!path.equals("service/data")) return null;
        return BackendServer.ok(new JSONObject())
                .fluentPut("serviceList", seed.getJSONArray("serviceList"))
                .fluentPut("gov", seed.getJSONArray("gov"))
                .fluentPut("policy", seed.getJSONArray("policy"));
    }
}
