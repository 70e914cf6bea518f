/*
 * Part of the server stand-in (see StubServer): search result pages. It keeps a catalogue of srps
 * (some of them circles) and the recommended ads; a page gets the srps whose keyword contains its
 * own, and the ads meant for it or for every page. One ad is an app, served as a file.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Srp {
    private static final List<JsonObject> srps = new ArrayList<JsonObject>();
    private static final List<JsonObject> ads = new ArrayList<JsonObject>();

    static void register(StubServer server) {
        srps.clear();
        ads.clear();
        srp("1001", "music", 0, null);
        srp("1002", "music live", 0, null);
        srp("1003", "music circle", 88, "Music Circle");
        srp("1004", "sports", 0, null);
        ad("", "Priritor app", "srp/ad.apk");
        ad("1001", "Music week", "srp/week");
        server.route("/api/srp/page", Srp::page);
        server.route("/api/srp/ad.apk", p -> new StubServer.Raw("application/vnd.android.package-archive", apk()));
    }

    private static void srp(String srpId, String keyword, long interestId, String interestName) {
        JsonObject s = new JsonObject();
        s.addProperty("srpId", srpId);
        s.addProperty("keyword", keyword);
        s.addProperty("interest_id", interestId);
        s.addProperty("interestName", interestName);
        srps.add(s);
    }

    private static void ad(String srpId, String title, String path) {
        JsonObject a = new JsonObject();
        a.addProperty("srpId", srpId);
        a.addProperty("title", title);
        a.addProperty("path", path);
        ads.add(a);
    }

    private static synchronized Object page(Map<String, String> p) {
        String srpId = p.getOrDefault("srpId", "");
        String keyword = p.getOrDefault("keyword", "").toLowerCase(Locale.ROOT);
        JsonArray items = new JsonArray();
        for (JsonObject s : srps) {
            if (!s.get("srpId").getAsString().equals(srpId)
                    && s.get("keyword").getAsString().toLowerCase(Locale.ROOT).contains(keyword)) {
                items.add(s);
            }
        }
        String host = "http://" + System.getProperty("priritor.host") + ":" + System.getProperty("priritor.port") + "/api/";
        JsonArray recAds = new JsonArray();
        for (JsonObject a : ads) {
            String target = a.get("srpId").getAsString();
            if (target.isEmpty() || target.equals(srpId)) {
                JsonObject ad = new JsonObject();
                ad.add("title", a.get("title"));
                ad.addProperty("url", host + a.get("path").getAsString());
                ad.addProperty("event", "srp_ad");
                ad.addProperty("keyword", p.get("keyword"));
                ad.addProperty("srpId", srpId);
                recAds.add(ad);
            }
        }
        JsonObject body = new JsonObject();
        body.add("items", items);
        body.add("recAds", recAds);
        return body;
    }

    /** The app file: 4 KB of a fixed pattern. */
    private static byte[] apk() {
        byte[] bytes = new byte[4096];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) i;
        }
        return bytes;
    }
}
