// Stand-in for the account part of the app's backend: sign-in with phone and password (salted
// SHA-256 hashes kept on the users), third-party sign-in, SMS captchas, register, password reset,
// bind phone, and the push client id of each user. A captcha is random, kept per phone with its
// purpose and an expiry, and "sent" by writing it to the server's log, the stand-in for an SMS
// gateway; tests read it with lastCaptcha.
package com.pribevan.stub;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.LongSupplier;

/**
 * Register, reset and bind each need a prior account/captcha call of the same type for that phone.
 * That call keeps one captcha per phone, replacing any earlier one, and returns a token.
 * useCaptcha then checks the type, the code, the token (only when the request carries one) and the
 * expiry, and removes the captcha only on success, so a wrong code leaves it usable. Third-party
 * sign-in reuses the user whose thirdId is platform:uid, else creates one with an empty phone, so
 * signedIn reports isBind 0.
 */
public class AccountArea implements BackendServer.Area {
    static final int WRONG_PASSWORD = 1001;
    static final int PHONE_TAKEN = 1002;
    static final int NO_ACCOUNT = 1003;
    static final int WRONG_CAPTCHA = 1004;
    static final int CAPTCHA_EXPIRED = 1005;
    static final long CAPTCHA_LIFE_MILLIS = 5 * 60 * 1000;

    private final BackendServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, JSONObject> captchas = new HashMap<>();   // by phone
    private final Map<Long, String> clientIds = new HashMap<>();
    private LongSupplier clock = System::currentTimeMillis;

    public AccountArea(BackendServer server) {
        this.server = server;
    }

    /** The code last sent to the phone and not used yet, or null. */
    public synchronized String lastCaptcha(String phone) {
        JSONObject captcha = captchas.get(phone);
        return captcha == null ? null : captcha.getString("code");
    }

    /** The push client id bound by the user's last sign-in, or null. */
    public synchronized String clientId(long userId) {
        return clientIds.get(userId);
    }

    /** The clock that captchas expire by. */
    public synchronized void setClock(LongSupplier clock) {
        this.clock = clock;
    }

    @Override
    public synchronized JSONObject answer(String path, JSONObject req, Long userId) {
        switch (path) {
            case "account/login": {
                JSONObject user = byPhone(req.getString("phone"));
                if (user == null || user.getString("passwordHash") == null
                        || !user.getString("passwordHash").equals(hash(user.getString("salt"), req.getString("password"))))
                    return BackendServer.result(WRONG_PASSWORD, "手机号或密码错误");
                return signedIn(user);
            }
            case "account/thirdLogin": {
                String thirdId = req.getString("platform") + ":" + req.getString("uid");
                for (JSONObject user : server.users().values())
                    if (thirdId.equals(user.getString("thirdId"))) return signedIn(user);
                JSONObject user = newUser("");
                user.put("thirdId", thirdId);
                user.put("nickName", req.getString("nickName"));
                user.put("iconUrl", req.getString("iconUrl"));
                return signedIn(user);
            }
            case "account/captcha":
                return sendCaptcha(req.getString("phone"), req.getString("type"), userId);
            case "account/register": {
                String phone = req.getString("phone");
                if (byPhone(phone) != null) return BackendServer.result(PHONE_TAKEN, "该手机号已注册");
                JSONObject refused = useCaptcha(phone, "register", req);
                if (refused != null) return refused;
                setPassword(newUser(phone), req.getString("password"));
                return BackendServer.result(0, "注册成功");
            }
            case "account/resetPassword": {
                JSONObject user = byPhone(req.getString("phone"));
                if (user == null) return BackendServer.result(NO_ACCOUNT, "该手机号未注册");
                JSONObject refused = useCaptcha(user.getString("phone"), "reset", req);
                if (refused != null) return refused;
                setPassword(user, req.getString("password"));
                return BackendServer.result(0, "密码已重置");
            }
            case "account/bindPhone": {
                if (userId == null) return BackendServer.notSignedIn();
                String phone = req.getString("phone");
                JSONObject owner = byPhone(phone);
                if (owner != null && owner.getLongValue("id") != userId)
                    return BackendServer.result(PHONE_TAKEN, "该手机号已绑定其他账号");
                JSONObject refused = useCaptcha(phone, "bind", req);
                if (refused != null) return refused;
                server.users().get(userId).put("phone", phone);
                return BackendServer.result(0, "绑定成功");
            }
            case "account/clientId":
                if (userId == null) return BackendServer.notSignedIn();
                clientIds.put(userId, req.getString("clientId"));
                return BackendServer.result(0, "ok");
            default:
                return null;
        }
    }

    private JSONObject sendCaptcha(String phone, String type, Long userId) {
        if (phone == null || !phone.matches("1\\d{10}")) return BackendServer.result(BackendServer.BAD_REQUEST, "手机号格式不正确");
        JSONObject owner = byPhone(phone);
        if ("register".equals(type) && owner != null) return BackendServer.result(PHONE_TAKEN, "该手机号已注册");
        if ("reset".equals(type) && owner == null) return BackendServer.result(NO_ACCOUNT, "该手机号未注册");
        if ("bind".equals(type)) {
            if (userId == null) return BackendServer.notSignedIn();
            if (owner != null && owner.getLongValue("id") != userId)
                return BackendServer.result(PHONE_TAKEN, "该手机号已绑定其他账号");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        String token = UUID.randomUUID().toString().replace("-", "");
        captchas.put(phone, new JSONObject().fluentPut("type", type).fluentPut("code", code).fluentPut("token", token)
                .fluentPut("expires", clock.getAsLong() + CAPTCHA_LIFE_MILLIS));
        System.out.println("[sms] to " + phone + ": captcha " + code + " (" + type + ")");
        return BackendServer.ok(new JSONObject()).fluentPut("token", token);
    }

    /** Null when the request carries the phone's live captcha for the purpose (which is then used up), else the refusal. */
    private JSONObject useCaptcha(String phone, String type, JSONObject req) {
        JSONObject captcha = captchas.get(phone);
        String token = req.getString("token");
        if (captcha == null || !type.equals(captcha.getString("type"))
                || !captcha.getString("code").equals(req.getString("captcha"))
                || (token != null && !token.equals(captcha.getString("token"))))
            return BackendServer.result(WRONG_CAPTCHA, "验证码错误");
        if (clock.getAsLong() > captcha.getLongValue("expires")) return BackendServer.result(CAPTCHA_EXPIRED, "验证码已过期");
        captchas.remove(phone);
        return null;
    }

    private JSONObject signedIn(JSONObject user) {
        String phone = user.getString("phone");
        return BackendServer.ok(new JSONObject())
                .fluentPut("userId", user.getLongValue("id"))
                .fluentPut("phone", phone)
                .fluentPut("isBind", phone == null || phone.isEmpty() ? 0 : 1)
                .fluentPut("sessionId", server.openSession(user.getLongValue("id")));
    }

    private JSONObject byPhone(String phone) {
        if (phone == null || phone.isEmpty()) return null;
        for (JSONObject user : server.users().values())
            if (phone.equals(user.getString("phone"))) return user;
        return null;
    }

    private JSONObject newUser(String phone) {
        long id = 1;
        for (long existing : server.users().keySet()) id = Math.max(id, existing + 1);
        JSONObject user = new JSONObject().fluentPut("id", id).fluentPut("phone", phone)
                .fluentPut("nickName", phone.isEmpty() ? "用户" + id : "用户" + phone.substring(phone.length() - 4))
                .fluentPut("iconUrl", "")
                .fluentPut("invitationCode", Long.toString(0x100000L + random.nextInt(0xEFFFFF), 36).toUpperCase());
        server.users().put(id, user);
        return user;
    }

    private void setPassword(JSONObject user, String password) {
        String salt = Long.toHexString(random.nextLong());
        user.put("salt", salt);
        user.put("passwordHash", hash(salt, password));
    }

    static String hash(String salt, String password) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest((salt + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b & 0xff));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
