/*
 * Part of the server stand-in (see StubServer): the list of feature modules it registers.
 */
package backend;

final class Modules {
    static void registerAll(StubServer server) {
        Accounts.register(server);
        Channels.register(server);
        ChatPages.register(server);
        Community.register(server);
        Upvotes.register(server);
        Traffic.register(server);
        Im.register(server);
        Search.register(server);
        Live.register(server);
        Srp.register(server);
        PersonCenter.register(server);
    }
}
