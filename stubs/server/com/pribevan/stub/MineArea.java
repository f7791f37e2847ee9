// Stand-in for the "mine" part of the app's backend, for the signed-in user: the user's card
// (profile, grade, points, sign-in and unread marks), nickname change (4 to 16 characters, Chinese
// counting two, of Chinese, letters, digits and underscores, not another user's), invitation code
// (one per user, another user's code), avatar upload and level. The grade follows the user's
// "experience" by the grade table of the seed (mine.json, which also adds experience and unread to
// the seed users). An uploaded avatar is kept in memory under the URL that the user's iconUrl then
// names (under the server's address; BackendServer serves it back on GET).
package com.pribevan.stub;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineArea implements BackendServer.Area {
    static final int NICK_INVALID = 2001;
    static final int NICK_TAKEN = 2002;
    static final int CODE_INVALID = 2003;
    static final int ALREADY_INVITED = 2004;
    private static final String NICK_CHARS = "[\\u4e00-\\u9fa5A-Za-z0-9_]+";

    private final BackendServer server;
    private final List<JSONObject> grades;   // by experience, lowest first
    private final Map<String, byte[]> avatars = new HashMap<>();

    public MineArea(BackendServer server) {
        this.server = server;
        JSONObject seed = server.readSeed("mine.json");
        grades = seed.getJSONArray("grades").toJavaList(JSONObject.class);
        JSONObject seedUsers = seed.getJSONObject("users");
        for (Map.Entry<Long, JSONObject> user : server.users().entrySet()) {
            JSONObject fields = seedUsers.getJSONObject(String.valueOf(user.getKey()));
            if (fields != null) user.getValue().putAll(fields);
        }
    }

    /** The image uploaded under that avatar URL, or null. */
    public synchronized byte[] avatar(String url) {
        return avatars.get(url);
    }

    @Override
    public synchronized JSONObject answer(String path, JSONObject req, Long userId) {
        if (!path.startsWith("user/")) return null;
        if (userId == null) return BackendServer.notSignedIn();
        JSONObject user = server.users().get(userId);
        switch (path) {
            case "user/info":
                return BackendServer.ok(card(user));
            case "user/nickName": {
                String nick = req.getString("nickName");
                int length = displayLength(nick);
                if (length < 4 || length > 16 || !nick.matches(NICK_CHARS))
                    return BackendServer.result(NICK_INVALID, "昵称须为4-16个字符，只能含中文、字母、数字和下划线");
                for (JSONObject other : server.users().values())
                    if (other != user && nick.equals(other.getString("nickName")))
                        return BackendServer.result(NICK_TAKEN, "该昵称已被使用");
                user.put("nickName", nick);
                return BackendServer.result(0, "昵称修改成功");
            }
            case "user/invitationCode": {
                if (user.getLongValue("inviterId") != 0) return BackendServer.result(ALREADY_INVITED, "已填写过邀请码");
                String code = req.getString("invitationCode");
                for (JSONObject other : server.users().values()) {
                    if (other != user && code != null && code.equalsIgnoreCase(other.getString("invitationCode"))) {
                        user.put("inviterId", other.getLongValue("id"));
                        return BackendServer.result(0, "邀请码填写成功");
                    }
                }
                return BackendServer.result(CODE_INVALID, "邀请码无效");
            }
            case "user/avatar": {
                byte[] image;
                try {
                    image = Base64.getDecoder().decode(req.getString("image"));
                } catch (IllegalArgumentException | NullPointerException e) {
                    image = new byte[0];
                }
                if (image.length == 0) return BackendServer.result(BackendServer.BAD_REQUEST, "image missing");
                String url = server.url() + "avatar/" + userId + "-" + (avatars.size() + 1) + ".png";
                avatars.put(url, image);
                user.put("iconUrl", url);
                return BackendServer.ok(card(user)).fluentPut("resultMsg", "头像修改成功");
            }
            case "user/level":
                return BackendServer.ok(level(user));
            case "user/logout":
                return BackendServer.result(0, "已退出登录");
            default:
                return null;
        }
    }

    private JSONObject card(JSONObject user) {
        JSONObject grade = grades.get(gradeIndex(user));
        String phone = user.getString("phone");
        return new JSONObject()
                .fluentPut("uid", user.getLongValue("id"))
                .fluentPut("phone", phone)
                .fluentPut("nickName", user.getString("nickName"))
                .fluentPut("iconUrl", user.getString("iconUrl"))
                .fluentPut("unread", user.getIntValue("unread"))
                .fluentPut("totalPoint", user.getLongValue("totalPoint"))
                .fluentPut("userClass", grade.getIntValue("grade"))
                .fluentPut("gradeName", grade.getString("name"))
                .fluentPut("signed", LocalDate.now().toString().equals(user.getString("signDate")) ? 1 : 0)
                .fluentPut("invitationCode", user.getString("invitationCode"))
                .fluentPut("isBeinvited", user.getLongValue("inviterId") != 0 ? 1 : 0)
                .fluentPut("isBind", phone == null || phone.isEmpty() ? 0 : 1);
    }

    /**
     * The experience gained within the grade and the span of the grade; at the top grade, the
     * experience above its start.
     */
    private JSONObject level(JSONObject user) {
        int index = gradeIndex(user);
        JSONObject grade = grades.get(index);
        int start = grade.getIntValue("experience");
        boolean top = index == grades.size() - 1;
        return new JSONObject()
                .fluentPut("curGrade", grade.getIntValue("grade"))
                .fluentPut("curGradeName", grade.getString("name"))
                .fluentPut("curGradeIcon", grade.getString("icon"))
                .fluentPut("curSubExperience", user.getIntValue("experience") - start)
                .fluentPut("totalSubExperience", top ? 0 : grades.get(index + 1).getIntValue("experience") - start)
                .fluentPut("isFullLevel", top ? 1 : 0);
    }

    private int gradeIndex(JSONObject user) {
        int index = 0;
        while (index + 1 < grades.size() && user.getIntValue("experience") >= grades.get(index + 1).getIntValue("experience"))
            index++;
        return index;
    }

    /** Chinese and other wide characters count two, as the app counts them. */
    private static int displayLength(String text) {
        int length = 0;
        if (text != null)
            for (char c : text.toCharArray()) length += c < 128 ? 1 : 2;
        return length;
    }
}
