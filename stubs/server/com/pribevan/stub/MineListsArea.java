// Stand-in for the backend's "mine" lists: my points and the ranking over all users, the point
// history, the daily tasks, the sign-in with its almanac day, and the user's own comments,
// favourites and followed activities. Points and history come from the seed (mine-lists.json);
// a user's points are the sum of the history, kept on the user as "totalPoint". A sign-in is kept
// on the user as "signDate" (yyyy-MM-dd of the last one) and "serialdays".
package com.pribevan.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ibm.icu.util.ChineseCalendar;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineListsArea implements BackendServer.Area {
    /** The ranking shows at most this many users. */
    static final int RANK_SIZE = 100;
    private static final String STEMS = "甲乙丙丁戊己庚辛壬癸";
    private static final String BRANCHES = "子丑寅卯辰巳午未申酉戌亥";
    private static final String ANIMALS = "鼠牛虎兔龙蛇马羊猴鸡狗猪";
    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
    private static final String DIGITS = "一二三四五六七八九十";
    private static final String[] SOLAR_MONTHS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二"};
    private static final String[] WEEKDAYS = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};

    private final BackendServer server;
    private final JSONObject seed;
    /** Each user's point history, newest first. */
    private final Map<Long, List<JSONObject>> history = new HashMap<>();

    public MineListsArea(BackendServer server) {
        this.server = server;
        seed = server.readSeed("mine-lists.json");
        JSONObject seedHistory = seed.getJSONObject("pointHistory");
        for (Map.Entry<Long, JSONObject> user : server.users().entrySet()) {
            JSONArray items = seedHistory.getJSONArray(String.valueOf(user.getKey()));
            List<JSONObject> list = items == null ? new ArrayList<>() : items.toJavaList(JSONObject.class);
            history.put(user.getKey(), list);
            int total = 0;
            for (JSONObject item : list) total += item.getIntValue("point");
            user.getValue().put("totalPoint", total);
        }
    }

    @Override
    public JSONObject answer(String path, JSONObject req, Long userId) {
        switch (path) {
            case "mine/point":
            case "mine/point/detail":
            case "mine/tasks":
            case "mine/signIn":
                break;
            default:
                return null;
        }
        if (userId == null) return BackendServer.notSignedIn();
        switch (path) {
            case "mine/point":
                return myPoint(userId);
            case "mine/point/detail": {
                int page = Math.max(1, req.getIntValue("pageNo"));
                return page(history.get(userId), page);
            }
            case "mine/tasks":
                return BackendServer.ok(new JSONObject()).fluentPut("list", tasks(userId));
            default:
                return signIn(userId);
        }
    }

    /**
     * Total, today's change, and the ranking: users with points, most first (the lower id first on
     * a tie). myRank is the user's place there, or -1; myRatio the share of the other users that
     * have fewer points, in whole percent.
     */
    private JSONObject myPoint(long userId) {
        List<JSONObject> users = new ArrayList<>(server.users().values());
        users.sort((a, b) -> a.getIntValue("totalPoint") != b.getIntValue("totalPoint")
                ? b.getIntValue("totalPoint") - a.getIntValue("totalPoint")
                : Long.compare(a.getLongValue("id"), b.getLongValue("id")));
        int mine = server.users().get(userId).getIntValue("totalPoint");
        List<JSONObject> ranking = new ArrayList<>();
        int myRank = -1;
        int below = 0;
        for (JSONObject user : users) {
            int points = user.getIntValue("totalPoint");
            if (points < mine) below++;
            if (points <= 0 || ranking.size() == RANK_SIZE) continue;
            ranking.add(new JSONObject().fluentPut("sortId", ranking.size() + 1)
                    .fluentPut("nickName", user.getString("nickName")).fluentPut("userPoint", points));
            if (user.getLongValue("id") == userId) myRank = ranking.size();
        }
        int today = 0;
        for (JSONObject item : history.get(userId))
            if (day(item.getLongValue("time")).equals(LocalDate.now())) today += item.getIntValue("point");
        return BackendServer.ok(new JSONObject())
                .fluentPut("totalPoint", mine)
                .fluentPut("todayPoint", today)
                .fluentPut("myRank", myRank)
                .fluentPut("myRatio", users.size() > 1 ? below * 100 / (users.size() - 1) : 0)
                .fluentPut("pointRanking", ranking);
    }

    /** One page (from 1) of PAGE_SIZE items, and hasMore 1 when items follow it. */
    static JSONObject page(List<JSONObject> items, int page) {
        int from = Math.min(items.size(), (page - 1) * BackendServer.PAGE_SIZE);
        int to = Math.min(items.size(), from + BackendServer.PAGE_SIZE);
        return BackendServer.ok(new JSONObject())
                .fluentPut("list", new ArrayList<>(items.subList(from, to)))
                .fluentPut("hasMore", to < items.size() ? 1 : 0);
    }

    /** The seed's tasks with the user's count for today; the sign-in task counts today's sign-in. */
    private List<JSONObject> tasks(long userId) {
        JSONObject done = seed.getJSONObject("taskDone").getJSONObject(String.valueOf(userId));
        List<JSONObject> tasks = new ArrayList<>();
        for (JSONObject task : seed.getJSONArray("tasks").toJavaList(JSONObject.class)) {
            int count = task.getBooleanValue("signIn")
                    ? (signedToday(server.users().get(userId)) ? 1 : 0)
                    : done == null ? 0 : done.getIntValue(task.getString("name"));
            tasks.add(new JSONObject().fluentPut("name", task.getString("name"))
                    .fluentPut("point", task.getIntValue("point"))
                    .fluentPut("totalCount", task.getIntValue("totalCount"))
                    .fluentPut("finishCount", Math.min(count, task.getIntValue("totalCount"))));
        }
        return tasks;
    }

    private static boolean signedToday(JSONObject user) {
        return LocalDate.now().toString().equals(user.getString("signDate"));
    }

    /**
     * Signs the user in for today unless done already: the serial days go on from yesterday's
     * sign-in or start again at 1, and the sign-in points go to the history and the total.
     */
    private JSONObject signIn(long userId) {
        JSONObject user = server.users().get(userId);
        JSONObject reward = seed.getJSONObject("signIn");
        LocalDate today = LocalDate.now();
        if (!signedToday(user)) {
            boolean serial = today.minusDays(1).toString().equals(user.getString("signDate"));
            user.put("serialdays", serial ? user.getIntValue("serialdays") + 1 : 1);
            user.put("signDate", today.toString());
            history.get(userId).add(0, new JSONObject().fluentPut("title", "每日签到")
                    .fluentPut("point", reward.getIntValue("integral"))
                    .fluentPut("time", System.currentTimeMillis()));
            user.put("totalPoint", user.getIntValue("totalPoint") + reward.getIntValue("integral"));
        }
        int serialDays = user.getIntValue("serialdays");
        return BackendServer.ok(new JSONObject())
                .fluentPut("signed", 1)
                .fluentPut("serialdays", serialDays)
                .fluentPut("signIntegral", reward.getIntValue("integral"))
                .fluentPut("signExperience", reward.getIntValue("experience"))
                .fluentPut("signtip", "今日签到获得" + reward.getIntValue("integral") + "积分，已连续签到" + serialDays + "天")
                .fluentPut("signCommonInfo", calendar(today));
    }

    /**
     * The almanac day: the date, the weekday, the lunar date and year (ICU's Chinese calendar),
     * and the suits and avoids of the seed for the day's earthly branch.
     */
    private JSONObject calendar(LocalDate date) {
        ChineseCalendar lunar = new ChineseCalendar(java.util.Date.from(date.atStartOfDay(ZoneId.systemDefault()).toInstant()));
        int cycleYear = lunar.get(ChineseCalendar.YEAR) - 1;
        int lunarDay = lunar.get(ChineseCalendar.DAY_OF_MONTH);
        String lunarText = (lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" : "")
                + MONTHS[lunar.get(ChineseCalendar.MONTH)] + "月" + lunarDayName(lunarDay);
        // Days are counted in a cycle of 60 from a 甲子 day; the julian day number + 49 falls on it.
        long julianDay = date.toEpochDay() + 2440588;
        int branch = (int) ((julianDay + 49) % 60 % 12);
        JSONObject almanac = seed.getJSONArray("almanac").getJSONObject(branch);
        return new JSONObject()
                .fluentPut("date", SOLAR_MONTHS[date.getMonthValue() - 1] + "月" + date.getDayOfMonth())
                .fluentPut("weekday", WEEKDAYS[date.getDayOfWeek().getValue() - 1])
                .fluentPut("lunar", lunarText)
                .fluentPut("day", String.format("%02d", date.getDayOfMonth()))
                .fluentPut("lunarYear", "" + STEMS.charAt(cycleYear % 10) + BRANCHES.charAt(cycleYear % 12) + ANIMALS.charAt(cycleYear % 12) + "年")
                .fluentPut("holiday", "")
                .fluentPut("suits", almanac.getJSONArray("suits"))
                .fluentPut("avoids", almanac.getJSONArray("avoids"));
    }

    private static String lunarDayName(int day) {
        if (day == 10) return "初十";
        if (day == 20) return "二十";
        if (day == 30) return "三十";
        return DAY_TENS[day / 10] + DIGITS.charAt(day % 10 - 1);
    }

    private static LocalDate day(long millis) {
        return java.time.Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
    }
}
