// Stand-in for the backend of the other version (net/lh168): form posts under /service/api/ and
// /app/api/, answered with a flat JSON object: code (0 = success), msg and the result bean's
// fields. Each request's accesskey is checked as the app computes it: MD5 of accesstime, ":" and
// the call's field names, sorted and joined by ",". Versions, regions and thread types come from
// the seed lh168.json; uploads are kept and served back (GET /app/api/file/<id>), posts are
// kept, and so is each user's push client id. A post needs the user's session token.
package com.pribevan.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Lh168Area {
    static final int BAD_REQUEST = 1;
    static final int WRONG_ACCESS_KEY = 2;
    static final int NOT_SIGNED_IN = 11;
    /** The fields of each call, as the app's params classes declare them. */
    static final Map<String, List<String>> FIELDS = Map.of(
            "common/Version", List.of("devicetype", "region"),
            "active/GetPCA", List.of("region"),
            "interest/GetThreadType", List.of("region", "tid"),
            "file/upload", List.of("type"),
            "interest/SendPost", List.of("content", "fid", "picids", "region", "title", "typeid", "userid"),
            "common/UploadClientId", List.of("clientid", "region", "type", "userid"));

    private final BackendServer server;
    private final JSONObject seed;
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final List<JSONObject> posts = new ArrayList<>();
    private final Map<String, String> clientIds = new HashMap<>();   // by user id

    public Lh168Area(BackendServer server) {
        this.server = server;
        seed = server.readSeed("lh168.json");
    }

    void bind(HttpServer http) {
        http.createContext("/service/api/", ex -> handle(ex, "/service/api/"));
        http.createContext("/app/api/", ex -> handle(ex, "/app/api/"));
    }

    /** The posts sent, oldest first. */
    public synchronized List<JSONObject> posts() {
        return new ArrayList<>(posts);
    }

    /** The push client id that the user last sent, or null. */
    public synchronized String clientId(String userId) {
        return clientIds.get(userId);
    }

    private void handle(HttpExchange ex, String prefix) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(prefix.length());
            if ("GET".equals(ex.getRequestMethod())) {
                byte[] file = file(path);
                if (file == null) {
                    ex.sendResponseHeaders(404, -1);
                } else {
                    ex.sendResponseHeaders(200, file.length);
                    try (OutputStream os = ex.getResponseBody()) {
                        os.write(file);
                    }
                }
                return;
            }
            byte[] body = read(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> form = new HashMap<>();
            byte[] upload = type != null && type.startsWith("multipart/form-data")
                    ? multipart(body, type.substring(type.indexOf("boundary=") + 9), form)
                    : urlEncoded(new String(body, StandardCharsets.UTF_8), form);
            JSONObject answer = FIELDS.containsKey(path) ? answer(path, form, upload) : null;
            if (answer == null) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            byte[] out = JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } finally {
            ex.close();
        }
    }

    private synchronized byte[] file(String path) throws IOException {
        if (path.startsWith("file/")) return uploads.get(path.substring(5));
        if (path.startsWith("download/")) {
            for (Object v : seed.getJSONObject("versions").values()) {
                String apk = ((JSONObject) v).getString("apk");
                if (path.substring(9).equals(apk) && Files.exists(server.seedFile(apk))) return Files.readAllBytes(server.seedFile(apk));
            }
        }
        return null;
    }

    private synchronized JSONObject answer(String path, Map<String, String> form, byte[] upload) {
        List<String> names = FIELDS.get(path);
        if (!key(form.get("accesstime"), names).equals(form.get("accesskey")))
            return result(WRONG_ACCESS_KEY, "accesskey wrong");
        switch (path) {
            case "common/Version": {
                JSONObject version = seed.getJSONObject("versions").getJSONObject(form.get("devicetype"));
                if (version == null) return result(0, "ok");
                JSONObject v = new JSONObject()
                        .fluentPut("version_code", version.getString("version_code"))
                        .fluentPut("content", version.getString("content"))
                        .fluentPut("downloadurl", server.url() + "service/api/download/" + version.getString("apk"));
                return result(0, "ok").fluentPut("version", v);
            }
            case "active/GetPCA": {
                Object regions = seed.getJSONObject("regions").get(form.get("region"));
                return regions == null ? result(BAD_REQUEST, "no such region") : result(0, "ok").fluentPut("plist", regions);
            }
            case "interest/GetThreadType": {
                Object types = seed.getJSONObject("threadTypes").get(form.get("tid"));
                return result(0, "ok").fluentPut("typelist", types == null ? new ArrayList<>() : types);
            }
            case "file/upload": {
                if (upload == null) return result(BAD_REQUEST, "no file");
                String id = String.valueOf(uploads.size() + 1);
                uploads.put(id, upload);
                return result(0, "ok").fluentPut("fileid", id).fluentPut("fileurl", server.url() + "app/api/file/" + id);
            }
            case "interest/SendPost": {
                String token = form.get("accesstoken");
                Long user = token == null ? null : server.userOfSession(token);
                if (user == null || !String.valueOf(user).equals(form.get("userid")))
                    return result(NOT_SIGNED_IN, "请先登录");
                if (form.get("title") == null || form.get("content") == null || form.get("fid") == null)
                    return result(BAD_REQUEST, "title, content and fid are needed");
                String picids = form.getOrDefault("picids", "");
                for (String id : picids.split(","))
                    if (!id.isEmpty() && !uploads.containsKey(id)) return result(BAD_REQUEST, "no picture " + id);
                JSONObject post = new JSONObject();
                for (String name : names) post.put(name, form.get(name));
                posts.add(post);
                return result(0, "ok");
            }
            case "common/UploadClientId": {
                if (form.get("clientid") == null) return result(BAD_REQUEST, "clientid missing");
                clientIds.put(form.get("userid"), form.get("clientid"));
                return result(0, "ok");
            }
            default:
                return null;
        }
    }

    static String key(String accesstime, List<String> names) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((accesstime + ":" + String.join(",", names)).getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject result(int code, String msg) {
        return new JSONObject().fluentPut("code", code).fluentPut("msg", msg);
    }

    private static byte[] urlEncoded(String body, Map<String, String> form) {
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return null;
    }

    /** Puts the text parts into the form and returns the file part's bytes, or null. */
    private static byte[] multipart(byte[] body, String boundary, Map<String, String> form) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.UTF_8);
        byte[] file = null;
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length + 2;   // past the CRLF
            int next = indexOf(body, delimiter, partStart);
            if (next < 0) break;
            byte[] part = Arrays.copyOfRange(body, partStart, next - 2);   // before the CRLF
            int headerEnd = indexOf(part, "\r\n\r\n".getBytes(StandardCharsets.UTF_8), 0);
            String headers = new String(part, 0, headerEnd, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(part, headerEnd + 4, part.length);
            String name = headers.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
            if (headers.contains("filename=")) file = content;
            else form.put(name, new String(content, StandardCharsets.UTF_8));
            start = next;
        }
        return file;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) buf.write(chunk, 0, n);
        return buf.toByteArray();
    }
}
