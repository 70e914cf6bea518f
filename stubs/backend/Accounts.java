/*
 * Part of the server stand-in (see StubServer): accounts, their sessions and invite codes, and the
 * invite flow's friends, inviter relations and communities (a small table of official ones).
 */
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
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
    static final Set<String> sessions = ConcurrentHashMap.newKeySet();
    static final Map<Long, Set<Long>> friends = new ConcurrentHashMap<Long, Set<Long>>();
    static final Map<Long, Long> inviterOf = new ConcurrentHashMap<Long, Long>();

    static final class Org {
        String alias;
        String name;
        String logo = "";
        String coinName;
        int coinNum;
        final Set<Long> members = ConcurrentHashMap.newKeySet();

        Org(String alias, String name, String coinName, int coinNum) {
            this.alias = alias;
            this.name = name;
            this.coinName = coinName;
            this.coinNum = coinNum;
        }
    }

    static final Map<String, Org> orgs = new ConcurrentHashMap<String, Org>();
    /** The official community each app flavor's new accounts join silently. */
    static final Map<String, String> officialOrg = new HashMap<String, String>();

    static {
        orgs.put("priritor", new Org("priritor", "Priritor Official", "PRC", 10));
        officialOrg.put("platform", "priritor");
    }

    private static final AtomicLong nextId = new AtomicLong(1000);
    private static final Random random = new Random();

    static void register(StubServer server) {
        server.route("/api/invite/createAccount", p -> create("guest"));
        server.route("/api/user/login", p -> {
            Account a = byToken(p.get("token"));
            sessions.add(a.token);
            return a;
        });
        server.route("/api/login/info", p -> {
            if (!sessions.contains(p.get("token"))) {
                throw new StubServer.ApiError(401, "not logged in");
            }
            return byToken.get(p.get("token"));
        });
        server.route("/api/user/info", p -> {
            Account a = byId(p.get("userid"));
            Map<String, Object> m = new HashMap<String, Object>();
            m.put("userId", a.userId);
            m.put("name", a.name);
            m.put("image", a.image);
            m.put("friends", friendsOf(a.userId));
            m.put("inviter", inviterOf.get(a.userId));
            return m;
        });
        server.route("/api/invite/info", Accounts::inviteInfo);
        server.route("/api/invite/addFriend", Accounts::addFriend);
        server.route("/api/invite/createRelation", p -> {
            long user = byId(p.get("userid")).userId;
            long inviter = byId(p.get("inviterid")).userId;
            boolean added = user != inviter && inviterOf.putIfAbsent(user, inviter) == null;
            Map<String, Object> m = new HashMap<String, Object>();
            m.put("have_relation", added ? "1" : "0");
            return m;
        });
        server.route("/api/business/silence", p -> {
            long user = byId(p.get("userid")).userId;
            Org org = orgs.get(String.valueOf(officialOrg.get(p.get("app"))));
            Map<String, Object> m = new HashMap<String, Object>();
            List<String> join = new ArrayList<String>();
            if (org != null && !org.members.contains(user)) {
                join.add(org.alias);
            }
            m.put("is_join", join.isEmpty() ? 0 : 1);
            m.put("join_org", join);
            m.put("is_open", org == null ? 0 : 1);
            m.put("open_org", org == null ? "" : org.alias);
            return m;
        });
        server.route("/api/business/joinOrg", p -> {
            Org org = orgs.get(String.valueOf(p.get("org_alias")));
            if (org == null) {
                throw new StubServer.ApiError(404, "no community " + p.get("org_alias"));
            }
            boolean joined = org.members.add(byId(p.get("userid")).userId);
            Map<String, Object> m = new HashMap<String, Object>();
            m.put("org_alias", org.alias);
            m.put("org_logo", org.logo);
            m.put("org_name", org.name);
            m.put("coin_name", org.coinName);
            m.put("coin_num", joined ? org.coinNum : 0);
            m.put("join_type", Integer.parseInt(p.getOrDefault("join_type", "0")));
            return m;
        });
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

    private static Account byToken(String token) {
        Account a = token == null ? null : byToken.get(token);
        if (a == null) {
            throw new StubServer.ApiError(401, "unknown token");
        }
        return a;
    }

    private static Account byId(String id) {
        Account a = null;
        try {
            a = byId.get(Long.parseLong(id));
        } catch (NumberFormatException e) {
        }
        if (a == null) {
            throw new StubServer.ApiError(404, "no user " + id);
        }
        return a;
    }

    static Set<Long> friendsOf(long userId) {
        return friends.computeIfAbsent(userId, k -> ConcurrentHashMap.newKeySet());
    }

    /** The inviter behind a code; the user's own code or an unknown one is an error. */
    private static Object inviteInfo(Map<String, String> p) {
        Account inviter = byInviteCode.get(String.valueOf(p.get("code")));
        if (inviter == null) {
            throw new StubServer.ApiError(404, "unknown invite code");
        }
        long user = byId(p.get("userid")).userId;
        if (user == inviter.userId) {
            throw new StubServer.ApiError(400, "own invite code");
        }
        Map<String, Object> m = new HashMap<String, Object>();
        m.put("userid", String.valueOf(inviter.userId));
        m.put("username", inviter.name);
        m.put("user_image", inviter.image);
        // Accounts made here own no community, so a code invites to the inviter only.
        m.put("organization", "");
        m.put("org_alias", "");
        m.put("logo_url", "");
        m.put("shequn_invite", 0);
        m.put("have_relation", inviterOf.containsKey(user) ? 1 : 0);
        return m;
    }

    /** Makes the two friends of each other; joins the community too when an org alias is sent. */
    private static Object addFriend(Map<String, String> p) {
        long user = byId(p.get("userid")).userId;
        long friend = byId(p.get("friendid")).userId;
        boolean added = user != friend;
        if (added) {
            friendsOf(user).add(friend);
            friendsOf(friend).add(user);
        }
        Map<String, Object> m = new HashMap<String, Object>();
        m.put("had_friend", added ? 1 : 0);
        String alias = p.get("org_alias");
        Org org = alias == null ? null : orgs.get(alias);
        if (org != null) {
            org.members.add(user);
        }
        // 2: no community was asked for.
        m.put("had_org", alias == null ? 2 : org == null ? 0 : 1);
        m.put("is_payorg", 0);
        return m;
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
