package com.priritor.special.models;

/**
 * Answer of the add-friend request (51002): whether the friend (had_friend) and the community
 * (had_org) were added, 1 yes, 0 no; the community's coin gift and whether it is paid.
 */
public class AddFriendInfo {
    /**
     * had_friend and had_org are int flags, 1 or 0. is_payorg tells whether the community is paid.
     */
    private int had_friend;
    private int had_org;
    private int is_payorg;
    /**
     * The coin fields describe the gift from the community named by org_name.
     */
    private String coin_logo;
    private String coin_name;
    private int coin_num;
    private String org_name;

    public int getHad_friend() {
        return had_friend;
    }

    public int getHad_org() {
        return had_org;
    }

    public int getIs_payorg() {
        return is_payorg;
    }

    public String getCoin_logo() {
        return coin_logo;
    }

    public String getCoin_name() {
        return coin_name;
    }

    public int getCoin_num() {
        return coin_num;
    }

    public String getOrg_name() {
        return org_name;
    }
}
