/*
 * Part of the server stand-in (see StubServer): search over its own data (channels, circles and the
 * users that Accounts created) by keyword, within a module (Community's uuids), near a point, paged
 * by last id.
 */
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Search {
    static final class Item {
        long id;
        String title;
        String category;
        transient String moduleUuid;
        transient Double lat;
        transient Double lng;

        Item(long id, String title, String category, String moduleUuid, Double lat, Double lng) {
            this.id = id;
            this.title = title;
            this.category = category;
            this.moduleUuid = moduleUuid;
            this.lat = lat;
            this.lng = lng;
        }
    }

    private static final List<Item> items = new ArrayList<Item>();

    static {
        String[] channels = {"ABC News", "abc Sports", "Weather Today", "City Traffic", "Abc Finance"};
        for (int i = 0; i < channels.length; i++) {
            items.add(new Item(1 + i, channels[i], "channel", "news", null, null));
        }
        String[][] circles = {{"abc Runners", "39.9087", "116.3975"}, {"Green Park Walkers", "39.9990", "116.2755"},
                {"Abc Cooking", "31.2304", "121.4737"}, {"West Lake Cyclists", "30.2590", "120.1300"}};
        for (int i = 0; i < circles.length; i++) {
            items.add(new Item(101 + i, circles[i][0], "circle", "inside",
                    Double.valueOf(circles[i][1]), Double.valueOf(circles[i][2])));
        }
    }

    static void register(StubServer server) {
        server.route("/api/search", Search::search);
    }

    private static List<Item> search(Map<String, String> p) {
        String keyword = p.getOrDefault("keyword", "").trim().toLowerCase(Locale.ROOT);
        String module = p.get("moduleUuid");
        long lastId = Long.parseLong(p.getOrDefault("lastId", "0"));
        int size = Integer.parseInt(p.getOrDefault("size", "10"));
        Double lat = number(p.get("lat"));
        Double lng = number(p.get("lng"));
        double km = Double.parseDouble(p.getOrDefault("distance", "5"));
        List<Item> all = new ArrayList<Item>(items);
        for (Accounts.Account a : Accounts.byId.values()) {
            all.add(new Item(a.userId, a.name, "user", null, null, null));
        }
        all.sort((x, y) -> Long.compare(x.id, y.id));
        List<Item> found = new ArrayList<Item>();
        for (Item it : all) {
            if (found.size() >= size) {
                break;
            }
            if (it.id <= lastId || !it.title.toLowerCase(Locale.ROOT).contains(keyword)) {
                continue;
            }
            if (module != null && !module.equals(it.moduleUuid)) {
                continue;
            }
            if (lat != null && lng != null && (it.lat == null || distanceKm(lat, lng, it.lat, it.lng) > km)) {
                continue;
            }
            found.add(it);
        }
        return found;
    }

    /** A blank or missing coordinate means no point. */
    private static Double number(String text) {
        return text == null || text.isEmpty() ? null : Double.valueOf(text);
    }

    private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
