/*
 * Part of the server stand-in (see StubServer): community modules by uuid, each with the layout
 * (index type) its tab shows, its srp and keyword, and its tags (post categories) if it has any.
 */
package backend;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Community {
    static final class Module {
        int index_type;
        String srp_id;
        String bind_keyword;
        List<String> tag_all;

        Module(int indexType, String srpId, String keyword, List<String> tags) {
            index_type = indexType;
            srp_id = srpId;
            bind_keyword = keyword;
            tag_all = tags;
        }
    }

    static final Map<String, Module> byUuid = new LinkedHashMap<String, Module>();

    static {
        byUuid.put("news", new Module(1, "20001", "City news", Arrays.asList("Talk", "Photos")));
        byUuid.put("inside", new Module(2, "20002", "Riders club", Arrays.asList("Rides", "Trade", "Help")));
        byUuid.put("archive", new Module(3, "20003", "Archive", null));
    }

    static void register(StubServer server) {
        server.route("/api/community/tabInfo", p -> {
            Module m = byUuid.get(p.get("module_uuid"));
            if (m == null) {
                throw new StubServer.ApiError(404, "no community module " + p.get("module_uuid"));
            }
            return m;
        });
    }
}
