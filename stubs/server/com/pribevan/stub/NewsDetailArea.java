// Stand-in for the news-detail part of the app's backend: an article's detail (its list fields,
// page HTML, attachments, video, recommended list, and the signed-in user's like and collection),
// likes, collections, comments with their likes (kept per user in memory, paged newest first by
// the publish-time cursor the app sends), share counts, topics and their groups' articles.
// Likes, collections and comments need a signed-in user. The mine area lists a user's own comments
// and collections from here (mine/comments, mine/favorites).
package com.pribevan.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NewsDetailArea implements BackendServer.Area {
    static final int GONE = -2;

    private final BackendServer server;
    private final JSONObject details;
    private final List<JSONObject> comments = new ArrayList<>();   // oldest first
    private final Set<String> likes = new HashSet<>();             // "user:article"
    private final Set<String> collections = new HashSet<>();       // "user:article"
    private final Set<String> commentLikes = new HashSet<>();      // "user:comment"
    private final List<Long> shares = new ArrayList<>();

    public NewsDetailArea(BackendServer server) {
        this.server = server;
        JSONObject seed = server.readSeed("news-detail.json");
        details = seed.getJSONObject("details");
        for (JSONObject comment : seed.getJSONArray("comments").toJavaList(JSONObject.class)) addComment(comment);
    }

    /** The comments on the article, newest first. */
    public synchronized List<JSONObject> comments(long articleId) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = comments.size() - 1; i >= 0; i--)
            if (comments.get(i).getLongValue("articleId") == articleId) list.add(comments.get(i));
        return list;
    }

    public synchronized boolean liked(long userId, long articleId) {
        return likes.contains(userId + ":" + articleId);
    }

    public synchronized boolean collected(long userId, long articleId) {
        return collections.contains(userId + ":" + articleId);
    }

    /** Article ids shared, in order. */
    public synchronized List<Long> shares() {
        return new ArrayList<>(shares);
    }

    /** The topic's groups as held here, for a test to change them. */
    public synchronized JSONArray topicGroups(long topicId) {
        return details.getJSONObject(String.valueOf(topicId)).getJSONArray("groups");
    }

    @Override
    public synchronized JSONObject answer(String path, JSONObject req, Long userId) {
        switch (path) {
            case "news/detail":
            case "news/topic": {
                JSONObject article = article(req.getLongValue("articleId"));
                return article == null ? BackendServer.result(GONE, "该新闻已删除") : BackendServer.ok(detail(article, userId));
            }
            case "news/praise":
                return mark(likes, path, req, userId);
            case "news/collect":
            case "news/collect/cancel":
                return mark(collections, path, req, userId);
            case "news/comments":
            case "news/comments/more":
                return commentPage(req.getLongValue("articleId"), req.getLong("lastMinPublishTime"), userId);
            case "news/comment/submit": {
                if (userId == null) return BackendServer.notSignedIn();
                String content = req.getString("content");
                if (content == null || content.trim().isEmpty()) return BackendServer.result(BackendServer.BAD_REQUEST, "评论内容为空");
                if (article(req.getLongValue("articleId")) == null) return BackendServer.result(GONE, "该新闻已删除");
                addComment(new JSONObject().fluentPut("articleId", req.getLongValue("articleId")).fluentPut("commentUserId", userId)
                        .fluentPut("content", content).fluentPut("publicTime", System.currentTimeMillis()));
                return BackendServer.result(0, "ok");
            }
            case "news/comment/zan": {
                if (userId == null) return BackendServer.notSignedIn();
                for (JSONObject comment : comments) {
                    if (comment.getLongValue("id") == req.getLongValue("commentId")) {
                        if (commentLikes.add(userId + ":" + comment.getLongValue("id"))) comment.put("praiseSum", comment.getIntValue("praiseSum") + 1);
                        return BackendServer.result(0, "ok");
                    }
                }
                return BackendServer.result(BackendServer.NO_DATA, "评论不存在");
            }
            case "mine/comments": {
                // The user's own comments, newest first, with the article each is on (the mine area's list).
                if (userId == null) return BackendServer.notSignedIn();
                List<JSONObject> mine = new ArrayList<>();
                for (int i = comments.size() - 1; i >= 0; i--) {
                    JSONObject comment = comments.get(i);
                    JSONObject article = article(comment.getLongValue("articleId"));
                    if (comment.getLongValue("commentUserId") != userId || article == null) continue;
                    JSONObject copy = new JSONObject();
                    copy.putAll(comment);
                    copy.put("isPraise", commentLikes.contains(userId + ":" + comment.getLongValue("id")) ? 1 : 0);
                    copy.put("articleTitle", article.getString("listTitle"));
                    copy.put("name", article.getString("columnName"));
                    for (String field : new String[]{"docType", "synMetadataid", "synColumnId"}) copy.put(field, article.get(field));
                    mine.add(copy);
                }
                return MineListsArea.page(mine, Math.max(1, req.getIntValue("pageNo")));
            }
            case "mine/favorites": {
                // The articles the user collected, newest first (the mine area's list).
                if (userId == null) return BackendServer.notSignedIn();
                List<JSONObject> mine = new ArrayList<>();
                for (JSONObject article : server.articles()) if (collected(userId, article.getLongValue("id"))) mine.add(article);
                return MineListsArea.page(mine, Math.max(1, req.getIntValue("pageNo")));
            }
            case "news/share":
                shares.add(req.getLongValue("articleId"));
                return BackendServer.result(0, "ok");
            case "news/topic/group":
                return groupPage(req.getLongValue("articleId"), req.getLongValue("groupId"), req.getLongValue("next"));
            default:
                return null;
        }
    }

    private JSONObject article(long id) {
        for (JSONObject article : server.articles())
            if (article.getLongValue("id") == id) return article;
        return null;
    }

    private JSONObject detail(JSONObject article, Long userId) {
        long id = article.getLongValue("id");
        JSONObject detail = new JSONObject();
        detail.putAll(article);
        detail.put("title", article.getString("listTitle"));
        detail.put("HTMLContent", "<p>" + article.getString("listTitle") + "</p>");
        JSONObject extra = details.getJSONObject(String.valueOf(id));
        if (extra != null) {
            detail.putAll(extra);
            detail.remove("recommended");
            detail.remove("groups");
            List<JSONObject> recommended = new ArrayList<>();
            JSONArray ids = extra.getJSONArray("recommended");
            if (ids != null) for (Long other : ids.toJavaList(Long.class)) recommended.add(article(other));
            detail.put("recommendedReading", recommended);
            List<JSONObject> groups = new ArrayList<>();
            JSONArray seedGroups = extra.getJSONArray("groups");
            if (seedGroups != null)
                for (JSONObject group : seedGroups.toJavaList(JSONObject.class))
                    groups.add(new JSONObject().fluentPut("groupId", group.getLong("groupId")).fluentPut("groupName", group.getString("groupName")));
            detail.put("groupList", groups);
        }
        int kept = userId != null && collected(userId, id) ? 1 : 0;
        detail.put("isKeeped", kept);
        detail.put("isKeep", kept);
        detail.put("praised", userId != null && liked(userId, id) ? 1 : 0);
        detail.put("commentNum", comments(id).size());
        return detail;
    }

    /** Adds (praise, collect) or removes (collect/cancel) the user's mark on the article. */
    private JSONObject mark(Set<String> marks, String path, JSONObject req, Long userId) {
        if (userId == null) return BackendServer.notSignedIn();
        long id = req.getLongValue("articleId");
        if (article(id) == null) return BackendServer.result(GONE, "该新闻已删除");
        if (path.endsWith("/cancel")) marks.remove(userId + ":" + id);
        else marks.add(userId + ":" + id);
        return BackendServer.result(0, "ok");
    }

    private void addComment(JSONObject comment) {
        JSONObject user = server.users().get(comment.getLong("commentUserId"));
        comment.put("id", comments.size() + 1L);
        comment.put("commentUserNickname", user == null ? "" : user.getString("nickName"));
        comment.put("iconUrl", user == null ? "" : user.getString("iconUrl"));
        // A second comment in the same millisecond still pages after the first.
        if (!comments.isEmpty())
            comment.put("publicTime", Math.max(comment.getLongValue("publicTime"), comments.get(comments.size() - 1).getLongValue("publicTime") + 1));
        comments.add(comment);
    }

    /** PAGE_SIZE comments older than the cursor (the newest when it is unset), with the user's likes. */
    private JSONObject commentPage(long articleId, Long cursor, Long userId) {
        List<JSONObject> page = new ArrayList<>();
        for (JSONObject comment : comments(articleId)) {
            if (page.size() == BackendServer.PAGE_SIZE) break;
            if (cursor != null && cursor > 0 && comment.getLongValue("publicTime") >= cursor) continue;
            JSONObject copy = new JSONObject();
            copy.putAll(comment);
            copy.put("isPraise", userId != null && commentLikes.contains(userId + ":" + comment.getLongValue("id")) ? 1 : 0);
            page.add(copy);
        }
        return BackendServer.ok(new JSONObject()).fluentPut("refreshTime", System.currentTimeMillis()).fluentPut("commentList", page);
    }

    /** PAGE_SIZE articles of the topic's group, newest first, older than the sortNum cursor next (0: from the top). */
    private JSONObject groupPage(long topicId, long groupId, long next) {
        JSONObject extra = details.getJSONObject(String.valueOf(topicId));
        JSONArray groups = extra == null ? null : extra.getJSONArray("groups");
        if (groups == null) return BackendServer.result(GONE, "该专题已删除");
        List<JSONObject> articles = new ArrayList<>();
        for (JSONObject group : groups.toJavaList(JSONObject.class))
            if (group.getLongValue("groupId") == groupId)
                for (Long id : group.getJSONArray("articles").toJavaList(Long.class)) articles.add(article(id));
        articles.sort((a, b) -> Long.compare(b.getLongValue("sortNum"), a.getLongValue("sortNum")));
        List<JSONObject> page = new ArrayList<>();
        int hasNext = 0;
        for (JSONObject article : articles) {
            if (next > 0 && article.getLongValue("sortNum") >= next) continue;
            if (page.size() == BackendServer.PAGE_SIZE) {
                hasNext = 1;
                break;
            }
            page.add(article);
        }
        return BackendServer.ok(new JSONObject()).fluentPut("articleList", page).fluentPut("hasNext", hasNext);
    }
}
