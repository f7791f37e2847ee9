// Stand-in for the app's backend, used by the tests and the README's start example.
// Keeps its data in memory, loaded from a seed JSON file; answers POST /app/v0/<path> with a flat
// JSON object: resultCode (0 = success), resultMsg and the response bean's fields.
// The session: an answer that carries a sessionId sets the cookie JSESSIONID, which the app sends
// back; each area (accounts, news details, activities, ...) answers its own paths for that user.
package com.pribevan.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BackendServer {
    public static final String SEED = "stubs/server/seed.json";
    static final String PREFIX = "/app/v0/";
    static final int PAGE_SIZE = 10;
    static final long HEADLINE = -1;
    static final int BAD_REQUEST = 1;
    static final int NOT_SIGNED_IN = 1006;
    static final int NO_DATA = 2;

    /** One area of the backend: answers its own paths, and null for any other path. */
    public interface Area {
        /** userId: the signed-in user of the request's session, or null when nobody is signed in. */
        JSONObject answer(String path, JSONObject req, Long userId);
    }

    private final String seedPath;
    private final JSONObject seed;
    private final Map<Long, JSONObject> users = new LinkedHashMap<>();
    private final Map<String, Long> sessions = new HashMap<>();
    private final List<Area> areas = new ArrayList<>();
    private final Map<Long, JSONObject> columns = new LinkedHashMap<>();
    private final List<JSONObject> articles = new ArrayList<>();   // newest first
    private final List<Long> subscribed = new ArrayList<>();
    private HttpServer server;
    private final Lh168Area lh168;

    public BackendServer(String seedPath) {
        this.seedPath = seedPath;
        seed = readSeed(Paths.get(seedPath).getFileName().toString());
        for (JSONObject user : readSeed("users.json").getJSONArray("users").toJavaList(JSONObject.class))
            users.put(user.getLong("id"), user);
        for (JSONObject column : list("columns")) columns.put(column.getLong("id"), column);
        for (JSONObject article : list("articles")) {
            article.put("columnName", columns.get(article.getLong("columnId")).getString("name"));
            // The app sends the last item's sortNum back as lastMinPublishTime, so it carries the publish time.
            article.put("sortNum", article.getLongValue("publishTime"));
            articles.add(article);
        }
        articles.sort(Comparator.comparingLong((JSONObject article) -> article.getLongValue("publishTime")).reversed());
        subscribed.addAll(seed.getJSONArray("subscribed").toJavaList(Long.class));
        // The areas, each with its own paths and seed file.
        // mine lists
        areas.add(new MineListsArea(this));
        // news detail
        areas.add(new NewsDetailArea(this));
        // activities
        areas.add(new ActivityArea(this));
        // services
        areas.add(new ServiceArea(this));
        // login
        areas.add(new AccountArea(this));
        // mine
        areas.add(new MineArea(this));
        // other versions: net/lh168 (its own paths, bound in start)
        lh168 = new Lh168Area(this);
    }

    /** The other version's backend (net/lh168), for tests: posts, client ids. */
    public Lh168Area lh168() {
        return lh168;
    }

    /** The account area (login), for tests and the start example: captchas sent, client ids bound. */
    public AccountArea account() {
        for (Area area : areas) if (area instanceof AccountArea) return (AccountArea) area;
        return null;
    }

    /** The news-detail area: likes, collections and comments stored, for tests. */
    public NewsDetailArea newsDetail() {
        for (Area area : areas) if (area instanceof NewsDetailArea) return (NewsDetailArea) area;
        return null;
    }

    /** The services area: the policy notices, for tests. */
    public ServiceArea service() {
        for (Area area : areas) if (area instanceof ServiceArea) return (ServiceArea) area;
        return null;
    }

    /** The seed articles, newest first. */
    public List<JSONObject> articles() {
        return articles;
    }

    /** A seed file that lies beside the main seed file, else the one beside the default seed. */
    public JSONObject readSeed(String name) {
        try {
            return JSON.parseObject(new String(Files.readAllBytes(seedFile(name)), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot read seed " + name, e);
        }
    }

    /** Where readSeed finds that file. */
    Path seedFile(String name) {
        Path path = Paths.get(seedPath).resolveSibling(name);
        return Files.exists(path) ? path : Paths.get(SEED).resolveSibling(name);
    }

    /** The users, by id; an area that changes one changes it here. */
    public Map<Long, JSONObject> users() {
        return users;
    }

    /** Opens a session for the user and returns its id, which the app sends back as the cookie JSESSIONID. */
    public synchronized String openSession(long userId) {
        String id = UUID.randomUUID().toString().replace("-", "");
        sessions.put(id, userId);
        return id;
    }

    /** The user of a session, or null. */
    public synchronized Long userOfSession(String sessionId) {
        return sessions.get(sessionId);
    }

    public synchronized void closeSession(String sessionId) {
        sessions.remove(sessionId);
    }

    private static String sessionOf(HttpExchange ex) {
        String cookies = ex.getRequestHeaders().getFirst("Cookie");
        if (cookies == null) return null;
        for (String cookie : cookies.split(";")) {
            String[] pair = cookie.trim().split("=", 2);
            if (pair.length == 2 && pair[0].equals("JSESSIONID")) return pair[1];
        }
        return null;
    }

    private List<JSONObject> list(String key) {
        JSONArray array = seed.getJSONArray(key);
        return array == null ? new ArrayList<>() : array.toJavaList(JSONObject.class);
    }

    /** Binds 127.0.0.1:port (0 = any free port) and returns the port bound. */
    public int start(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext(PREFIX, this::handle);
        lh168.bind(server);
        server.createContext("/avatar/", this::serveAvatar);
        server.start();
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Column ids stored by the last news/batchSubscribe (the seed's list before any). */
    public synchronized List<Long> subscribedColumns() {
        return new ArrayList<>(subscribed);
    }

    /** GET of an avatar that a user uploaded (MineArea names it under /avatar/). */
    private void serveAvatar(HttpExchange ex) throws IOException {
        try {
            byte[] image = null;
            for (Area area : areas)
                if (area instanceof MineArea) image = ((MineArea) area).avatar(url() + ex.getRequestURI().getPath().substring(1));
            if (image == null) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            ex.getResponseHeaders().set("Content-Type", "image/png");
            ex.sendResponseHeaders(200, image.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(image);
            }
        } finally {
            ex.close();
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            if (!"POST".equals(ex.getRequestMethod())) {
                ex.sendResponseHeaders(405, -1);
                return;
            }
            String body = read(ex.getRequestBody()).trim();
            String path = ex.getRequestURI().getPath().substring(PREFIX.length());
            JSONObject answer;
            try {
                JSONObject req = body.isEmpty() ? null : JSON.parseObject(body);
                answer = answer(path, req == null ? new JSONObject() : req, userOfSession(sessionOf(ex)));
            } catch (JSONException | NumberFormatException e) {
                answer = result(BAD_REQUEST, "bad request: " + e.getMessage());
            }
            if (path.equals("user/logout") && answer.getIntValue("resultCode") == 0) closeSession(sessionOf(ex));
            if (answer == null) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            byte[] out = JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            if (answer.getString("sessionId") != null)
                ex.getResponseHeaders().set("Set-Cookie", "JSESSIONID=" + answer.getString("sessionId") + "; Path=/");
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } finally {
            ex.close();
        }
    }

    /** The response for one call, or null for an unknown path. */
    private synchronized JSONObject answer(String path, JSONObject req, Long userId) {
        switch (path) {
            case "common/splash": {
                JSONObject splash = seed.getJSONObject("splash");
                return splash == null ? result(NO_DATA, "no ad") : ok(splash);
            }
            case "common/h5Url": {
                JSONObject h5Url = seed.getJSONObject("h5Url");
                return h5Url == null ? result(NO_DATA, "no h5 urls") : ok(h5Url);
            }
            case "common/serviceSwitches":
                return ok(new JSONObject()).fluentPut("list", list("serviceSwitches"));
            case "news/columns": {
                List<JSONObject> mine = new ArrayList<>();
                for (Long id : subscribed) mine.add(columns.get(id));
                List<JSONObject> others = new ArrayList<>();
                for (Map.Entry<Long, JSONObject> column : columns.entrySet())
                    if (!subscribed.contains(column.getKey())) others.add(column.getValue());
                return ok(new JSONObject()).fluentPut("myColumnList", mine).fluentPut("childColumnList", others);
            }
            case "news/headline":
            case "news/headline/more":
                return newsPage(HEADLINE, req.getLong("lastMinPublishTime"), !path.endsWith("/more"));
            case "news/column":
            case "news/column/more": {
                Long columnId = req.getLong("columnId");
                if (columnId == null) return result(BAD_REQUEST, "columnId missing");
                return newsPage(columnId, req.getLong("lastMinPublishTime"), !path.endsWith("/more"));
            }
            case "news/batchSubscribe": {
                String ids = req.getString("columnIds");
                if (ids == null) return result(BAD_REQUEST, "columnIds missing");
                List<Long> chosen = new ArrayList<>();
                for (String part : ids.split(",")) {
                    if (part.trim().isEmpty()) continue;
                    Long id = Long.valueOf(part.trim());
                    // Only real columns are kept: the headline (-1) is the app's own tab.
                    if (columns.containsKey(id) && !chosen.contains(id)) chosen.add(id);
                }
                subscribed.clear();
                subscribed.addAll(chosen);
                return result(0, "ok");
            }
            default:
                for (Area area : areas) {
                    JSONObject answer = area.answer(path, req, userId);
                    if (answer != null) return answer;
                }
                return null;
        }
    }

    /**
     * One page of the column's articles (the headline column holds all articles), newest first:
     * PAGE_SIZE articles published before the cursor, or the newest ones when the cursor is unset
     * (null or <= 0). An empty list means there is nothing more. The first call of a column
     * (not "/more", no cursor) also carries the column's banners.
     */
    private JSONObject newsPage(long columnId, Long cursor, boolean first) {
        boolean fromTop = cursor == null || cursor <= 0;
        List<JSONObject> page = new ArrayList<>();
        for (JSONObject article : articles) {
            if (page.size() == PAGE_SIZE) break;
            if (columnId != HEADLINE && article.getLongValue("columnId") != columnId) continue;
            if (!fromTop && article.getLongValue("publishTime") >= cursor) continue;
            page.add(article);
        }
        JSONObject answer = ok(new JSONObject())
                .fluentPut("refreshTime", System.currentTimeMillis())
                .fluentPut("articleList", page);
        if (first && fromTop) {
            List<JSONObject> banners = new ArrayList<>();
            for (JSONObject banner : list("banners"))
                if (banner.getLongValue("columnId") == columnId) banners.add(banner);
            answer.put("focusImageList", banners);
        }
        return answer;
    }

    /** The answer to a call that needs a signed-in user when nobody is signed in. */
    static JSONObject notSignedIn() {
        return result(NOT_SIGNED_IN, "请先登录");
    }

    static JSONObject ok(JSONObject fields) {
        JSONObject answer = result(0, "ok");
        answer.putAll(fields);
        return answer;
    }

    static JSONObject result(int code, String msg) {
        return new JSONObject().fluentPut("resultCode", code).fluentPut("resultMsg", msg);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) buf.write(chunk, 0, n);
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Args: [port] [seedPath]. Prints the URL and serves until killed. */
    public static void main(String[] args) {
        BackendServer backend = new BackendServer(args.length > 1 ? args[1] : SEED);
        backend.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(backend.url());
    }
}
