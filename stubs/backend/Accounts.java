/*
 * Part of the server stand-in (see StubServer): accounts, their sessions and invite codes.
 */
package backend;

import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

final class Accounts {
    static final class Account {
        long userId;
        String userName;
        String name;
        String image;
        String token;
        String centerUserId;
        String openid;
        String refreshToken;
        String inviterType = "0";
        String inviteCode;
    }

    static final Map<Long, Account> byId = new ConcurrentHashMap<Long, Account>();
    static final Map<String, Account> byToken = new ConcurrentHashMap<String, Account>();
    static final Map<String, Account> byInviteCode = new ConcurrentHashMap<String, Account>();
    private static final AtomicLong nextId = new AtomicLong(1000);
    private static final Random random = new Random();

    static void register(StubServer server) {
        server.route("/api/invite/createAccount", p -> create("guest"));
    }

    static Account create(String prefix) {
        Account a = new Account();
        a.userId = nextId.incrementAndGet();
        a.userName = prefix + a.userId;
        a.name = prefix + " " + a.userId;
        a.image = "";
        a.token = token();
        a.centerUserId = "c" + a.userId;
        a.openid = "o" + a.userId;
        a.refreshToken = token();
        a.inviteCode = code();
        byId.put(a.userId, a);
        byToken.put(a.token, a);
        byInviteCode.put(a.inviteCode, a);
        return a;
    }

    private static String token() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    private static String code() {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            sb.append(letters.charAt(random.nextInt(letters.length())));
        }
        return sb.toString();
    }
}
