/*
 * Part of the server stand-in (see StubServer): the home channels, their items paged by last id,
 * the channel ads, and each user's subscribed channels.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class Channels {
    static final class Ball {
        long id;
        String keyword;
        String url;
    }

    static final class Item {
        long id;
        String title;
        boolean update;
    }

    static final class Ad {
        String category;
        String image;
        String url;
        boolean jumpToSrp;
        String keyword;
        String srpId;
        String md5;
    }

    private static final String[] KEYWORDS = {"推荐", "图集", "段子", "GIF", "体育", "科技", "财经", "娱乐"};
    /** Channels a user holds before saving a list of their own. */
    private static final int DEFAULT_SUBSCRIBED = 4;
    static final Map<Long, Ball> balls = new LinkedHashMap<Long, Ball>();
    /** Each channel's items, newest (highest id) first. */
    static final Map<Long, List<Item>> items = new LinkedHashMap<Long, List<Item>>();
    /** Each channel's pinned item and focus images, sent with its first page. */
    static final Map<Long, List<Item>> tops = new LinkedHashMap<Long, List<Item>>();
    static final Map<Long, List<Item>> focus = new LinkedHashMap<Long, List<Item>>();
    static final Map<String, List<Long>> subscribed = new ConcurrentHashMap<String, List<Long>>();

    static {
        long itemId = 0;
        for (int c = 0; c < KEYWORDS.length; c++) {
            Ball b = new Ball();
            b.id = c + 1;
            b.keyword = KEYWORDS[c];
            b.url = "channel/items?channelId=" + b.id;
            balls.put(b.id, b);
            tops.put(b.id, new ArrayList<Item>());
            focus.put(b.id, new ArrayList<Item>());
            items.put(b.id, new ArrayList<Item>());
            for (int i = 1; i <= 29; i++) {
                Item it = new Item();
                it.id = ++itemId;
                it.title = (i == 1 ? "置顶 " : i <= 4 ? "焦点 " : "") + b.keyword + " " + it.id;
                it.update = i == 1;
                (i == 1 ? tops : i <= 4 ? focus : items).get(b.id).add(0, it);
            }
        }
    }

    static void register(StubServer server) {
        server.route("/api/channel/items", Channels::page);
        server.route("/api/subscribe/list", p -> {
            List<Long> mine = mine(p.get("userId"));
            Map<String, List<Ball>> out = new LinkedHashMap<String, List<Ball>>();
            out.put("mine", new ArrayList<Ball>());
            out.put("others", new ArrayList<Ball>());
            for (long id : mine) {
                out.get("mine").add(balls.get(id));
            }
            for (Ball b : balls.values()) {
                if (!mine.contains(b.id)) {
                    out.get("others").add(b);
                }
            }
            return out;
        });
        server.route("/api/subscribe/save", p -> {
            List<Long> ids = new ArrayList<Long>();
            for (String s : p.getOrDefault("ids", "").split(",")) {
                if (s.isEmpty()) {
                    continue;
                }
                long id = Long.parseLong(s);
                if (!balls.containsKey(id) || ids.contains(id)) {
                    throw new StubServer.ApiError(400, "bad channel " + s);
                }
                ids.add(id);
            }
            subscribed.put(user(p.get("userId")), ids);
            Map<String, Integer> out = new LinkedHashMap<String, Integer>();
            out.put("count", ids.size());
            return out;
        });
        server.route("/api/channel/ad", p -> new StubServer.Raw("text/html; charset=utf-8",
                ("<html><body>ad " + p.get("id") + "</body></html>").getBytes("UTF-8")));
    }

    static List<Long> mine(String userId) {
        List<Long> ids = subscribed.get(user(userId));
        if (ids == null) {
            ids = new ArrayList<Long>(balls.keySet()).subList(0, DEFAULT_SUBSCRIBED);
        }
        return ids;
    }

    private static String user(String userId) {
        return userId == null ? "0" : userId;
    }

    /** One page of a channel: items older than lastId ("0" = from the newest), pinned, focus and ads on the first page. */
    private static Object page(Map<String, String> p) {
        long channelId = Long.parseLong(p.getOrDefault("channelId", "0"));
        List<Item> list = items.get(channelId);
        if (list == null) {
            throw new StubServer.ApiError(404, "no channel " + p.get("channelId"));
        }
        long lastId = Long.parseLong(p.getOrDefault("lastId", "0"));
        int pageSize = Integer.parseInt(p.getOrDefault("pageSize", "10"));
        List<Item> news = new ArrayList<Item>();
        boolean more = false;
        for (Item it : list) {
            if (lastId == 0 || it.id < lastId) {
                if (news.size() == pageSize) {
                    more = true;
                    break;
                }
                news.add(it);
            }
        }
        Map<String, Object> out = new LinkedHashMap<String, Object>();
        out.put("hasMore", more);
        out.put("news", news);
        boolean first = lastId == 0;
        out.put("top", first ? tops.get(channelId) : new ArrayList<Item>());
        out.put("focus", first ? focus.get(channelId) : new ArrayList<Item>());
        out.put("ads", first ? ads() : new ArrayList<Ad>());
        return out;
    }

    private static List<Ad> ads() {
        String host = "http://" + System.getProperty("priritor.host") + ":" + System.getProperty("priritor.port");
        List<Ad> ads = new ArrayList<Ad>();
        for (int i = 1; i <= 3; i++) {
            Ad a = new Ad();
            a.category = i == 3 ? "ios" : "android";
            a.image = "";
            a.url = host + "/api/channel/ad?id=" + i;
            a.jumpToSrp = i == 1;
            a.keyword = KEYWORDS[0];
            a.srpId = "srp" + i;
            a.md5 = "md5" + i;
            ads.add(a);
        }
        return ads;
    }
}
