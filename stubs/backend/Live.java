/*
 * Part of the server stand-in (see StubServer): the live lists. Each srp (the main live list has
 * no srpId) holds live rooms, reviews, series and forecasts; the list is paged after the sort id of
 * the last item the client has, and carries the forecast header's images and count. A forecast's
 * url is its web page here.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

final class Live {
    static final int PAGE = 10;
    private static final Map<String, List<JsonObject>> lists = new HashMap<String, List<JsonObject>>();

    static void register(StubServer server) {
        lists.clear();
        server.route("/api/live/list", Live::list);
        server.route("/api/live/thumb", p -> new StubServer.Raw("image/png", thumb(Integer.parseInt(p.get("id")))));
        server.route("/api/live/forecast", Live::forecast);
    }

    private static synchronized Object list(Map<String, String> p) {
        if (lists.isEmpty()) {
            seed("", 24);
            seed("1001", 6);
        }
        List<JsonObject> all = lists.get(p.getOrDefault("srpId", ""));
        if (all == null) {
            all = new ArrayList<JsonObject>();
        }
        long after = 0;
        if (p.get("sortInfo") != null) {
            after = JsonParser.parseString(p.get("sortInfo")).getAsJsonObject().get("sortId").getAsLong();
        }
        JsonArray page = new JsonArray();
        JsonArray images = new JsonArray();
        int forecasts = 0;
        int last = -1;
        for (int i = 0; i < all.size(); i++) {
            JsonObject item = all.get(i);
            if (item.get("viewType").getAsInt() == 10001 && forecasts++ < 5) {
                JsonObject image = new JsonObject();
                image.add("liveThumb", item.get("liveThumb"));
                image.add("title", item.get("title"));
                images.add(image);
            }
            if (item.getAsJsonObject("sortInfo").get("sortId").getAsLong() > after && page.size() < PAGE) {
                page.add(item);
                last = i;
            }
        }
        JsonObject body = new JsonObject();
        body.add("liveList", page);
        body.addProperty("hasMore", last >= 0 && last < all.size() - 1);
        body.addProperty("foreshowCount", forecasts);
        body.add("foreshowViewList", images);
        return body;
    }

    /** An srp's list: live rooms, reviews, series and forecasts in turn, sort ids 1..count. */
    private static void seed(String srpId, int count) {
        String host = "http://" + System.getProperty("priritor.host") + ":" + System.getProperty("priritor.port") + "/api/live/";
        int[] types = {10000, 10002, 10003, 10001};
        String[] names = {"Live room ", "Review ", "Series ", "Forecast "};
        List<JsonObject> items = new ArrayList<JsonObject>();
        for (int i = 1; i <= count; i++) {
            long id = (srpId.isEmpty() ? 0 : Long.parseLong(srpId) * 100) + i;
            int kind = (i - 1) % 4;
            JsonObject item = new JsonObject();
            item.addProperty("viewType", types[kind]);
            item.addProperty("invokeType", types[kind]);
            item.addProperty("title", names[kind] + id);
            item.addProperty("foreshowId", id);
            item.addProperty("liveId", "L" + id);
            item.addProperty("liveThumb", host + "thumb?id=" + id);
            item.addProperty("shortUrl", "http://t.priritor.example/" + id);
            item.addProperty("watchCount", (int) (id * 7 % 1000));
            JsonObject anchor = new JsonObject();
            anchor.addProperty("userId", 2000 + id);
            anchor.addProperty("nickname", "Anchor " + id);
            anchor.addProperty("userImage", host + "thumb?id=" + (2000 + id));
            item.add("anchorInfo", anchor);
            if (kind == 0) {
                JsonObject room = new JsonObject();
                room.addProperty("roomId", 500 + id);
                room.addProperty("watchCount", (int) (id * 7 % 1000));
                item.add("liveRoom", room);
            } else if (kind == 3) {
                item.addProperty("url", host + "forecast?id=" + id);
                item.addProperty("beginTime", System.currentTimeMillis() + id * 3600000L);
            }
            JsonObject sort = new JsonObject();
            sort.addProperty("sortId", i);
            item.add("sortInfo", sort);
            items.add(item);
        }
        lists.put(srpId, items);
    }

    /** A forecast's web page: its title and begin time. */
    private static synchronized StubServer.Raw forecast(Map<String, String> p) throws Exception {
        for (List<JsonObject> all : lists.values()) {
            for (JsonObject item : all) {
                if (item.has("url") && item.get("foreshowId").getAsString().equals(p.get("id"))) {
                    String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body><h1>" + item.get("title").getAsString()
                            + "</h1><p>" + new java.util.Date(item.get("beginTime").getAsLong()) + "</p></body></html>";
                    return new StubServer.Raw("text/html; charset=utf-8", html.getBytes("UTF-8"));
                }
            }
        }
        throw new StubServer.ApiError(404, "no forecast " + p.get("id"));
    }

    /** A plain square in a colour taken from the id. */
    private static byte[] thumb(int id) throws Exception {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, Color.HSBtoRGB(id * 0.13f, 0.5f, 0.9f));
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
