// Stand-in for the activities part of the app's backend: the list and the details of the seed
// activities (activities.json); follow and unfollow, which change the activity's follower count and
// the set of activities each user follows; sign-up, kept per user and activity with the name and
// phone given, and refused when nobody is signed in, when the activity is not open for sign-up or
// when the user has signed up already. An activity marked offline is taken down: the list leaves
// it out and every call about it answers OFFLINE, as does an unknown id.
package com.pribevan.stub;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ActivityArea implements BackendServer.Area {
    static final int OFFLINE = 10035;
    static final int NOT_OPEN = 10036;
    static final int SIGNED_UP_ALREADY = 10037;
    static final int STATUS_SIGN_UP = 1;
    static final String[] LIST_FIELDS = {"id", "name", "imageUrl", "interest", "status", "shareUrl", "type",
            "shareIsMontage", "activityUrl", "activityIsMontage", "shareImageUrl"};
    static final String[] DETAIL_FIELDS = {"id", "name", "imageUrl", "details", "address", "startTime", "endTime",
            "signUpStartTime", "signUpEndTime", "shareUrl", "status", "interest"};

    private final Map<Integer, JSONObject> activities = new LinkedHashMap<>();
    private final Map<Long, Set<Integer>> follows = new HashMap<>();       // by user
    private final Map<String, JSONObject> signUps = new HashMap<>();       // by "user:activity"

    public ActivityArea(BackendServer server) {
        for (JSONObject activity : server.readSeed("activities.json").getJSONArray("activities").toJavaList(JSONObject.class)) {
            activities.put(activity.getInteger("id"), activity);
            for (Long user : activity.getJSONArray("followers").toJavaList(Long.class)) followed(user).add(activity.getInteger("id"));
        }
    }

    @Override
    public synchronized JSONObject answer(String path, JSONObject req, Long userId) {
        switch (path) {
            case "activity/list": {
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject activity : activities.values())
                    if (!activity.getBooleanValue("offline")) list.add(view(activity, LIST_FIELDS, userId));
                return BackendServer.ok(new JSONObject()).fluentPut("activity", list);
            }
            case "activity/mine": {
                // The activities that the user follows (the mine area's "my activities").
                if (userId == null) return BackendServer.notSignedIn();
                List<JSONObject> mine = new ArrayList<>();
                for (JSONObject activity : activities.values())
                    if (!activity.getBooleanValue("offline") && followed(userId).contains(activity.getInteger("id")))
                        mine.add(view(activity, LIST_FIELDS, userId));
                return BackendServer.ok(new JSONObject()).fluentPut("myInterest", mine);
            }
            case "activity/detail": {
                JSONObject activity = find(req);
                if (activity == null) return offline();
                JSONObject detail = view(activity, DETAIL_FIELDS, userId);
                detail.put("signUp", userId != null && signUps.containsKey(userId + ":" + activity.getInteger("id")) ? 1 : 0);
                return BackendServer.ok(new JSONObject()).fluentPut("activity", detail);
            }
            case "activity/interest":
            case "activity/cancelInterest": {
                if (userId == null) return BackendServer.notSignedIn();
                JSONObject activity = find(req);
                if (activity == null) return offline();
                boolean follow = path.equals("activity/interest");
                // A repeated follow (or unfollow) changes nothing.
                if (follow ? followed(userId).add(activity.getInteger("id")) : followed(userId).remove(activity.getInteger("id")))
                    activity.put("interest", activity.getIntValue("interest") + (follow ? 1 : -1));
                return BackendServer.result(0, follow ? "关注成功" : "已取消关注");
            }
            case "activity/signUp": {
                if (userId == null) return BackendServer.notSignedIn();
                JSONObject activity = find(req);
                if (activity == null) return offline();
                if (activity.getIntValue("status") != STATUS_SIGN_UP) return BackendServer.result(NOT_OPEN, "活动不在报名中");
                String key = userId + ":" + activity.getInteger("id");
                if (signUps.containsKey(key)) return BackendServer.result(SIGNED_UP_ALREADY, "您已报名该活动");
                String name = req.getString("name");
                String phone = req.getString("phone");
                if (name == null || name.trim().isEmpty() || phone == null || phone.trim().isEmpty())
                    return BackendServer.result(BackendServer.BAD_REQUEST, "请填写姓名和手机号码");
                signUps.put(key, new JSONObject().fluentPut("name", name).fluentPut("phone", phone));
                return BackendServer.result(0, "报名成功");
            }
            default:
                return null;
        }
    }

    private JSONObject find(JSONObject req) {
        JSONObject activity = activities.get(req.getInteger("id"));
        return activity == null || activity.getBooleanValue("offline") ? null : activity;
    }

    private static JSONObject offline() {
        return BackendServer.result(OFFLINE, "活动已下架");
    }

    private Set<Integer> followed(long userId) {
        return follows.computeIfAbsent(userId, k -> new HashSet<>());
    }

    /** The activity's fields that the app reads, with the user's follow flag. */
    private JSONObject view(JSONObject activity, String[] fields, Long userId) {
        JSONObject copy = new JSONObject();
        for (String field : fields) if (activity.containsKey(field)) copy.put(field, activity.get(field));
        copy.put("isInterested", userId != null && followed(userId).contains(activity.getInteger("id")) ? 1 : 0);
        return copy;
    }
}
