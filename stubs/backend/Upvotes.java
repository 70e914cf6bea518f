/*
 * Part of the server stand-in (see StubServer): the users who upvoted each video, newest first,
 * paged by the last id the app has (0 for the first page).
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class Upvotes {
    static final int PAGE_SIZE = 10;

    static final class Upvote {
        long id;
        long user_id;
        String nickname;

        Upvote(long id, long userId, String nickname) {
            this.id = id;
            this.user_id = userId;
            this.nickname = nickname;
        }
    }

    /** Per video url, its upvotes in the order they came (ids rising). */
    static final Map<String, List<Upvote>> byVideo = new ConcurrentHashMap<String, List<Upvote>>();

    static {
        List<Upvote> ride = new ArrayList<Upvote>();
        for (int i = 1; i <= 23; i++) {
            ride.add(new Upvote(i, 5000 + i, "Fan " + i));
        }
        byVideo.put("video/ride.mp4", ride);
    }

    static void register(StubServer server) {
        server.route("/api/wrestle/upvoteList", p -> {
            List<Upvote> all = byVideo.getOrDefault(p.get("video_url"), new ArrayList<Upvote>());
            long lastId = Long.parseLong(p.getOrDefault("last_id", "0"));
            List<Upvote> page = new ArrayList<Upvote>();
            boolean hasMore = false;
            for (int i = all.size() - 1; i >= 0; i--) {
                Upvote u = all.get(i);
                if (lastId != 0 && u.id >= lastId) {
                    continue;
                }
                if (page.size() == PAGE_SIZE) {
                    hasMore = true;
                    break;
                }
                page.add(u);
            }
            Map<String, Object> body = new LinkedHashMap<String, Object>();
            body.put("list", page);
            body.put("hasMore", hasMore);
            return body;
        });
    }
}
