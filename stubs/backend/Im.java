/*
 * Part of the server stand-in (see StubServer): the IM server, which cannot be had here. It keeps
 * the location messages sent to it per user (the "uid" in the message JSON).
 */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Im {
    private static final Map<Long, List<String>> locations = new ConcurrentHashMap<Long, List<String>>();

    static void register(StubServer server) {
        server.route("/api/im/location", p -> {
            JsonObject message = JsonParser.parseString(String.valueOf(p.get("message"))).getAsJsonObject();
            if (!message.has("uid")) {
                throw new StubServer.ApiError(400, "no uid");
            }
            locationsOf(message.get("uid").getAsLong()).add(message.toString());
            return message;
        });
    }

    /** The location messages a user sent, oldest first. */
    public static List<String> locationsOf(long uid) {
        return locations.computeIfAbsent(uid, k -> new CopyOnWriteArrayList<String>());
    }
}
