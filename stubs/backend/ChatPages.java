/*
 * Part of the server stand-in (see StubServer): the group chat web page (AnXunChatWebView).
 */
package backend;

final class ChatPages {
    static final String CHAT_PAGE = "/bnc_web_front/mobile/pages/interact/chat.html";

    static void register(StubServer server) {
        server.route(CHAT_PAGE, p -> page(p.get("groupId")));
    }

    /** The chat page of one group; its link reports a click on the page's own address to the app. */
    private static StubServer.Raw page(String groupId) throws Exception {
        if (groupId == null || !groupId.matches("\\d+")) {
            throw new StubServer.ApiError(400, "groupId missing");
        }
        String self = "http://" + System.getProperty("priritor.host") + ":" + System.getProperty("priritor.port")
                + CHAT_PAGE + "?groupId=" + groupId;
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>群聊 " + groupId + "</title></head><body>"
                + "<h1>群聊 " + groupId + "</h1>"
                + "<a href=\"#\" data-click='{\"url\":\"" + self + "\"}'"
                + " onclick=\"JavascriptInterface.onJsClick(this.dataset.click); return false;\">在新页面打开</a>"
                + "</body></html>";
        return new StubServer.Raw("text/html; charset=utf-8", html.getBytes("UTF-8"));
    }
}
