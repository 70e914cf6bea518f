/*
 * Part of the server stand-in (see StubServer): each account's content items and interests (the
 * circles and search pages it follows), made the first time the account's person page asks for them.
 * Content comes newest first, a page at a time after the last id the client has.
 */
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

final class PersonCenter {
    static final int CONTENT_PAGE = 10;
    static final int INTEREST_PAGE = 20;
    static final int CONTENT_PER_ACCOUNT = 23;
    /** The circles ("interest") and search pages ("srp") an account follows: category, name. */
    private static final String[][] FOLLOWED = {
            {"interest", "摄影"}, {"interest", "旅行"}, {"srp", "跑步"},
            {"interest", "美食"}, {"srp", "电影"}, {"interest", "读书"}};

    static final class Item {
        long id;
        String title;
        String image = "";
    }

    static final class Interest {
        String id;
        String category;
        String keyword;
        String name;
        String image = "";
        String srpId;
    }

    private static final Map<Long, List<Item>> contents = new ConcurrentHashMap<Long, List<Item>>();
    private static final Map<Long, List<Interest>> interests = new ConcurrentHashMap<Long, List<Interest>>();
    private static final AtomicLong nextItemId = new AtomicLong(5000);

    static void register(StubServer server) {
        server.route("/api/person/contents", p -> contents(p));
        server.route("/api/person/interests", p -> interests(p));
    }

    private static Object contents(Map<String, String> p) {
        List<Item> all = contentsOf(account(p.get("uid")));
        long lastId = p.containsKey("lastId") ? Long.parseLong(p.get("lastId")) : 0;
        List<Item> page = new ArrayList<Item>();
        boolean hasMore = false;
        for (Item item : all) {
            if (lastId > 0 && item.id >= lastId) {
                continue;
            }
            if (page.size() == CONTENT_PAGE) {
                hasMore = true;
                break;
            }
            page.add(item);
        }
        return answer(hasMore, page);
    }

    private static Object interests(Map<String, String> p) {
        List<Interest> all = interestsOf(account(p.get("viewerUid")));
        return answer(all.size() > INTEREST_PAGE, all.subList(0, Math.min(INTEREST_PAGE, all.size())));
    }

    /** The account of a uid, or null for none (no uid, or one the server never made). */
    private static Accounts.Account account(String uid) {
        if (uid == null) {
            return null;
        }
        try {
            return Accounts.byId.get(Long.parseLong(uid));
        } catch (NumberFormatException e) {
            throw new StubServer.ApiError(400, "bad uid " + uid);
        }
    }

    private static List<Item> contentsOf(Accounts.Account a) {
        if (a == null) {
            return new ArrayList<Item>();
        }
        return contents.computeIfAbsent(a.userId, id -> {
            List<Item> list = new ArrayList<Item>();
            for (int i = 1; i <= CONTENT_PER_ACCOUNT; i++) {
                Item item = new Item();
                item.id = nextItemId.incrementAndGet();
                item.title = a.name + " #" + i;
                list.add(0, item);
            }
            return list;
        });
    }

    private static List<Interest> interestsOf(Accounts.Account a) {
        if (a == null) {
            return new ArrayList<Interest>();
        }
        return interests.computeIfAbsent(a.userId, id -> {
            List<Interest> list = new ArrayList<Interest>();
            for (int i = 0; i < FOLLOWED.length; i++) {
                Interest in = new Interest();
                in.category = FOLLOWED[i][0];
                in.name = FOLLOWED[i][1];
                in.keyword = in.name;
                in.srpId = "srp" + (i + 1);
                in.id = in.srpId;
                list.add(in);
            }
            return list;
        });
    }

    private static Object answer(boolean hasMore, List<?> list) {
        Map<String, Object> body = new HashMap<String, Object>();
        body.put("hasMore", hasMore);
        body.put("list", list);
        return body;
    }
}
